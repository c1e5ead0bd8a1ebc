/*
 * Lists the workout row kinds a remote config can name, each decoded from the serialized string
 * above it.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WorkoutRowsOrderConfigType {
    @SerialName("recommendations_personal")
    RECOMMENDATIONS_PERSONAL,

    @SerialName("recommendations_try_new")
    RECOMMENDATIONS_TRY_NEW,

    @SerialName("workouts_new")
    WORKOUTS_NEW,

    @SerialName("workouts_popular")
    WORKOUTS_POPULAR,

    /**
     * The config string is workouts_favorite, not favorites, despite the constant's name.
     */
    @SerialName("workouts_favorite")
    FAVORITES,

    @SerialName("unknown")
    UNKNOWN,
}
