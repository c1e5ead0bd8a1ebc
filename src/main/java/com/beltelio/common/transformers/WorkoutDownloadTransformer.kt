/*
 * Converts workout download records between the database entity and the domain model in both
 * directions. Key and progress are carried over unchanged, and status is translated through the
 * enum mappers below.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Workout
import com.beltelio.database.entities.Workout.Download as WorkoutDownloadEntity

fun WorkoutDownloadEntity.toModel() =
    Workout.Download(key, progress, Workout.Download.Status.valueOf(status.name))

fun Workout.Download.toEntity() = WorkoutDownloadEntity(key, progress, status.toEntity())

fun WorkoutDownloadEntity.Status.toModel() = when (this) {
    WorkoutDownloadEntity.Status.PAUSED -> Workout.Download.Status.PAUSED
    WorkoutDownloadEntity.Status.QUEUED -> Workout.Download.Status.QUEUED
    WorkoutDownloadEntity.Status.DOWNLOADING -> Workout.Download.Status.DOWNLOADING
    WorkoutDownloadEntity.Status.DOWNLOADED -> Workout.Download.Status.DOWNLOADED
}

fun Workout.Download.Status.toEntity() = when (this) {
    Workout.Download.Status.PAUSED -> WorkoutDownloadEntity.Status.PAUSED
    Workout.Download.Status.QUEUED -> WorkoutDownloadEntity.Status.QUEUED
    Workout.Download.Status.DOWNLOADING -> WorkoutDownloadEntity.Status.DOWNLOADING
    Workout.Download.Status.DOWNLOADED -> WorkoutDownloadEntity.Status.DOWNLOADED
}
