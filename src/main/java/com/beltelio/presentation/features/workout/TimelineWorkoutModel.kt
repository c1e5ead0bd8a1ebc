/*
 * Holds one workout entry placed on a timeline date, with its ids, program, duration, calories,
 * download and video state. Image URL and favorite flag satisfy the Favoritable and Imageable
 * interfaces, and two status checks are derived: completion from scheduleId, done-ness from
 * videoState.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.VideoState
import com.beltelio.data.entities.isDone
import com.beltelio.presentation.common.base.ColorType
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.userworkout.Favoritable
import com.beltelio.presentation.common.userworkout.Imageable
import java.util.UUID
import kotlinx.datetime.LocalDate

data class TimelineWorkoutModel(
    val workoutId: Workout.Id,
    val userWorkoutId: UserWorkout.Id,
    val title: String,
    val program: Program,
    val muscleGroup: String,
    val durationInMinutes: Int,
    val calories: Int,
    override val imageUrl: String,
    override val isFavorite: Boolean,
    val downloadState: DownloadState,
    val timelineDate: LocalDate,
    val videoState: VideoState,
    val scheduleId: UUID?,
    val isReplaceable: Boolean,
) : Favoritable, Imageable {
    // A workout without a schedule entry counts as completed
    fun isCompleted() = scheduleId == null
    /**
     * Independent of isCompleted: it reads only videoState, so an entry can be done while
     * scheduleId is still set.
     */
    fun isDone() = videoState.isDone()

    data class Program(val id: Long?, val title: Text, val color: ColorType)
}
