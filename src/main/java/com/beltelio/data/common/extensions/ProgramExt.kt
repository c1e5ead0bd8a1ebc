package com.beltelio.data.common.extensions

import com.beltelio.common.models.Program as ModelProgram
import com.beltelio.presentation.entities.program.Program as PresentationProgram

/**
 * difficultyLevel becomes 1-based: the first enum constant maps to 1. Image URLs are passed on as
 * strings.
 */
fun ModelProgram.toPresentation(): PresentationProgram =
    PresentationProgram(
        id = id,
        title = title,
        logoUrl = image.logo.rectUrl.toString(),
        bgUrl = image.background.medium.toString(),
        difficultyLevel = difficultyLevel.ordinal + 1,
        isInfinite = isInfinite,
        durationInWeeks = durationInWeeks,
        goal = PresentationProgram.Goal(
            id = goal.id,
            name = goal.name,
            color = goal.color
        ),
        isActive = isActive,
        roles = roles
    )
