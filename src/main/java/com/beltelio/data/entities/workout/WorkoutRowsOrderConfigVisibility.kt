/*
 * Lists who a workout row is visible to, with the same string mapping to and from JSON as the row
 * type.
 */
package com.beltelio.data.entities.workout

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class WorkoutRowsOrderConfigVisibility(private val value: String) {
    ALL("all"),
    FREEMIUM("freemium"),
    PREMIUM("premium");

    @JsonValue
    fun toValue() = value

    @JsonCreator
    fun fromValue(value: String): WorkoutRowsOrderConfigVisibility {
        // Only an exact match is returned; any other string makes first throw
        // NoSuchElementException.
        return values().first { it.value == value }
    }
}
