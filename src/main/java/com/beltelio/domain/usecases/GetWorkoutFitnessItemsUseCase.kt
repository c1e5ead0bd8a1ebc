/*
 * Declares a single-method use case emitting FitnessItem lists, without a factory.
 */
package com.beltelio.domain.usecases

import com.beltelio.presentation.entities.FitnessItem
import kotlinx.coroutines.flow.Flow

fun interface GetWorkoutFitnessItemsUseCase {

    operator fun invoke(): Flow<List<FitnessItem>>
}
