package com.beltelio.presentation.features.fitness.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/* Compose Internal */

@Suppress("PropertyName", "FunctionName")
internal object ComposableSingletonsWorkoutRowItem {
  // Empty row content
  @JvmField
  val lambda_1: @Composable RowScope.() -> Unit = { }

  // Empty row content
  @JvmField
  val lambda_2: @Composable RowScope.() -> Unit = { }
}
