package com.beltelio.presentation.features.opentraining

import androidx.annotation.StringRes

/**
 * What one step fragment of the open training wizard shows.
 */
data class OpenTrainingFragmentSetup(
    val programTitle: String,
    @StringRes val stepDescription: Int,
    @StringRes val stepTitle: Int,
    val stepIndex: Int,
    val totalSteps: Int,
    val imageUrl: String,
    val theme: Int,
    val selectionItems: List<String>,
    val selection: Set<Int>,
    val isSingleChoice: Boolean
)
