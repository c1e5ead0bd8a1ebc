/*
 * Holds a type string and a rerank flag for each of three workout recommendation rows, read from
 * JSON, with defaults used when fields are not given.
 */
package com.beltelio.data.entities.workout

import com.fasterxml.jackson.annotation.JsonProperty

data class RecommendationWorkoutsMobileConfig(
    @JsonProperty("today_restday")
    val todayRestDay: Config = Config("user-personalization", false),
    @JsonProperty("fitness")
    val fitness: Config = Config("user-personalization", false),
    @JsonProperty("try_something_different")
    val trySomethingDifferent: Config = Config("popularity-count", true)
) {
    /**
     * The type property has no JSON annotation, so Jackson binds it by its property name.
     */
    data class Config(
        val type: String = "",
        @JsonProperty("rerank")
        val shouldReRank: Boolean = false,
    )
}
