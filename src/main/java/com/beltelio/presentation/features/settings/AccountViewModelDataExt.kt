/*
 * Turns an AccountViewModelData into the SettingsScreenData that the settings screen draws. It
 * runs inside composition because the builders read string resources and LocalContext. The public
 * extension first reads the account type, the current subscription and the purchase flag from
 * AccountManager, along with the weekday list. It then hands each screen section to a small
 * private builder. The push, tracking and mobile-data switches read caller-owned MutableState
 * values, so changing those states updates the rows. The other switches take their values directly
 * from the user data.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.StoreType
import com.beltelio.common.models.Subscription
import com.beltelio.common.models.UnitSystem
import com.beltelio.fitnesstracking.FitnessTrackingFactory
import com.beltelio.presentation.common.extensions.getDescription
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.features.reminder.ReminderPresentation
import com.beltelio.presentation.features.reminder.asString
import com.beltelio.presentation.features.reminder.joinSelected
import com.beltelio.presentation.features.reminder.rememberDays
import com.beltelio.shared.R

@Composable
fun AccountViewModelData.toScreenData(
    store: StoreType,
    accountManager: AccountManager,
    versionName: String,
    pushChecked: MutableState<Boolean>,
    trackingChecked: MutableState<Boolean>,
    mobileDataChecked: MutableState<Boolean>
): SettingsScreenData {
    val accountType = accountManager.accountType
    val subscription = accountManager.currentSubscription
    val isPurchaseAllowed = accountManager.isPurchaseAllowed
    val days = rememberDays(isSundayFirst)

    // The title image shows only for Google Play builds whose subscription product type is Google,
    // so a null subscription hides it. A null hasNewsletter counts as unchecked.
    return SettingsScreenData(
        isTitleImageVisible = store == StoreType.GOOGLE_PLAY
                && subscription?.productType == Subscription.ProductType.Google,
        subscriptionData = getSubscription(store, accountType, user.partnerName, subscription),
        username = user.userName,
        purchaseData = getPurchaseData(bannerInfo, isPurchaseAllowed),
        pushSetting = getPushSetting(pushChecked),
        newsletterSetting = getNewsletterSetting(user.hasNewsletter == true),
        doNotTrackSetting = getDoNotTrackSetting(trackingChecked),
        mobileDataSetting = getMobileDataSetting(mobileDataChecked),
        languageSetting = getLanguageSetting(languageEnum),
        unitsSetting = getUnitsSetting(user.unitSystem),
        fitnessTrackingSetting = getFitnessTrackingSetting(fitnessTrackingPermissions),
        vitalDataConsentSetting = getVitalDataConsentSetting(user.storingPreferences.shouldStoreVitalData),
        pictureConsentSetting = getPictureConsentSettingSetting(user.storingPreferences.shouldStorePictures),
        versionTitle = stringResource(R.string.version, versionName),
        reminderSetting = getReminderSetting(reminder, days),
        fitnessProfile = fitnessProfile,
        isOffline = isOffline,
        imageUrl = user.pictureUrl
    )
}

/**
 * The when covers each AccountType. LOGGED_OUT yields null, so there is no subscription section.
 * FREEMIUM and PREMIUM_PAUSED share the "free user" label and both count as active. INACTIVE is
 * shown as not active.
 */
@Composable
private fun getSubscription(
    store: StoreType,
    accountType: AccountType,
    partnerName: String?,
    subscription: Subscription?
): SettingsScreenData.SubscriptionData? =
    when (accountType) {
        AccountType.LOGGED_OUT -> null
        AccountType.FREEMIUM -> getLimitedSubscription()
        AccountType.PREMIUM_PAUSED -> getLimitedSubscription()
        AccountType.INACTIVE -> getInactiveSubscription()
        AccountType.PREMIUM -> getPremiumSubscription(store, partnerName, subscription)
    }

@Composable
private fun getInactiveSubscription() = SettingsScreenData.SubscriptionData(
    isSubActive = false,
    textSubtitle = stringResource(R.string.inactive)
)

@Composable
private fun getLimitedSubscription() = SettingsScreenData.SubscriptionData(
    isSubActive = true,
    textSubtitle = stringResource(R.string.free_user)
)

/**
 * For a PREMIUM account whose subscription is still null, the subtitle falls back to the
 * network-issue string instead of a product description.
 */
@Composable
private fun getPremiumSubscription(store: StoreType, partnerName: String?, subscription: Subscription?) =
    SettingsScreenData.SubscriptionData(
        isSubActive = true,
        textSubtitle = subscription?.getDescription(LocalContext.current, store, partnerName) ?: stringResource(R.string.error_network_issue_networkfragment)
    )

