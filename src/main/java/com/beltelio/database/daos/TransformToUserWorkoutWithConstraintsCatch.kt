package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class TransformToUserWorkoutWithConstraintsCatch {
    /**
     * Only NoUserWorkoutFound leads to an emission; any other throwable emits nothing here.
     */
    suspend operator fun invoke(
        collector: FlowCollector<UserWorkoutWithConstraints?>,
        e: Throwable
    ) {
        // If no WorkoutWithConstraints is found, emit null, do not propagate the exception.
        if (e is UserWorkoutWithConstraintsDaoImpl.NoUserWorkoutFound) collector.emit(null)
    }
}
