/*
 * A text span that applies a given typeface both when text is measured and when it is drawn, so
 * layout widths match the drawn glyphs.
 */
package com.beltelio.presentation.common

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)
    }

    companion object {
        /**
         * A null typeface clears any typeface already set on the paint.
         */
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
            paint.typeface = tf
        }
    }
}
