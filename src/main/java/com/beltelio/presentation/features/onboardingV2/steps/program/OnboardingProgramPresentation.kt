/*
 * Holds what the onboarding pager needs to draw one program card: its id, its labels, and its
 * image and video URLs.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

import com.beltelio.common.models.Goal
import com.beltelio.common.models.Level
import com.beltelio.common.models.Program

data class OnboardingProgramPresentation(
    val id: Program.Id,
    val goal: Goal,
    val weeks: Int,
    val level: Level,
    val logoUrl: String,
    val videoUrl: String?,
    val caption: String,
    val backgroundUrl: String
)
