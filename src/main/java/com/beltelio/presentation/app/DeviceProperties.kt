/*
 * Keeps process-wide screen facts that configure copies from an activity: tablet and orientation
 * flags and the display size in pixels. Card and screen values are computed on each read from that
 * stored state, so they follow the last configure call. Card width takes a margin off both sides,
 * and on tablets that margin centres a dashboard column of fixed width.
 */
package com.beltelio.presentation.app

import android.app.Activity
import android.graphics.Point
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.shared.R
import kotlin.ReplaceWith
import kotlin.math.roundToInt

object DeviceProperties {

    /**
     * Use extension properties now: `deviceIsTablet` instead.
     */
    @Deprecated(message = "Use extension function `deviceIsTablet` instead",
            replaceWith = ReplaceWith("com.beltelio.presentation.common.extensions.deviceIsTablet"))
    var isTablet = false

    /**
     * Use extension properties now: `orientationIsPortrait` and `deviceIsTablet` instead.
     */
    @Deprecated(message = "Use extension function `orientationIsPortrait` and `deviceIsTablet` instead",
            replaceWith = ReplaceWith("com.beltelio.presentation.common.extensions.orientationIsPortrait"))
    var isTabletPortrait = false

    /**
     * Use extension properties now: `orientationIsPortrait` and `deviceIsTablet` instead.
     */
    @Deprecated(message = "Use extension function `orientationIsPortrait` and `deviceIsTablet` instead",
            replaceWith = ReplaceWith("com.beltelio.presentation.common.extensions.orientationIsPortrait"))
    var isTabletLandscape = false

    /**
     * Use extension properties now: `orientationIsPortrait` instead.
     */
    @Deprecated(message = "Use extension function `orientationIsPortrait` instead",
            replaceWith = ReplaceWith("com.beltelio.presentation.common.extensions.orientationIsPortrait"))
    var isPortrait = false

    /**
     * A null activity leaves every value as it was. getSize writes into the shared Point in place.
     */
    fun configure(activity: Activity?) {
        activity?.let {
            isTablet = it.deviceIsTablet
            isPortrait = it.orientationIsPortrait
            isTabletPortrait = it.deviceIsTablet && it.orientationIsPortrait
            isTabletLandscape = it.deviceIsTablet && !it.orientationIsPortrait
            it.windowManager.defaultDisplay.getSize(screenSize)
        }
    }

    /**
     * Phone example: screen 1080 wide with a 48 margin gives 1080 - 96 = 984.
     */
    val cardWidth: Int
        get() = screenWidth - (marginDashboard * 2)

    /**
     * Width over height of a card with a bottom bar, as the today screen's nutrition plan card.
     */
    val cardAspectRatioWithBottomBar: Float
        get() = if (isTablet) 2.9729729f else 1.772973f

    private val marginDashboard: Int
        get() {
            // Tablet example: screen 2000 wide with dashboard width 1200 gives a margin of 400 per
            // side, so cardWidth equals the dashboard width, 1200.
            return if (!isTablet) {
                App.context.dimen(R.dimen.material_margin)
            } else {
                (screenWidth - App.context.dimen(R.dimen.tablet_dashboard_width)) / 2
            }
        }

    val screenHeight: Int
        get() = screenSize.y

    val screenWidth: Int
        get() = screenSize.x

    /**
     * Example: 1920x1080 gives 1.78 > 1.7, true only if the last configure saw a tablet in
     * landscape.
     */
    fun isWideScreenLandscape(): Boolean = screenWidth.toFloat() / screenHeight.toFloat() >
        1.7f && isTabletLandscape

    /**
     * Rounds to the nearest pixel: 1080 * 0.33 = 356.4 gives 356.
     */
    fun getScreenWidth(fractionCoefficient: Float) = (screenSize.x * fractionCoefficient).roundToInt()

    /**
     * Starts at 0x0, so width-based values are zero or negative until configure runs.
     */
    private val screenSize = Point()
}
