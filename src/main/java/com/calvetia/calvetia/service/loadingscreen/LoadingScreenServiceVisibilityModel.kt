/*
 * One visibility event: the target state and whether to skip the transition.
 */
package com.calvetia.calvetia.service.loadingscreen

data class LoadingScreenServiceVisibilityModel(
    val visible: Boolean,
    val changeInstantly: Boolean,
)
