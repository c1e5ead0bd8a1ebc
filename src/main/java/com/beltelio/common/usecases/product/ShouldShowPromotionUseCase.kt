/*
 * Callable contract with no arguments, returning a Flow of Boolean values.
 */
package com.beltelio.common.usecases.product

import kotlinx.coroutines.flow.Flow

interface ShouldShowPromotionUseCase {
    operator fun invoke(): Flow<Boolean>
}
