/*
 * Contract for views exposing a Float property that sets how visible they are.
 */
package com.beltelio.presentation.features.videoplayer

import android.util.Property
import android.view.View

interface CustomHideableView {
    fun getVisibilityProperty(): Property<View, Float>
}
