/*
 * A sealed set of item kinds for a fitness list. Each is a data class, so items compare by value.
 */
package com.beltelio.presentation.entities

import com.beltelio.data.entities.Text
import com.beltelio.presentation.features.workout.WorkoutListModel

sealed class FitnessItem {
    data class Title(
            val id: Int,
            val title: Text,
            val actionText: Int? = null,
            val actionIcon: Int? = null
    ) : FitnessItem()
    data class Workout(val workout: WorkoutListModel) : FitnessItem()
    /**
     * The full package name is needed because FitnessItem.Workout shadows the model's Workout
     * inside this class.
     */
    data class Trainer(val trainer: com.beltelio.common.models.Workout.Trainer, val imagePath: String?) : FitnessItem()
    data class BodyPart(val id: Int, val title: Text) : FitnessItem()
    data class Banner(val id: Int, val title: Text, val background: Int) : FitnessItem()
    data class Category(val id: Long, val name: String) : FitnessItem()
    /**
     * Row nests further items under one id, so the type is recursive.
     */
    data class Row(val id: Int, val fitnessItems: List<FitnessItem>) : FitnessItem()
}
