/*
 * Immutable model of one workout for the detail screen, holding display fields, download and
 * favorite state, equipment, benchmark entries, related programs and similar workouts; its only
 * derived value is the tag list, built on each access from the goal, body part, categories and
 * trainer name.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.common.models.Tool
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.base.ColorType
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.entities.program.Program

data class WorkoutDetailModel(
    val id: Workout.Id,
    val title: String,
    val intensityLevel: Int,
    val durationInSeconds: Int,
    val workoutColor: ColorType,
    val calories: Int,
    val isFavorite: Boolean,
    val downloadState: DownloadState,
    val imageUrl: String,
    val goalName: String,
    val bodyPartName: String,
    val trainerName: String,
    val categories: List<String>,
    val description: String,
    val equipment: List<Tool>,
    val benchmarkResIdToFallbackNames: Map<Long, String>,
    val relatedPrograms: List<Program>,
    val similarWorkouts: List<WorkoutListModel>,
    val isPlayable: Boolean
) {

    /**
     * Order is goal, body part, categories, trainer, and distinct keeps the first copy, so goal
     * "A", body part "B", categories ["B","C"], trainer "D" give [A, B, C, D].
     */
    val tags: List<String> get() = listOfNotNull(goalName, bodyPartName, *categories.toTypedArray(), trainerName).distinct()
}
