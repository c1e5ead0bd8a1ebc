/*
 * Immutable pair of a Long id and a name, compared by both fields.
 */
package com.beltelio.database.entities

data class MuscleGroup(val id: Long, val name: String)
