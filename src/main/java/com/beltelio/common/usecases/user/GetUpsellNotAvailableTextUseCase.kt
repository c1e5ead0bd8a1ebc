/*
 * Declares a call returning a Flow of upsell-not-available text, and that Flow may emit null.
 */
package com.beltelio.common.usecases.user

import kotlinx.coroutines.flow.Flow

interface GetUpsellNotAvailableTextUseCase {
    operator fun invoke(): Flow<String?>
}
