/*
 * Marker interface with no members, implemented by MainActivity and passed to the main presenter.
 */
package com.calvetia.calvetia.main

interface MainView
