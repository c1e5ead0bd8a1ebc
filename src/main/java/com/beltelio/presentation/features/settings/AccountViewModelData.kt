/*
 * Groups everything the account screen shows into one immutable value: the user and chosen
 * language, an optional banner, fitness profile and reminder, tracking permissions, and flags for
 * offline mode, a Sunday week start and the newsfeed.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.User
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.reminder.ReminderPresentation

data class AccountViewModelData(
        val user: User,
        val languageEnum: LanguageEnum,
        val bannerInfo: BannerInfo?,
        val fitnessTrackingPermissions: FitnessTrackingPermissions,
        val isOffline: Boolean,
        val fitnessProfile: FitnessProfile?,
        val reminder: ReminderPresentation?,
        val isSundayFirst: Boolean,
        val isNewsfeedEnabled: Boolean
)
