/*
 * Room result loading a program's workouts through ProgramWorkouts, whose columns must carry the
 * relation's programId and workoutId names.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

class ProgramWithWorkouts(
    @Embedded
    val program: Program,

    @Relation(
        parentColumn = "programId",
        entityColumn = "workoutId",
        associateBy = androidx.room.Junction(ProgramWorkouts::class)
    )
    val workouts: List<Workout>
)
