/*
 * Supplies a portrait app bar; landscape defaults to none unless overridden.
 */
package com.beltelio.presentation.features.appbar

@Deprecated("Use AppBarExt")
interface AppBarInterface {
    val appBarPortrait: BaseAppBar
    fun appBarLandscape(): BaseAppBar? = null
}
