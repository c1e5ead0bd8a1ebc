package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* This model is an example of multiple recommenders configuration returned by backend
    {
        "today_restday": {
            "type": "user-personalization",
            "rerank": false
        },
        "_fitness": {},
        "try_something_different": {
            "type": "popularity-count",
            "rerank": true
        }
    }
 */
@Serializable
data class RecommendationWorkoutsMobileConfig(
    @SerialName("today_restday")
    val todayRestDay: Config = Config(type = "user-personalization", shouldReRank = false),
    val fitness: Config = Config(type = "user-personalization", shouldReRank = false),
    @SerialName("try_something_different")
    val trySomethingDifferent: Config = Config(type = "popularity-count", shouldReRank = true),
) {

    /**
     * Every field has a default, so an entry given as {} decodes to an empty type with no
     * re-ranking. The JSON key "rerank" fills shouldReRank.
     */
    @Serializable
    data class Config(
        val type: String = "",
        @SerialName("rerank")
        val shouldReRank: Boolean = false
    )
}
