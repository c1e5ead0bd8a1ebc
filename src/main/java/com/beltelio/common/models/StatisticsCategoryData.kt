/*
 * Pairs categories with an expanded flag and a callback; data-class equality also compares the
 * callback lambda.
 */
package com.beltelio.common.models

data class StatisticsCategoryData(
    val workoutCategories: List<WorkoutCategory>,
    val isExpanded: Boolean,
    val onExpandedCallback: (Boolean) -> Unit,
)
