/*
 * Exposes subscriptions as a flow, and the promotion as a flow that emits null or a promotion
 * paired with a flag.
 */
package com.beltelio.domain.repositories

import com.beltelio.data.entities.gopremium.SubscriptionContainer
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import kotlinx.coroutines.flow.Flow

interface ProductAndPromotionRepository {
    fun getSubscriptions(): Flow<List<SubscriptionContainer>>
    fun getPromotion(): Flow<Pair<AbstractPromotionV1Dto, Boolean>?>
}
