package com.beltelio.presentation.common.extensions

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.beltelio.common.models.Bmi
import com.beltelio.shared.R

/**
 * The colour of a BMI range, the same as the DTO range types: under weight yellow, over weight
 * orange, normal green.
 */
@ColorInt
fun Bmi.Range.Type.getColor(context: Context) = ContextCompat.getColor(context, when (this) {
    Bmi.Range.Type.UNDER_WEIGHT -> R.color.bmi_yellow
    Bmi.Range.Type.NORMAL -> R.color.bmi_green
    Bmi.Range.Type.OVER_WEIGHT -> R.color.bmi_orange
})

/**
 * The bounds of a range as text: both bounds give "from–to", only a max gives "to", else "from";
 * a bound of 0 is an open side.
 */
fun Bmi.Range.getRangeStr(context: Context): String = when {
    min != 0 && max != 0 -> context.getString(R.string.bmi_range_from_to, min.toFloat(), max.toFloat())
    max != 0 -> context.getString(R.string.bmi_range_to, max.toFloat())
    else -> context.getString(R.string.bmi_range_from, min.toFloat())
}
