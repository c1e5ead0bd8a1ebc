package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    @SerialName("areas")
    val sections: List<Section>
) {
    /**
     * Each area is decoded by SectionSerializer, not by the built-in sealed-class polymorphism.
     */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        @Serializable
        data class FilterCategory(
            val title: String,
            @SerialName("filter") val filterId: String,
            val items: List<Content>
        ) : Section {
            /**
             * JSON "id" and "key" fill value and label; the SerialName strings, not property
             * names, set the wire format.
             */
            @Serializable
            data class Content(
                @SerialName("id") val value: Long,
                @SerialName("key") val label: String,
                val metadata: Metadata
            ) {
                @Serializable
                data class Metadata(val uuid: String)
            }
        }

    }
}
