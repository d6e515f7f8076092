/*
 * Empty interface with no members, so implementing it adds no obligations.
 */
package com.calvetia.calvetia.di.component

interface AppComponent
