/*
 * Room entity for filter_options. Each row belongs to the filter whose field equals filterId and
 * is deleted with it by cascade. filterId is indexed for that foreign key, and the nullable image
 * is flattened into columns prefixed image_.
 */
package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "filter_options",
    foreignKeys = [
        ForeignKey(
            entity = Filter::class,
            parentColumns = ["field"],
            childColumns = ["filterId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [ Index(value = ["filterId"])]
)
data class FilterOption(
    @PrimaryKey
    val id: String,
    val filterId: String,
    val label: String,
    val value: String,
    @Embedded(prefix = "image_")
    val image: Image?
)
