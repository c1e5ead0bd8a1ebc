/*
 * Lifecycle contract with paired create and destroy calls, plus shared key names and a float
 * threshold held in its companion.
 */
package com.beltelio.common.platform

interface ExpandedControllerDelegate {
    fun create()

    fun destroy()

    companion object {
        const val LOCALE = "LOCALE"
        const val USER_WORKOUT_ID = "USER_WORKOUT_ID"
        const val WORKOUT_ID = "WORKOUT_ID"
        const val START_IN_MILLIS = "START_IN_MILLIS"
        const val WORKOUT_DONE_THRESHOLD = 0.9f
    }
}
