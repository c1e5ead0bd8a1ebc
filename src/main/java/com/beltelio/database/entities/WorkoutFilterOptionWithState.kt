/*
 * Room result joining an option to its state row by optionId; state is null when no state row
 * exists.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class WorkoutFilterOptionWithState(
    @Embedded val option: WorkoutFilterOption,
    @Relation(parentColumn = "id", entityColumn = "optionId")
    val state: WorkoutFilterOptionState?
)
