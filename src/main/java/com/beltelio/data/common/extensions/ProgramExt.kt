/*
 * Maps the domain program model to its presentation counterpart, flattening nested image, id and
 * goal values into plain fields.
 */
package com.beltelio.data.common.extensions

import com.beltelio.common.models.Program as ModelProgram
import com.beltelio.presentation.entities.program.Program as PresentationProgram

/**
 * Level is one-based, so a difficulty at ordinal 0 becomes level 1.
 */
fun ModelProgram.toPresentation(): PresentationProgram =
    PresentationProgram(
        id = id.value,
        title = title,
        titleImageUrl = image.logo.rectUrl.toString(),
        backgroundImageUrl = image.background.medium.toString(),
        level = difficultyLevel.ordinal + 1,
        isContinuous = isInfinite,
        durationInWeeks = durationInWeeks,
        goal = PresentationProgram.Goal(
            id = goal.id.value,
            name = goal.name,
            color = goal.color
        ),
        isRunning = isActive,
        roles = roles
    )
