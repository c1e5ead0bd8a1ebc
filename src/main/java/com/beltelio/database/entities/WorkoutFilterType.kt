/*
 * Lists the three kinds a workout filter can take.
 */
package com.beltelio.database.entities

enum class WorkoutFilterType {
    TOGGLE_CHOICE,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE
}
