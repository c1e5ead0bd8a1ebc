/*
 * Decides whether the fitness progress target is reached, returning false when there is nothing to
 * check.
 */
package com.beltelio.presentation.features.progress.achivements

import com.beltelio.common.models.FitnessProgress

/**
 * Only the first Widget row's first Target counts, so a count of 5 against a value of 5 gives
 * true.
 */
internal fun FitnessProgress.isTargetComplete() = rows
    .filterIsInstance<FitnessProgress.Row.Widget>()
    .firstOrNull()?.items
    ?.filterIsInstance<FitnessProgress.Row.Widget.Item.Target>()?.firstOrNull()
    ?.let { target -> target.count >= target.value }
    ?: false
