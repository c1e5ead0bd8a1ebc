/*
 * Names each kind of workout row and converts it to and from its JSON string through toValue and
 * fromValue.
 */
package com.beltelio.data.entities.workout

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class WorkoutRowsOrderConfigType(private val value: String) {
    BANNER_GO_PREMIUM("banner_go_premium"),
    FILTER_CATEGORY("filter_category"),
    RECOMMENDATIONS_PERSONAL("recommendations_personal"),
    RECOMMENDATIONS_TRY_NEW("recommendations_try_new"),
    FILTER_BODY_PART("filter_body_part"),
    WORKOUTS_NEW("workouts_new"),
    WORKOUTS_POPULAR("workouts_popular"),
    FILTER_TRAINER("filter_trainer"),
    BANNER_EXPLORE_MORE("banner_explore_more"),
    /**
     * The JSON string for this constant is workouts_favorite, which is not a lower-cased copy of
     * the constant name.
     */
    FAVORITES("workouts_favorite"),
    UNKNOWN("unknown");

    @JsonValue
    fun toValue() = value

    @JsonCreator
    fun fromValue(value: String): WorkoutRowsOrderConfigType {
        // Matching is exact and case-sensitive. first throws NoSuchElementException when no
        // constant's string matches, so an unrecognised string is not turned into UNKNOWN.
        return values().first { it.value == value }
    }
}
