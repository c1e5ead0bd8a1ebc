/*
 * Models the kinds of entries a fitness list can show, as a sealed set so a when over FitnessItem
 * can be exhaustive.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.data.entities.Text
import com.beltelio.presentation.features.workout.WorkoutListModel

sealed class FitnessItem {

    /**
     * A Row nests further items, possibly including other rows.
     */
    data class Row(
        val id: Int,
        val fitnessItems: List<FitnessItem>
    ) : FitnessItem()

    data class Title(
        val id: Int,
        val title: Text,
        val actionText: Int? = null,
        val actionIcon: Int? = null
    ) : FitnessItem()

    data class Workout(
        val workout: WorkoutListModel
    ) : FitnessItem()

    /**
     * The full name is needed because Workout here would resolve to the nested Workout item.
     */
    data class Trainer(
        val trainer: com.beltelio.common.models.Workout.Trainer,
        val imagePath: String?
    ) : FitnessItem()

    data class BodyPart(
        val id: Int,
        val title: Text
    ) : FitnessItem()

    data class Banner(
        val id: Int,
        val title: Text,
        val background: Int
    ) : FitnessItem()

    data class Category(
        val id: Long,
        val name: String
    ) : FitnessItem()
}
