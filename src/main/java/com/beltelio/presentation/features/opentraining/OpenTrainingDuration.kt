package com.beltelio.presentation.features.opentraining

import androidx.annotation.StringRes
import com.beltelio.shared.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * One workout duration choice of the open training wizard, with the fixed bounds that the
 * personalization's duration step uses.
 */
data class OpenTrainingDuration(
    val minimum: Duration,
    val maximum: Duration,
    @StringRes val titleRes: Int
) {
    companion object {
        val durationMax: Duration = Int.MAX_VALUE.seconds

        fun createDurations(): List<OpenTrainingDuration> = listOf(
            OpenTrainingDuration(Duration.ZERO, durationMax, R.string.duration_all),
            OpenTrainingDuration(Duration.ZERO, 30.minutes, R.string.duration_up_to_thirty),
            OpenTrainingDuration(20.minutes, durationMax, R.string.duration_from_twenty)
        )
    }
}
