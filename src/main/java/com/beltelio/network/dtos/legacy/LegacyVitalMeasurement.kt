/*
 * Models one legacy body-measurement record for kotlinx.serialization, where the JSON "@type"
 * string selects which vital the numeric value belongs to.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegacyVitalMeasurement(
    @SerialName("@type")
    val type: Type = Type.UNKNOWN,
    val recordedTime: Long,
    val value: Long,
) {
    @Serializable
    enum class Type {
        UNKNOWN,

        @SerialName("HeightVital")
        HEIGHT,

        @SerialName("HipVital")
        HIPS,

        @SerialName("ThighVital")
        THIGHS,

        @SerialName("WaistVital")
        WAIST,

        @SerialName("WeightVital")
        WEIGHT,
    }
}
