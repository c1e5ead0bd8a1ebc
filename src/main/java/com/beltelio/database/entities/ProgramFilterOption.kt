/*
 * Room row for one option of a program filter; the composite key lets an option id repeat under
 * different filters.
 */
package com.beltelio.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

@Entity(
    tableName = "program_filter_options",
    primaryKeys = ["id", "filterId"]
)
data class ProgramFilterOption(
    val id: String,
    @ColumnInfo(index = true)
    val filterId: String,
    val label: String,
    val value: String,
    @Embedded(prefix = "image_")
    val image: Image?
)
