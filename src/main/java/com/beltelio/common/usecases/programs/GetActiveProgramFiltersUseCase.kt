/*
 * Invokable use case emitting a nullable map from strings to integer lists.
 */
package com.beltelio.common.usecases.programs

import kotlinx.coroutines.flow.Flow

interface GetActiveProgramFiltersUseCase {
    operator fun invoke(): Flow<Map<String, List<Int>>?>
}
