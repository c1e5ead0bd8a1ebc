/*
 * Maps each way of closing an activity to the pair of animation resources to play, one for the
 * screen coming back and one for the screen leaving.
 */
package com.beltelio.presentation.common

import androidx.annotation.AnimRes
import com.beltelio.shared.R

enum class ActivityCloseTransition(
    @AnimRes val enterAnimRes: Int,
    @AnimRes val exitAnimRes: Int
) {

    NONE(
        enterAnimRes = R.anim.empty_animation,
        exitAnimRes = R.anim.empty_animation
    ),
    /**
     * The screen underneath slides in from the left while the closing one exits to the right.
     */
    SLIDE_BACK_TO_RIGHT(
        enterAnimRes = R.anim.enter_from_left,
        exitAnimRes = R.anim.exit_to_right
    ),
    /**
     * Only the closing screen moves, sliding out at the bottom; the one beneath stays still.
     */
    SLIDE_DOWN_TO_BOTTOM(
        enterAnimRes = R.anim.empty_animation,
        exitAnimRes = R.anim.slide_out_bottom
    )
}
