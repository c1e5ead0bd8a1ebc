/*
 * Room table recording whether a filter option is active, kept apart from the option rows.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique optionId index allows at most one state row per option.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = RecipeFilterOption::class,
            parentColumns = ["id"],
            childColumns = ["optionId"]
        )
    ],
    indices = [Index(value = ["optionId"], unique = true)]
)
data class RecipeFilterOptionState(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val optionId: String,
    val isActive: Boolean
)
