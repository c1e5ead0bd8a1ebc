/*
 * Decodes a fitness-workouts response into a list of typed rows. Each element of rows goes through
 * Row.Serializer, which reads the element's "type" string and passes the whole object to the
 * matching row class. For example, {"type":"carousel_row","items":[]} becomes a CarouselRow.
 * Category, muscle group and trainer items all carry a Metadata.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class FitnessWorkouts(
    val rows: List<Row>
) {

    @Serializable(with = Row.Serializer::class)
    sealed interface Row {
        // Picks the row type from the "type" field; unrecognised types map to Unknown.
        object Serializer :
            JsonContentPolymorphicSerializer<Row>(baseClass = Row::class) {
            /**
             * A missing "type" key gives null and falls to Unknown. An element that is not a JSON
             * object, or whose "type" is not a primitive, makes jsonObject or jsonPrimitive throw
             * instead. The chosen serializer still sees the "type" key, which no row class
             * declares, so decoding needs a Json set to ignore unknown keys.
             */
            override fun selectDeserializer(element: JsonElement) =
                when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                    "explore_cta_row" -> ExploreCtaRow.serializer()
                    "workouts_row" -> WorkoutsRow.serializer()
                    "featured_workout" -> FeaturedWorkoutRow.serializer()
                    "categories_row" -> CategoriesRow.serializer()
                    "muscle_groups_row" -> MuscleGroupsRow.serializer()
                    "carousel_row" -> CarouselRow.serializer()
                    "trainers_row" -> TrainersRow.serializer()
                    "workout_wizard_row" -> WorkoutWizardRow.serializer()
                    else -> Unknown.serializer()
                }
        }
    }

    /**
     * Unknown has no fields, so every row of an unrecognised type decodes to this one instance and
     * its content is dropped.
     */
    @Serializable
    object Unknown : Row

    /**
     * Fields that default to null may be absent from the JSON. A missing field without a default
     * makes the row fail to decode.
     */
    @Serializable
    data class WorkoutsRow(
        val title: String,
        @SerialName("subTitle")
        val subtitle: String? = null,
        val subType: String,
        val filter: String? = null,
        val sort: String? = null,
        val items: List<Workout>
    ) : Row

    /**
     * Here subtitle is read from "subTitle" and, unlike in WorkoutsRow, is required.
     */
    @Serializable
    data class FeaturedWorkoutRow(
        val title: String,
        @SerialName("subTitle")
        val subtitle: String,
        val items: List<Workout>
    ) : Row

    @Serializable
    data class CategoriesRow(
        val filter: String,
        val items: List<Category>
    ) : Row {

        @Serializable
        data class Category(
            val id: Long,
            val key: String,
            val metadata: Metadata
        )
    }

    @Serializable
    data class MuscleGroupsRow(
        val title: String,
        val filter: String,
        val items: List<MuscleGroup>
    ) : Row {

        @Serializable
        data class MuscleGroup(
            val id: Long,
            val key: String,
            val metadata: Metadata
        )
    }

    @Serializable
    data class TrainersRow(
        val title: String,
        val filter: String,
        val items: List<Trainer>
    ) : Row {

        @Serializable
        data class Trainer(
            val id: Long,
            val key: String,
            val metadata: Metadata
        )
    }

    @Serializable
    data class CarouselRow(
        val items: List<CarouselItem>
    ) : Row

    /**
     * This subtitle has no SerialName, so its JSON key is "subtitle", not "subTitle".
     */
    @Serializable
    data class WorkoutWizardRow(
        val title: String,
        val subtitle: String,
        val ctaText: String
    ) : Row

    @Serializable
    data class ExploreCtaRow(
        val items: List<CtaText>
    ) : Row {

        @Serializable
        data class CtaText(
            val title: String
        )
    }

    /**
     * Only images may be absent; uuid must be present.
     */
    @Serializable
    data class Metadata(
        val uuid: String,
        val images: Images? = null
    )
}
