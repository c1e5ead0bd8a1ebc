package com.beltelio.presentation.features.opentraining

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * What one step of the TV's open-training wizard shows: the program, the step and its choices with
 * those already selected.
 */
data class OpenTrainingFragmentSetup(
    val programTitle: String,
    @StringRes val stepDescription: Int,
    @StringRes val stepTitle: Int,
    val stepIndex: Int,
    val totalSteps: Int,
    val imageUrl: String,
    @ColorInt val theme: Int,
    val selectionItems: List<String>,
    val selection: Set<Int>,
    val isSingleChoice: Boolean
) : Serializable
