package com.beltelio.presentation.common

import android.view.View
import com.beltelio.presentation.app.DeviceProperties
import kotlin.math.roundToInt

private const val DEFAULT_ASPECT_RATIO = 1.5f

/**
 * Width over height of a dashboard card: 984 px wide gives 656 px high.
 */
fun getDefaultAspectRatio(): Float = DEFAULT_ASPECT_RATIO

fun getCardAspectRatioWithBottomBar(): Float = DeviceProperties.cardAspectRatioWithBottomBar

/**
 * Gives the card the dashboard card width of this screen and the height that the aspect ratio
 * makes of it.
 */
fun View.applyScreenWidth(aspectRatio: Float = getDefaultAspectRatio()) {
    val cardWidth = DeviceProperties.cardWidth
    layoutParams = layoutParams.apply {
        width = cardWidth
        height = (cardWidth / aspectRatio).roundToInt()
    }
}
