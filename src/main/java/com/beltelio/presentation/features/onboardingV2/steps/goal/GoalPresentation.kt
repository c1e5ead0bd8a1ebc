/*
 * Pairs an integer icon and integer text with a goal identifier.
 */
package com.beltelio.presentation.features.onboardingV2.steps.goal

import com.beltelio.common.models.Goal

@Suppress("VariableNaming")
internal data class GoalPresentation(
    val icon: Int,
    val text: Int,
    val id: Goal.Id,
)
