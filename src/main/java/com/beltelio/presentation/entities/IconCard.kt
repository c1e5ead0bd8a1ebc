/*
 * Holds an integer id with an optional drawable icon; data-class equality compares both.
 */
package com.beltelio.presentation.entities

import android.graphics.drawable.Drawable

data class IconCard(
    val id: Int,
    val icon: Drawable?
)
