/*
 * Remote config key that onStart reads to get the card feature toggle JSON.
 */
package com.calvetia.calvetia.card.manage.home

internal const val FEATURE_TOGGLE_KEY = "multiple_cards"
