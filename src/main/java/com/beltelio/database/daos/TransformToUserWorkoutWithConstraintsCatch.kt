package com.beltelio.database.daos

import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.FlowCollector

internal class TransformToUserWorkoutWithConstraintsCatch {
    /**
     * Only NoUserWorkoutFound leads to an emission; any other throwable is rethrown to the collector.
     */
    suspend operator fun invoke(
        collector: FlowCollector<UserWorkoutWithConstraints?>,
        e: Throwable
    ) {
        // If no WorkoutWithConstraints is found, emit null and do not propagate that exception.
        if (e is UserWorkoutWithConstraintsDaoImpl.NoUserWorkoutFound) collector.emit(null) else throw e
    }
}
