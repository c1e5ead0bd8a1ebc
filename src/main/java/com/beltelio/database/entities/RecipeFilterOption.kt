/*
 * Room table of the selectable options of a recipe filter, each tied to its filter through
 * filterId.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a RecipeFilter row cascades to its options; the filterId index serves that lookup.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = RecipeFilter::class,
            parentColumns = ["field"],
            childColumns = ["filterId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["filterId"])],
)
data class RecipeFilterOption(
    @PrimaryKey val id: String,
    val filterId: String,
    val label: String,
    val value: String,
    @Embedded(prefix = "image_") val image: Image?
)
