/*
 * Holds an immutable snapshot of everything the settings screen shows, with nested data classes
 * grouping each row's title and state.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.UnitSystem
import com.beltelio.presentation.entities.LanguageEnum

/**
 * Being a data class, it gets structural equality and copy(), so a changed setting is expressed as
 * a new instance. Subscription data, fitness tracking, fitness profile and image URL are nullable,
 * so the snapshot can leave those parts absent.
 */
data class SettingsScreenData(
    val isTitleImageVisible: Boolean,
    val subscriptionData: SubscriptionData?,
    val username: String,
    val purchaseData: PurchaseData,
    val pushSetting: SwitchData,
    val newsletterSetting: SwitchData,
    val doNotTrackSetting: SwitchData,
    val mobileDataSetting: SwitchData,
    val languageSetting: PickerData<LanguageEnum>,
    val unitsSetting: PickerData<UnitSystem>,
    val fitnessTrackingSetting: SwitchData?,
    val vitalDataConsentSetting: SwitchData,
    val pictureConsentSetting: SwitchData,
    val versionTitle: String,
    val isOffline: Boolean,
    val fitnessProfile: FitnessProfile?,
    val reminderSetting: ReminderData,
    val imageUrl: String? = null,
) {
    /**
     * Toggle row; subtitle defaults to null, so callers may omit it.
     */
    data class SwitchData(
        val title: String,
        val subtitle: String? = null,
        val checked: Boolean
    )

    /**
     * Generic picker row, used here for both the language and the unit system choices.
     */
    data class PickerData<T>(
        val title: String,
        val currentItem: T,
        val items: List<T>
    )

    data class PurchaseData(
        val title: String,
        val backgroundImageRes: Int,
        val isPurchaseAllowed: Boolean
    )

    data class SubscriptionData(val isSubActive: Boolean, val textSubtitle: String)

    data class ReminderData(val title: String, val subtitle: String)
}
