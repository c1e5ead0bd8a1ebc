/*
 * Room entity for the filters table, keyed by field, with order stored in the view_order column.
 */
package com.beltelio.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "filters")
data class Filter(
    @PrimaryKey
    val field: String,
    @ColumnInfo(name = "view_order")
    val order: Int,
    val label: String,
    val type: FilterType
)
