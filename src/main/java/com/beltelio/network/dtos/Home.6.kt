package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Network DTO holding the home [sections].
 *
 * [sections] is polymorphic; each section is decoded by the custom [SectionSerializer].
 */
@Serializable
data class Home(
    val sections: List<@Serializable(with = SectionSerializer::class) Section>,
) {
    /** Marker for the polymorphic section payloads. */
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        /** Meal of the day, serialized in lower case. */
        @Serializable
        enum class MealType {
            /**
             * The wire value comes from each SerialName, not the constant name, so constants can
             * be renamed freely but changing these strings breaks decoding.
             */
            @SerialName("breakfast") BREAKFAST,
            @SerialName("lunch") LUNCH,
            @SerialName("snack") SNACK,
            @SerialName("dinner") DINNER,
        }

        /** Plan progress section; its items are either banners or active plans. */
        @Serializable
        data class PlanProgress(
            val title: String,
            val items: List<Item>,
        ) : Section {
            /**
             * Polymorphic item of a [PlanProgress], either [Banners] or [Plans].
             */
            @Serializable
            sealed interface Item

            /**
             * Banners and Plans both read their list from "items", so only this "banner"
             * discriminator value tells the two Item shapes apart.
             */
            @Serializable
            @SerialName("banner")
            data class Banners(
                @SerialName("items")
                val banners: List<Banner>,
            ) : Item

            /**
             * "active_plans" must stay distinct from "banner", or decoding an Item cannot pick its
             * subclass.
             */
            @Serializable
            @SerialName("active_plans")
            data class Plans(
                @SerialName("items")
                val plans: List<Plan>,
            ) : Item
        }

    }
}
