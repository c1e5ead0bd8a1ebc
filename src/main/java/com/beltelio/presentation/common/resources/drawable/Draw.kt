/*
 * Entry points that start a fluent drawable setup; the returned configurator type decides whether
 * rendering uses plain resource loading or vector inflation.
 */
package com.beltelio.presentation.common.resources.drawable

import androidx.annotation.DrawableRes

object Draw {
    fun load(@DrawableRes resId: Int): DrawableConfigurator {
        return DrawableConfiguratorDrawable(resId)
    }

    fun loadVector(@DrawableRes vectorResId: Int): DrawableConfigurator {
        return DrawableConfiguratorVector(vectorResId)
    }
}
