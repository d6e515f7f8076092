/*
 * Empty marker type that the contact controller implements for its presenter.
 */
package com.calvetia.calvetia.statements.contact

interface StatementContactView
