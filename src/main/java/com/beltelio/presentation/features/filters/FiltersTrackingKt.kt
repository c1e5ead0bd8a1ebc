/*
 * Creates FiltersTracking inside composition and keeps the same instance across recompositions.
 */
@file:JvmName("FiltersTrackingKt")

package com.beltelio.presentation.features.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.beltelio.presentation.features.tracking.rememberTracking

@Composable
fun rememberFiltersTracking(domain: String): FiltersTracking {

    val tracking = rememberTracking()

    // remember has no keys, so a later change to domain or tracking is ignored and the first
    // instance is kept.
    return remember {
        FiltersTracking(
            domain = domain,
            tracking = tracking,
        )
    }
}