/**
 * Without a banner, the title falls back to the go-premium string and the background falls back to
 * the waves drawable. Both of these fallback resources come from the app module's R rather than
 * the shared R.
 */
@Composable
private fun getPurchaseData(
    bannerInfo: BannerInfo?,
    isPurchaseAllowed: Boolean
) = SettingsScreenData.PurchaseData(
    title = bannerInfo?.title?.toString() ?: stringResource(de.beltelio.app.beltelio.R.string.profile_go_premium),
    backgroundImageRes = bannerInfo?.background ?: de.beltelio.app.beltelio.R.drawable.background_waves,
    isPurchaseAllowed = isPurchaseAllowed
)

/**
 * Reading remember.value during composition ties this row to that state, so toggling it rebuilds
 * the switch.
 */
@Composable
private fun getPushSetting(remember: MutableState<Boolean>) =
    SettingsScreenData.SwitchData(
        title = stringResource(R.string.push_notifications),
        checked = remember.value
    )

/**
 * The picker offers every LanguageEnum value in declaration order, with the current language
 * preselected.
 */
@Composable
private fun getLanguageSetting(language: LanguageEnum) = SettingsScreenData.PickerData(
    title = stringResource(R.string.language),
    currentItem = language,
    items = LanguageEnum.values().toList()
)

@Composable
private fun getNewsletterSetting(hasNewsletter: Boolean) =
    SettingsScreenData.SwitchData(
        title = stringResource(R.string.email_notifications),
        checked = hasNewsletter
    )

@Composable
private fun getDoNotTrackSetting(remember: MutableState<Boolean>) =
    SettingsScreenData.SwitchData(
        title = stringResource(R.string.do_not_track_text),
        subtitle = stringResource(R.string.do_not_track),
        checked = remember.value
    )

@Composable
private fun getMobileDataSetting(remember: MutableState<Boolean>) =
    SettingsScreenData.SwitchData(
        title = stringResource(R.string.download_data_setting_title),
        subtitle = stringResource(R.string.download_data_setting_subtitle),
        checked = remember.value
    )

@Composable
private fun getUnitsSetting(units: UnitSystem) = SettingsScreenData.PickerData(
    title = stringResource(R.string.system_of_units),
    currentItem = units,
    items = UnitSystem.values().toList()
)

/**
 * The row appears only when Google Fit is enabled and, if it is limited to granted users,
 * permission is already granted. It also needs FitnessTrackingFactory to supply a title. For
 * example, with the feature enabled, the granted-only limit on and permission off, the result is
 * null and the row is hidden.
 */
@Composable
private fun getFitnessTrackingSetting(fitnessTrackingPermissions: FitnessTrackingPermissions): SettingsScreenData.SwitchData? {
    if (fitnessTrackingPermissions.isGoogleFitEnabled &&
        (!fitnessTrackingPermissions.isGoogleFitEnabledOnlyForGrantedUsers || fitnessTrackingPermissions.isPermissionEnabled)
    ) {
        val title = FitnessTrackingFactory.getTitle(LocalContext.current)
        if (title != null) {
            return SettingsScreenData.SwitchData(
                title = title,
                subtitle = stringResource(R.string.fitness_tracking_setting, title),
                checked = fitnessTrackingPermissions.isPermissionEnabled
            )
        }
    }
    return null
}

@Composable
private fun getVitalDataConsentSetting(shouldStoreVitalData: Boolean) =
    SettingsScreenData.SwitchData(
        title = stringResource(R.string.settings_consent_vital_data_title),
        subtitle = stringResource(R.string.settings_consent_vital_data_description),
        checked = shouldStoreVitalData
    )

@Composable
private fun getPictureConsentSettingSetting(shouldStorePictures: Boolean) =
    SettingsScreenData.SwitchData(
        title = stringResource(R.string.settings_consent_pictures_title),
        subtitle = stringResource(R.string.settings_consent_pictures_description),
        checked = shouldStorePictures
    )

/**
 * With no reminder, the subtitle is the "none" string. Otherwise it combines the reminder time (an
 * empty string when the time is null) with the reminder's selected days, joined according to the
 * ordered days list built from isSundayFirst.
 */
@Composable
private fun getReminderSetting(
    reminder: ReminderPresentation?,
    days: List<Int>
) = SettingsScreenData.ReminderData(
    title = stringResource(R.string.reminder_account_title),
    subtitle = reminder?.let {
        stringResource(
            R.string.reminder_account_reminder,
            reminder.time?.asString() ?: "",
            days.joinSelected(reminder.days)
        )
    } ?: stringResource(R.string.reminder_account_none)
)
