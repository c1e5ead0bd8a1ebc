/*
 * Holds a challenge's timing state: running with time left until the end, not started with time
 * until the start, or ended with a date string.
 */
package com.beltelio.presentation.features.challenges

import kotlin.time.Duration

sealed interface ChallengeDateState {
    data class Active(val durationUntilEnd: Duration) : ChallengeDateState
    data class Inactive(val durationUntilStart: Duration) : ChallengeDateState
    data class Ended(val dateString: String) : ChallengeDateState
}
