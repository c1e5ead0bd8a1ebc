/*
 * Holds a goal's numeric id, its name and its color as an Int.
 */
package com.beltelio.database.entities

data class Goal(
    val id: Long,
    val name: String,
    val color: Int,
)
