/*
 * Styles a program flag label: each constant bundles a text, text colour, background drawable and
 * optional fill colour, and showFlag applies them all to a TextView. setStrokeAndBackground
 * separately recolours a TextView's existing gradient background with a white outline, using a
 * colour passed in rather than the constant's own values.
 */
package com.beltelio.presentation.entities.program

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.shared.R

enum class ProgramFlagEnum(
    @StringRes private val stringRes: Int,
    @ColorRes private val textColorRes: Int,
    @DrawableRes private val backgroundRes: Int,
    @ColorRes private val backgroundColorRes: Int? = null
) {

    ACTIVE(
        stringRes = R.string.flag_active,
        textColorRes = R.color.white,
        backgroundRes = R.drawable.rounded_background,
        backgroundColorRes = R.color.primary03
    ),
    PAUSED(
        stringRes = R.string.flag_paused,
        textColorRes = R.color.white,
        backgroundRes = R.drawable.rounded_border
    ),
    NEW(
        stringRes = R.string.flag_new,
        textColorRes = R.color.gray_dark,
        backgroundRes = R.drawable.rounded_background,
        backgroundColorRes = R.color.beige
    ),
    FREE_WEEK(
        stringRes = R.string.flag_free_week,
        textColorRes = R.color.beige,
        backgroundRes = R.drawable.rounded_border
    );

    /**
     * Works only when the current background is a GradientDrawable; any other background, or none,
     * makes the call do nothing.
     */
    fun setStrokeAndBackground(flagTextView: TextView, @ColorRes backgroundColorRes: Int) {
        val drawable = flagTextView.background as? GradientDrawable
        drawable?.let {
            drawable.setColor(ContextCompat.getColor(flagTextView.context, backgroundColorRes))
            // The stroke width is one dp converted to pixels for this view.
            drawable.setStroke(flagTextView.dp(1), Color.WHITE)
            drawable.invalidateSelf()
            flagTextView.invalidate()
        }
    }

    fun showFlag(flag: TextView) {
        flag.visibility = VISIBLE
        flag.setText(stringRes)
        flag.setTextColor(flag.color(textColorRes))
        // This must run before the tint below, because it replaces the background that gets
        // recoloured.
        flag.setBackgroundResource(backgroundRes)

        backgroundColorRes?.let {
            // Calling mutate first keeps the tint on this view's drawable and stops it reaching
            // other views that load the same resource. SRC_IN keeps the drawable's shape and fills
            // it with the colour.
            val flagBackgroundDrawable = flag.background.mutate()
            flagBackgroundDrawable.colorFilter =
                PorterDuffColorFilter(flag.color(it), PorterDuff.Mode.SRC_IN)
        }
    }
}
