package com.beltelio.network.dtos

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class Home(
    val sections: List<Section>,
) {

    /**
     * The serializer on the interface is what lets List<Section> in Home decode each entry by its
     * content.
     */
    @Serializable(with = SectionSerializer::class)
    interface Section {

        /**
         * Only "items" has no default, so a workouts row without it fails to decode. "subTitle" in
         * JSON maps to subtitle.
         */
        @Serializable
        data class Workouts(
            val title: String? = null,
            @SerialName("subTitle") val subtitle: String? = null,
            val subType: String? = null,
            val filter: String? = null,
            val sort: String? = null,
            val items: List<Workout>,
        ) : Section
    }

    // Picks the section type from the "type" field of the JSON object; unknown types fall back to Unknown.
    object SectionSerializer : JsonContentPolymorphicSerializer<Section>(Section::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Section> {
            // A missing "type" or a JSON null value leads to Unknown. A non-object element, or a
            // "type" that is an object or array, throws instead.
            return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                "greeting_row" -> Section.Greeting.serializer()
                "banners_row" -> Section.Banners.serializer()
                "filter_duration_row" -> Section.DurationFilters.serializer()
                "workouts_row" -> Section.Workouts.serializer()
                "program_progress_row" -> Section.PlanProgress.serializer()
                "weekly_overview_row" -> Section.WeeklyOverview.serializer()
                "challenges_row" -> Section.Challenges.serializer()
                "progress_row" -> Section.Progress.serializer()
                "programs_row" -> Section.Programs.serializer()
                "scheduler_row" -> Section.Today.serializer()
                "food_scanner_row" -> Section.FoodScanner.serializer()
                "carousel_row" -> Section.Carousel.serializer()
                "filter_category_row" -> Section.FilterCategory.serializer()
                "trainers_row" -> Section.Trainers.serializer()
                "recipes_row" -> Section.Recipes.serializer()
                else -> Section.Unknown.serializer()
            }
        }
    }
}
