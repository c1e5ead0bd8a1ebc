/*
 * Implements UserSettingsRepository by delegating each call to UserSettings, reading and writing
 * its conversion flag, promotion dismissal count, ignored challenge IDs and after-onboarding flag.
 */
package com.beltelio.data.repositories

import com.beltelio.data.preferences.UserSettings
import com.beltelio.domain.repositories.UserSettingsRepository

/**
 * Holds no state of its own, so all values live in the injected UserSettings.
 */
class UserSettingsRepositoryImpl(
    private val userSettings: UserSettings
) : UserSettingsRepository {

    override fun hasSeenConversionCompleted(): Boolean {
        return userSettings.hasSeenConversionCompleted
    }

    override fun incrementPromotionDismissalCount() {
        userSettings.incrementPromotionDismissalCount()
    }

    override fun getIgnoredChallengeIds(): Set<String> {
        return userSettings.ignoredChallengeIds
    }

    override fun addIgnoredChallengeId(challengeId: String) {
        userSettings.addIgnoredChallengeId(challengeId)
    }

    override fun setAfterOnboardingFlag(isAfterOnboarding: Boolean) {
        userSettings.isAfterOnboarding = isAfterOnboarding
    }

}
