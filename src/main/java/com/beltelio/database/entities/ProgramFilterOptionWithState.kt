/*
 * Room result joining a filter option to the state row whose optionId matches its id, or null.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Relation

data class ProgramFilterOptionWithState(
    @Embedded
    val option: ProgramFilterOption,

    @Relation(parentColumn = "id", entityColumn = "optionId")
    val state: ProgramFilterOptionState?
)
