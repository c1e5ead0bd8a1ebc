/*
 * Models a user profile as an immutable data class, with nested types for preferences and a
 * deprecated access scope. The premium flag is derived from the access scope rather than stored.
 */
package com.beltelio.common.models

import java.time.DayOfWeek
import kotlinx.datetime.Instant

data class User(
    val id: Long,
    val userName: String,
    val firstName: String?,
    val lastName: String?,
    val gender: Gender,
    val pictureUrl: String?,
    @Deprecated("Obsolete")
    val accessScope: AccessScope,
    val plansMigrated: Boolean,
    val isOnboardingFinished: Boolean,
    val isNew: Boolean,
    val trainingPreferences: TrainingPreferences,
    val storingPreferences: StoringPreferences,
    val isEligibleForTrial: Boolean,
    val willBeDeletedOn: Instant?,
    val partnerName: String?,
    val unitSystem: UnitSystem,
    val hasNewsletter: Boolean?,
    val roles: List<Role>,
    val locale: String
) {

    /**
     * Derived on each read: true only when accessScope is the Premium object, so both
     * PremiumPaused and Freemium give false.
     */
    @Deprecated("Obsolete")
    val isPremium: Boolean
        get() = accessScope.isPremium

    @Deprecated("Obsolete")
    sealed class AccessScope {

        val isPremium: Boolean
            get() = this is Premium

        /**
         * toString drops isInactive, so Freemium(true) and Freemium(false) print alike, though
         * equals still tells them apart.
         */
        data class Freemium(val isInactive: Boolean = false) : AccessScope() {
            override fun toString(): String {
                return "Freemium"
            }
        }

        data object Premium : AccessScope() {
            override fun toString(): String {
                return "Premium"
            }
        }

        data object PremiumPaused : AccessScope() {
            override fun toString(): String {
                return "PremiumPaused"
            }
        }
    }

    /**
     * Data-class equality compares these lists element by element and in order, so the same days
     * in another order make unequal preferences.
     */
    data class TrainingPreferences(
        val muscleGroupIds: List<Long>,
        val goalId: Goal.Id,
        val level: Level,
        val preferredWorkoutDays: List<DayOfWeek>
    )

    data class StoringPreferences(
        val shouldStoreVitalData: Boolean,
        val shouldStorePictures: Boolean
    )
}
