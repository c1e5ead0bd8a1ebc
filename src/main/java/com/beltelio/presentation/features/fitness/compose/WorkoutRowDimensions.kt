/*
 * Fixed size presets for a workout row card, each a width plus an aspect ratio: one for phones and
 * one for tablets.
 */
package com.beltelio.presentation.features.fitness.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.compose.numbers.AspectRatios

data class WorkoutRowDimensions(
    val width: Dp,
    val cardAspectRatio: AspectRatio
) {

    /**
     * WorkoutRowItem picks one of these two shared presets each time it composes.
     */
    companion object {

        val mobileDimensions = WorkoutRowDimensions(
            width = 158.dp,
            cardAspectRatio = AspectRatios.Kodak
        )

        val tabletDimensions = WorkoutRowDimensions(
            width = 234.dp,
            cardAspectRatio = AspectRatios.SLR
        )
    }
}
