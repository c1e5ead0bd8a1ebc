/*
 * Adds isDownloaded, true when the model's download state is complete.
 */
@file:JvmName("TimelineWorkoutModelKt")

package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.downloadbutton.isComplete

val TimelineWorkoutModel.isDownloaded: Boolean
    get() = downloadState.isComplete
