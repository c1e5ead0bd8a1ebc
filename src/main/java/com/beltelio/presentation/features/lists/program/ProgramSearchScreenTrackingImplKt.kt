/*
 * Gives composables program search tracking and keeps one instance across recompositions; because
 * remember has no keys, a later tracking value is not picked up.
 */
@file:JvmName("ProgramSearchScreenTrackingImplKt")

package com.beltelio.presentation.features.lists.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.beltelio.presentation.features.search.SearchScreenTracking
import com.beltelio.presentation.features.tracking.rememberTracking

@Composable
fun rememberProgramSearchScreenTracking(): SearchScreenTracking {
    val tracking = rememberTracking()
    return remember { ProgramSearchScreenTrackingImpl(tracking) }
}
