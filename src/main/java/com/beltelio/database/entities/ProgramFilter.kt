package com.beltelio.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The entity, that stores a possible filter of programs.
 */
@Entity
data class ProgramFilter(

    /**
     * A key that identifies this program filter.
     */
    @PrimaryKey
    val field: String,

    /**
     * The filter name.
     */
    val label: String,

    /**
     * The type of the filter.
     */
    val type: ProgramFilterType,
)
