package com.beltelio.presentation.common.extensions

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.beltelio.shared.R

fun TextView.font(fontSize: FontSize, fontColor: FontColor, fontRes: Int,
                  upperCase: Boolean = false) {
    // A view without an id gets a freshly generated one; an id from XML or an earlier call is
    // kept.
    if (id == View.NO_ID) id = View.generateViewId()
    // The textSize property is in scaled pixels, so system font scaling applies.
    textSize = fontSize.value
    setTextColor(color(fontColor.colorRes))
    typeface = getFontOrNull(fontRes)
    isAllCaps = upperCase
    setLineSpacing(dimen(R.dimen.text_spacing_normal).toFloat(), 1f)
}

private fun TextView.getFontOrNull(fontResId: Int): Typeface? =
    if (!isInEditMode) ResourcesCompat.getFont(context, fontResId) else null

fun TextView.setCompatTextAppearance(style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}
