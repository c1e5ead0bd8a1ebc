/*
 * Maps a domain Program to the onboarding presentation model, turning image and video URLs into
 * strings.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

import com.beltelio.common.models.Program
import com.beltelio.data.entities.videoplayer.VideoType

private const val VIDEO_QUALITY_PREFIX = "_360"

internal fun Program.asPresentation() = OnboardingProgramPresentation(
    id = id,
    goal = goal,
    weeks = durationInWeeks,
    level = difficultyLevel,
    logoUrl = image.logo.rectUrl.toString(),
    videoUrl = videoUrl?.toString()?.let {
        "$it$VIDEO_QUALITY_PREFIX${VideoType.HD.id}"
    },
    caption = punchLine,
    backgroundUrl = image.background.medium.toString(),
)
