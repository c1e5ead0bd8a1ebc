package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val sections: List<@Serializable(with = SectionSerializer::class) Section>,
) {
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        @Serializable
        data class Today(
            val title: String,
            val items: List<Item>,
        ) : Section {
            @Serializable
            sealed interface Item {
                @SerialName("banner")
                @Serializable
                data class Banners(
                    @SerialName("items")
                    val banners: List<Banner>,
                ) : Item

                @SerialName("today_schedule")
                @Serializable
                data class UserWorkouts(
                    @SerialName("items")
                    val userWorkouts: List<UserWorkout>,
                ) : Item
            }
        }
    }
}
