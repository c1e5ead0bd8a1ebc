/*
 * Holds one workout's display data as an immutable value; the Identifiable, Favoritable and
 * Imageable interfaces let shared code read its identifier, favorite flag and image URL.
 */
package com.beltelio.presentation.features.today.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.VideoState
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.recycler.Identifiable
import com.beltelio.presentation.common.userworkout.Favoritable
import com.beltelio.presentation.common.userworkout.Imageable
import java.util.UUID
import kotlinx.datetime.LocalDate

/**
 * As a data class, state changes such as favoriting or download progress are made by copy, and
 * equality compares every field.
 */
data class TodayWorkoutModel(
    val workoutId: Workout.Id,
    val userResourceId: UserWorkout.Id,
    val planId: UUID?,
    val programId: Long?,
    val scheduledOrFinishedDate: LocalDate,
    val title: String,
    val durationInSeconds: Int,
    val programName: String?,
    val programColor: Int?,
    override val imageUrl: String,
    val calories: Int,
    val bodyPartText: String,
    val equipmentText: String?,
    val trainerName: String,
    override val isFavorite: Boolean,
    val downloadState: DownloadState,
    val videoState: VideoState,
    val isDone: Boolean
) : Identifiable, Favoritable, Imageable {

    /**
     * Comes only from workoutId, so two entries for the same workout share an identifier even with
     * different userResourceId or dates.
     */
    override val identifier: Long
        get() = workoutId.value
}
