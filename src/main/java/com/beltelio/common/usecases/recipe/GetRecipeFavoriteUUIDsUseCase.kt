/*
 * Flow contract with no arguments, emitting lists of String values.
 */
package com.beltelio.common.usecases.recipe

import kotlinx.coroutines.flow.Flow

interface GetRecipeFavoriteUUIDsUseCase {
    operator fun invoke(): Flow<List<String>>
}
