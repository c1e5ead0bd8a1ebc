/*
 * Adapts a Workout to FavoriteData. It reads the id and flag from the workout and passes the id,
 * wrapped as Workout.Id, to the workout use case.
 */
package com.beltelio.presentation.common.favoritebutton

import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.presentation.entities.FavoriteType
import com.beltelio.presentation.features.tracking.Tracking

class FavoriteWorkoutData(
    val workout: Workout,
    val type: FavoriteType,
    private val tracking: Tracking,
    private val favoriteWorkout: FavoriteWorkoutByIdUseCase
) : FavoriteData(workout::class.java.name, type) {
    override val dtoId: Long
        get() = workout.id.value

    override fun isFavorite() = workout.isFavorite
    /**
     * The workout is a read-only val, so isFavorite() keeps the value captured at construction. A
     * changed flag needs a new instance.
     */
    override fun setFavorite(favorite: Boolean) {}

    override suspend fun markAsFavorite() {
        favoriteWorkout(Workout.Id(dtoId))
    }

    override suspend fun unmarkAsFavorite() {
        favoriteWorkout(Workout.Id(dtoId))
    }

    override fun track(favorite: Boolean) {
        tracking.workoutCardLike(workout.title, workout.id.value, favorite)
    }
}
