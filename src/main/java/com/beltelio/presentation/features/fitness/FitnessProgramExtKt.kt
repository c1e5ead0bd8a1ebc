package com.beltelio.presentation.features.fitness

import com.beltelio.common.models.Program
import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.presentation.entities.ProgramSection

/**
 * Maps a program for display: the goal name heads the meta line, the punch line is shown below the
 * card when there is one, and the categories are always empty here.
 */
fun Program.toPresentation(
    aspectRatio: AspectRatio,
    trackId: String
): ProgramSection.ProgramItem = ProgramSection.ProgramItem(
    id = this.id,
    goal = this.goal.name,
    durationInWeeks = durationInWeeks,
    video = this.videoUrl,
    level = this.difficultyLevel,
    image = this.image.background.medium,
    titleImage = this.image.logo.rectUrl,
    // An empty punch line is shown as no subtitle at all
    details = with(punchLine) { if (isEmpty()) null else this },
    isFavorite = false,
    recommendationId = this.recommendationId,
    categories = emptyList(),
    aspectRatio = aspectRatio,
    trackId = trackId,
    isEnabled = isActive,
)
