/*
 * Empty class whose companion object declares no members.
 */
package com.calvetia.calvetia.commonui.typeface

class GlintFont {

    companion object
}
