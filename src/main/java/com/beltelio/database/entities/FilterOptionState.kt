/*
 * Room entity recording whether a filter option is active. optionId references filter_options.id,
 * and the row is deleted with its option by cascade. An id of 0 lets Room autogenerate it.
 */
package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "filterOption_state",
    foreignKeys = [
        ForeignKey(
            entity = FilterOption::class,
            parentColumns = ["id"],
            childColumns = ["optionId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [ Index(value = ["optionId"])]
)
data class FilterOptionState(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val optionId: String,
    val isActive: Boolean
)
