package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Workout together with all its related constraint entities.
 * Uses @Relation for one-to-one and one-to-many (single column) relations.
 * Uses @Junction for many-to-many relations (tools, categories).
 */
data class WorkoutWithConstraints(
    @Embedded val workout: Workout,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(WorkoutTool::class, parentColumn = "workoutId", entityColumn = "toolId")
    )
    val tools: List<Tool>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(WorkoutCategory::class, parentColumn = "workoutId", entityColumn = "categoryId")
    )
    val categories: List<Category>,
    @Relation(parentColumn = "id", entityColumn = "workoutId")
    val videoAnnotations: List<VideoAnnotation>,
    @Relation(parentColumn = "goalId", entityColumn = "id")
    val goal: Goal,
    @Relation(parentColumn = "muscleGroupId", entityColumn = "id")
    val muscleGroup: MuscleGroup,
    @Relation(parentColumn = "intensityLevel", entityColumn = "id")
    val intensity: Intensity,
    @Relation(parentColumn = "trainerId", entityColumn = "id")
    val trainer: Trainer,
)
