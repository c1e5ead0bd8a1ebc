package com.beltelio.presentation.entities

/**
 * Utilities class for share element transition animations.
 */
object AnimationHelper {

    /** Transition name prefix */
    const val TRANSITION_PREFIX = "trans"
}
