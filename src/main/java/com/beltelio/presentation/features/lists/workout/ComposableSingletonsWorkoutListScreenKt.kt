/*
 * Holds one fixed composable for the workout list screen, a retry label in the theme's secondary
 * on-background color, built once as an object field and reused. Its RowScope receiver lets it
 * fill a row-based button slot.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.shared.R

object ComposableSingletonsWorkoutListScreenKt {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
          text = stringResource(R.string.network_retry),
          color = MaterialTheme.colors.onBackgroundSecondary,
        )
      }
}
