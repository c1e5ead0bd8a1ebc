/*
 * Lists the user groups a configured row can target, serialized in lowercase; records default to
 * ALL.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WorkoutRowsOrderConfigVisibility {
    @SerialName("all")
    ALL,

    @SerialName("freemium")
    FREEMIUM,

    @SerialName("premium")
    PREMIUM,
}
