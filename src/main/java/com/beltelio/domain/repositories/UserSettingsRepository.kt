/*
 * Declares user-setting operations: onboarding and promotion flags or counters, plus a set of
 * challenge ids to ignore.
 */
package com.beltelio.domain.repositories

interface UserSettingsRepository {
    fun hasSeenConversionCompleted(): Boolean
    fun setAfterOnboardingFlag(isAfterOnboarding: Boolean)
    fun incrementPromotionDismissalCount()

    fun getIgnoredChallengeIds(): Set<String>
    fun addIgnoredChallengeId(challengeId: String)
}
