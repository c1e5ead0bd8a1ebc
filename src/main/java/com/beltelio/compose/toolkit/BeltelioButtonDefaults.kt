/*
 * Collects the shared shapes, sizes, brand colours and elevation for the toolkit's buttons. Shapes
 * and dimensions are plain values. The colour and elevation getters are @Composable because they
 * call ButtonDefaults or read MaterialTheme, so they can only be read during composition and are
 * rebuilt on each read.
 */
package com.beltelio.compose.toolkit

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.ArtisansGold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.WaterlineBlue

object BeltelioButtonDefaults {

    val social: Shape = RoundedCornerShape(8.dp)
    /**
     * An Int argument is a percentage, so 50 gives corners of half the smaller side and fully
     * rounded pill ends.
     */
    val round: Shape = RoundedCornerShape(50)

    val large = 46.dp

    val progressStrokeWidth = 2.dp
    val progressSize = 20.dp

    val facebook: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            backgroundColor = Color.WaterlineBlue,
            contentColor = Color.White,
        )

    val google: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onBackgroundSecondary,
        )

    /**
     * Only the background is set here. The content colour is left to ButtonDefaults' default,
     * which is derived from that background.
     */
    val amazon: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            backgroundColor = Color.ArtisansGold,
        )

    /**
     * Default, pressed and disabled elevations are all 0dp. Hovered and focused elevations keep
     * the library defaults.
     */
    val flat: ButtonElevation
        @Composable
        get() = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
        )
}
