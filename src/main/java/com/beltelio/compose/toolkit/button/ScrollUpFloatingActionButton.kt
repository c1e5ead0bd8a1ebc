package com.beltelio.compose.toolkit.button

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

import m0.b_2

import p0.f_2

/**
 * A null description marks the icon decorative, so screen readers skip it.
 */
internal val ScrollUpFloatingActionButtonIcon: @Composable () -> Unit = {
    Icon(f_2.a(b_2.b_3.a), contentDescription = null)
}
