/*
 * Lists the states a challenge progress bar can take.
 */
package com.beltelio.presentation.features.challenges

enum class ProgressBarState {
    UPCOMING, ACTIVE, ACTIVE_COMPLETED, COMPLETED, EXPIRED, UNKNOWN
}
