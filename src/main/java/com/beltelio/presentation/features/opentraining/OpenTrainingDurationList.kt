package com.beltelio.presentation.features.opentraining

import com.beltelio.shared.R

/**
 * The duration rows of the open training selection, one for each [OpenTrainingDuration], bounds in
 * seconds.
 */
class OpenTrainingDurationList : OpenTrainingItemList<OpenTrainingItem.Duration> {
    override val titleRes: Int = R.string.personalization_step_duration_title
    override val items: List<OpenTrainingItem.Duration> = OpenTrainingDuration.createDurations().map {
        OpenTrainingItem.Duration(it.minimum.inWholeSeconds.toInt(), it.maximum.inWholeSeconds.toInt(), it.titleRes)
    }
}
