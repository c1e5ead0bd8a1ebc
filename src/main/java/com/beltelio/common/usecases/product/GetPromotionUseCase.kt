/*
 * Callable contract exposing a Flow of PromotionType values, with no arguments.
 */
package com.beltelio.common.usecases.product

import com.beltelio.common.models.PromotionType
import kotlinx.coroutines.flow.Flow

interface GetPromotionUseCase {
    operator fun invoke(): Flow<PromotionType>
}
