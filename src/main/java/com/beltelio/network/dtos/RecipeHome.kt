/*
 * Models the JSON of a recipe home screen as a list of rows, decoded with kotlinx.serialization.
 * Each row object goes through SectionSerializer, which reads its "type" field and hands the whole
 * object to one Section data class. Unknown takes any other type string, so one new row kind does
 * not stop the list from decoding. The nested Content and Item classes hold each row's entries,
 * and Banner with BannerType describes the cards inside CleanEats rows.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class RecipeHome(
    @SerialName("rows")
    val sections: List<Section>
) {
    @Serializable(with = SectionSerializer::class)
    sealed interface Section {
        @Serializable
        data class CleanEats(
            val title: String,
            val items: List<Item>
        ) : Section {
            /**
             * As a sealed serializable interface it uses the library's default polymorphism: each
             * element carries a class discriminator whose value picks the subclass, so "banner"
             * selects Banners.
             */
            @Serializable
            sealed interface Item

            @Serializable
            @SerialName("banner")
            data class Banners(
                @SerialName("items")
                val banners: List<Banner>,
            ) : Item
        }

        @Serializable
        data class ExploreMore(
            val items: List<Content>
        ) : Section {
            @Serializable
            data class Content(
                val title: String,
            )
        }

        /**
         * The JSON key "filter" fills filterId, and each Content pairs a value with a display
         * label.
         */
        @Serializable
        data class FoodTypeFilters(
            @SerialName("filter") val filterId: String,
            val items: List<Content>
        ) : Section {
            @Serializable
            data class Content(
                val value: String,
                val label: String,
                val images: Images? = null,
            )
        }

        /**
         * The JSON key "subTitle" fills subtitle. In Content, roles becomes an empty set when
         * absent, while type, title, images, videoId and videoUrl must be present.
         */
        @Serializable
        data class RecipeShorts(
            val title: String,
            @SerialName("subTitle")
            val subtitle: String? = null,
            val subType: String? = null,
            val items: List<Content>
        ) : Section {
            @Serializable
            data class Content(
                val resource: Resource? = null,
                val type: String,
                val title: String,
                val images: Images,
                val roles: Set<Role> = emptySet(),
                val videoId: String,
                val videoUrl: List<VideoUrl>
            ) {
                @Serializable
                data class Resource(
                    val recipe: Recipe,
                )

                @Serializable
                data class VideoUrl(
                    val id: String,
                    val url: String,
                    val withMusicUrl: String? = null,
                    val withoutMusicUrl: String? = null,
                )
            }
        }

        @Serializable
        data class Recipes(
            val title: String? = null,
            val subType: String? = null,
            val filter: String? = null,
            val items: List<Content>
        ) : Section {
            @Serializable
            data class Content(
                val recipe: Recipe,
            )
        }

        /**
         * Holds only the type string, so any other fields of an unrecognised row are dropped.
         */
        @Serializable
        data class Unknown(
            val type: String,
        ) : Section
    }

    // Picks the section type from the "type" field; unrecognised or missing types become Unknown.
    object SectionSerializer : JsonContentPolymorphicSerializer<Section>(Section::class) {
        /**
         * The element must be a JSON object, or jsonObject throws. For example,
         * {"type":"recipes_row",...} decodes as Recipes, while "promo_row" maps to Unknown. The
         * chosen serializer then reads the same object.
         */
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Section> =
            when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                "stories_row" -> Section.RecipeShorts.serializer()
                "explore_cta_row" -> Section.ExploreMore.serializer()
                "clean_eats_tracker_row" -> Section.CleanEats.serializer()
                "filter_food_type_row" -> Section.FoodTypeFilters.serializer()
                "recipes_row" -> Section.Recipes.serializer()
                else -> Section.Unknown.serializer()
            }
    }

    /**
     * DEFAULT has no SerialName, so it is matched by its own name "DEFAULT". Through serialName
     * below, it yields "unknown", while NUTRITION_PLAN_ACTIVE yields "nutrition_plan_active", read
     * by reflection from the enum field's annotation.
     */
    @Serializable
    enum class BannerType {
        DEFAULT,
        @SerialName("nutrition_plan_active")
        NUTRITION_PLAN_ACTIVE,
        @SerialName("nutrition_plan_inactive")
        NUTRITION_PLAN_INACTIVE;

        // Serial name taken from the entry's @SerialName annotation, "unknown" when it has none.
        val serialName: String =
            declaringJavaClass.getField(name).getAnnotationsByType(SerialName::class.java).firstOrNull()?.value
                ?: "unknown"
    }

    /**
     * A banner without a "type" key gets DEFAULT. The three texts are required.
     */
    @Serializable
    data class Banner(
        val type: BannerType = BannerType.DEFAULT,
        val title: String,
        val subtitle: String,
        val ctaText: String,
    )
}
