/*
 * Sets the view's bottom padding to the system bar bottom inset on each insets change, keeps its
 * other padding, and leaves the insets unconsumed.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.view.View

import androidx.core.view.WindowInsetsCompat

fun View.updatePaddingOnNewInsets() {
    setOnApplyWindowInsetsListener { v, insets ->
        val inset = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, inset)
        insets
    }
}
