/*
 * Empty type the welcome controller implements for its presenter.
 */
package com.calvetia.calvetia.welcome

interface WelcomeView {
}
