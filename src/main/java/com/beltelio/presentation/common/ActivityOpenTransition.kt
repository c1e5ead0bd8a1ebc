/*
 * Maps each way of opening an activity to the pair of animation resources to play, one for the new
 * screen and one for the screen it covers.
 */
package com.beltelio.presentation.common

import androidx.annotation.AnimRes
import com.beltelio.shared.R

enum class ActivityOpenTransition(
    @AnimRes val enterAnimRes: Int,
    @AnimRes val exitAnimRes: Int
) {
    NONE(
        enterAnimRes = R.anim.empty_animation,
        exitAnimRes = R.anim.empty_animation
    ),
    /**
     * The new screen enters from the right while the current one exits to the left.
     */
    SLIDE_IN_FROM_RIGHT(
        enterAnimRes = R.anim.enter_from_right,
        exitAnimRes = R.anim.exit_to_left
    ),
    /**
     * Only the new screen moves, sliding up from the bottom over a screen that stays still.
     */
    SLIDE_UP_FROM_BOTTOM(
        enterAnimRes = R.anim.slide_in_bottom,
        exitAnimRes = R.anim.empty_animation
    )
}
