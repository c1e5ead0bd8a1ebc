/*
 * Join table linking programs to tools; each program and tool pair can appear only once.
 */
package com.beltelio.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["programId", "toolId"])
data class ProgramTools(
    @ColumnInfo(index = true)
    val programId: Long,
    @ColumnInfo(index = true)
    val toolId: Long,
)
