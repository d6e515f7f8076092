/*
 * Marker interface with no members; PresenterImpl takes one as its view.
 */
package com.calvetia.calvetia.mvp

interface GlintView
