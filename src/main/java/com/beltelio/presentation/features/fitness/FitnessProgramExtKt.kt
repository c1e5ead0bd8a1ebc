package com.beltelio.presentation.features.fitness

import com.beltelio.common.models.Program
import com.beltelio.presentation.entities.ProgramSection

/**
 * Maps a program for display: the title comes from the goal name, while isNew is always false and
 * categories are always empty here.
 */
fun Program.toPresentation(
    aspectRatio: Float,
    trackId: String
): ProgramSection.ProgramItem = ProgramSection.ProgramItem(
    id = this.id,
    title = this.goal.name,
    durationInWeeks = durationInWeeks,
    videoUrl = this.videoUrl,
    level = this.difficultyLevel,
    background = this.image.background.medium,
    logo = this.image.logo.rectUrl,
    // An empty punch line is shown as no subtitle at all
    subtitle = with(punchLine) { if (isEmpty()) null else this },
    isNew = false,
    recommendationId = this.recommendationId,
    categories = emptyList(),
    aspectRatio = aspectRatio,
    trackId = trackId,
)
