package com.beltelio.presentation.features.workout.completed.milestone

import com.beltelio.common.models.Count

/**
 * input starts as Count.Invalid, so a new milestone has no entered count.
 */
data class MilestonePresentation(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val input: Count = Count.Invalid,
)
