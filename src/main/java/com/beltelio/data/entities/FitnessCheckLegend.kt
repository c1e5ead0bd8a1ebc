/*
 * Pairs a Drawable icon and text with an ARGB color int.
 */
package com.beltelio.data.entities

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

data class FitnessCheckLegend(
	val icon: Drawable,
	val text: String,
	@ColorInt val color: Int,
)
