/*
 * Keeps two composable lambdas as shared values, grouped in nested objects whose names pair each
 * lambda with its use.
 */
package com.beltelio.player.ui.workout

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.theme.Secondary04
import com.beltelio.player.R

/*
 * This object wraps composable singletons. It contains immutable instances of composable
 * types.
 */
internal object ComposableSingletons {
    object WorkoutMenuRowKt {
        /**
         * Draws a white close icon with a null content description, so accessibility services get
         * no label for it.
         */
        internal val lambda1 = @Composable {
            Icon(
                Icons.Filled.Close,
                null,
                tint = Color.White
            )
        }
    }

    object WorkoutVideoControlsKt {
        /**
         * The RowScope receiver lets this lambda fill a row-scoped content slot; it shows the reps
         * question text in the Secondary04 color.
         */
        internal val lambda1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.how_many_reps_did_you_do),
                color = Color.Secondary04
            )
        }
    }
}
