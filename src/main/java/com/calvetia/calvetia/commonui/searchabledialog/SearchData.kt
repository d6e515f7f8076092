/*
 * One list row: the text shown, the country it stands for, and an optional start drawable.
 */
package com.calvetia.calvetia.commonui.searchabledialog

import androidx.annotation.DrawableRes

import com.calvetia.calvetia.local.model.CountryItem

data class SearchData(
    val displayText: String,
    val countryItem: CountryItem,
    @DrawableRes val drawable: Int? // this is optional
)
