/*
 * Immutable data model for a recipe home screen: an ordered list of sections, each a variant of
 * the sealed Section interface, so consumers can branch over section kinds with an exhaustive
 * when. Nested types carry each section's items, and the classes hold data only.
 */
package com.beltelio.common.models

data class RecipeHome(
    val sections: List<Section>,
) {
    data class Banner(
        val type: BannerType,
        val trackingType: String,
        val title: String,
        val subtitle: String,
        val ctaText: String,
    )

    sealed interface Section {
        data class CleanEats(
            val title: String,
            val items: List<Item>,
        ) : Section {
            /**
             * Items inside a CleanEats section form a sealed type, so one section can mix item
             * kinds; a group of banners is one such kind.
             */
            sealed interface Item {
                data class Banners(
                    val items: List<Banner>,
                ) : Item
            }
        }

        data class ExploreMore(
            val title: String,
        ) : Section

        data class FoodTypeFilters(
            val id: String,
            val options: List<Option>,
        ) : Section {
            data class Option(
                val id: String,
                val label: String,
                val image: Image?,
            )
        }

        data class RecipeShorts(
            val title: String,
            val subtitle: String?,
            val subType: String?,
            val items: List<VideoShort>,
        ) : Section {
            /**
             * The linked recipe and the video URL may be null, so only title, image URL, roles and
             * video id are always present.
             */
            data class VideoShort(
                val recipe: Recipe?,
                val title: String,
                val imageUrl: String,
                val roles: Set<Role>,
                val videoId: String,
                val videoUrl: String?,
            )
        }

        data class Recipes(
            val title: String?,
            val subType: String?,
            val filter: String?,
            val items: List<Recipe>,
        ) : Section
    }

    enum class BannerType {
        NUTRITION_PLAN_ACTIVE,
        NUTRITION_PLAN_INACTIVE,
    }
}
