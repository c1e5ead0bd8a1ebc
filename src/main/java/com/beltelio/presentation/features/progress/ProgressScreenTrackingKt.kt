/*
 * Builds the progress tracker for the owner at once and wraps it in an already-initialized Lazy.
 */
@file:JvmName("ProgressScreenTrackingKt")

package com.beltelio.presentation.features.progress

import androidx.lifecycle.LifecycleOwner
import com.beltelio.presentation.app.App

fun progressTracking(owner: LifecycleOwner) = lazyOf(
    ProgressScreenTracking(App.instance.injection.tracking(owner))
)
