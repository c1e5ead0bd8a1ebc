/*
 * Gives a composable a ProgramListTracking that is built once and kept across recompositions,
 * wrapping the Tracking returned by rememberTracking.
 */
@file:JvmName("ProgramListTrackingKt")

package com.beltelio.presentation.features.program.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.beltelio.presentation.features.tracking.rememberTracking

@Composable
fun rememberProgramListTracking(): ProgramListTracking {
  val tracking = rememberTracking()
  return remember { ProgramListTracking(tracking) }
}
