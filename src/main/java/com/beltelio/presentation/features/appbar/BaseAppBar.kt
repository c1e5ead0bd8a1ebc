/*
 * Base for configurations that AppBarManager applies through changeState.
 */
package com.beltelio.presentation.features.appbar

import de.beltelio.app.beltelio.R

import java.io.Serializable

@Deprecated(message = "Use AppBarExt")
abstract class BaseAppBar : Serializable {

    open val hasTabs: Boolean = true
    open val centerTitle: Boolean = false

    open val titleColor = R.color.gray_dark

    abstract fun changeState(appBarManager: AppBarManager)

    /**
     * Compares the class and the three properties only; AppBarManager uses this to skip reapplying
     * a configuration.
     */
    fun equals(newAppBar: BaseAppBar): Boolean {
        return javaClass == newAppBar.javaClass
                && hasTabs == newAppBar.hasTabs
                && centerTitle == newAppBar.centerTitle
                && titleColor == newAppBar.titleColor
    }
}
