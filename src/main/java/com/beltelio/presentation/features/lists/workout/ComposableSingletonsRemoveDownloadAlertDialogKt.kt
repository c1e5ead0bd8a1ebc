/*
 * Holds four fixed composable text contents for a remove-download alert dialog: a confirm label, a
 * warning title, a delete confirmation message and a cancel label. Each one is built once as an
 * object field and then reused.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.theme.onBackgroundSecondary
import de.beltelio.app.beltelio.R as AppR
import com.beltelio.shared.R

object ComposableSingletonsRemoveDownloadAlertDialogKt {
  /**
   * The RowScope receiver lets this fit a row-based button slot. The ok and cancel labels use app
   * resources, while the warning and confirmation texts use shared resources.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
              text = stringResource(AppR.string.ok),
            )
      }

  internal val lambda_2: @Composable () -> Unit = {
        Text(
              text = stringResource(R.string.warning),
            )
      }

  internal val lambda_3: @Composable () -> Unit = {
        Text(
              text = stringResource(R.string.download_delete_confirm),
            )
      }

  /**
   * Unlike the confirm label, cancel is drawn in the theme's secondary on-background color, so the
   * two buttons differ in color.
   */
  internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
              text = stringResource(AppR.string.cancel),
              color = MaterialTheme.colors.onBackgroundSecondary,
            )
      }
}
