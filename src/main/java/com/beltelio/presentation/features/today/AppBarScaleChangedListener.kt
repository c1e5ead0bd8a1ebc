/*
 * Turns the app bar's collapse offset into a scale value and passes it to an
 * OnScaleChangedListener, skipping changes no larger than the threshold so small scroll steps
 * cause no callback.
 */
package com.beltelio.presentation.features.today

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarScaleChangedListener(
    private val threshold: Float = 0.1f,
    private val onScaleChangedListener: OnScaleChangedListener
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Int.MIN_VALUE marks "not read yet", so totalScrollRange is taken once, on the first offset
     * callback, and reused afterwards.
     */
    private var scrollRange = Int.MIN_VALUE
    private var lastScale = 1F

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == Int.MIN_VALUE) {
            scrollRange = appBarLayout.totalScrollRange
        }

        // With scrollRange 200 and offset -50, the scale is 150/200 = 0.75, and after the
        // reduction below it is 0.55; a fully collapsed offset of -200 gives 0, which becomes
        // -0.2.
        var scale = if ((verticalOffset + scrollRange) > 0) {
            (verticalOffset + scrollRange).toFloat() / scrollRange
        } else 0f

        // any scale below full size is reduced by a fixed offset
        if (scale != 1.0f) {
            scale -= 0.2f
        }

        // lastScale starts at 1, so nothing fires until the scale moves more than the threshold
        // away from full size.
        if (abs(scale - lastScale) > threshold) {
            onScaleChangedListener.onScaleChanged(scale)
            lastScale = scale
        }
    }
}
