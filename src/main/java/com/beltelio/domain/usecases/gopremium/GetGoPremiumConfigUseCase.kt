/*
 * Contract for a use case that emits go-premium screen configuration as a flow.
 */
package com.beltelio.domain.usecases.gopremium

import com.beltelio.data.entities.gopremium.GoPremiumConfig
import kotlinx.coroutines.flow.Flow

interface GetGoPremiumConfigUseCase {

    operator fun invoke(): Flow<GoPremiumConfig>
}
