/*
 * Holds one composable row lambda, built once with this object and shared by every caller, which
 * draws a right-pointing chevron icon.
 */
package com.beltelio.presentation.features.fitness.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.shared.R

/* Compose Internal */

@Suppress("PropertyName", "FunctionName")
internal object ComposableSingletonsWorkoutsRow {
  /**
   * The icon is fixed at 24dp and has a null contentDescription, so screen readers announce
   * nothing for it.
   */
  @JvmField
  val lambda_1: @Composable RowScope.() -> Unit = { 
    Icon(
        painter = painterResource(R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
  }
}
