/*
 * Defines a closed set of notification kinds, each carrying only the data its case needs.
 */
package com.beltelio.common.models

import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto

sealed interface HomeNotification {
    /**
     * Has no payload, so a single shared instance stands for every occurrence.
     */
    data object AccountToBeDeleted : HomeNotification

    data class PromotionAvailable(
        val promotion: AbstractPromotionV1Dto
    ) : HomeNotification

    data class ProgramCompleted(
        val plan: Plan
    ) : HomeNotification

    data class ConversionCompleted(
        val plan: Plan
    ) : HomeNotification

    data class ChallengeCompleted(
        val challenge: TodayCompletedChallenge
    ) : HomeNotification
}
