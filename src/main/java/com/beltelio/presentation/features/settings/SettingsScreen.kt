/*
 * Renders the account settings screen in Jetpack Compose from a screen state. SettingsScreen
 * chooses between a centred spinner, a network-error fallback and the full settings column.
 * SettingsContent draws every row from SettingsScreenData, and each handler shown here only
 * submits an AccountScreenEvent through the shared callback without changing anything locally.
 * State flows in and events flow out, so switches and pickers show a new value only after the
 * caller passes in updated state. getFitnessProfileOverview builds the header subtitle text.
 */
package com.beltelio.presentation.features.settings

import android.text.Spanned
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.beltelio.common.models.FitnessProfile
import com.beltelio.common.models.UnitSystem
import com.beltelio.common.transformers.toDto
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.presentation.common.banner.TitleBannerView
import com.beltelio.presentation.common.extensions.localeFormat
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.presentation.common.units.settingStringRes
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR

/**
 * Thin separator with a fixed 10% black, 1dp line and no indent. It takes the same padded modifier
 * as the rows so its insets line up with them.
 */
@Composable
private fun Divider(modifier: Modifier) = MaterialDivider(
    modifier = modifier,
    color = Color.Black.copy(alpha = 0.10f),
    thickness = 1.dp,
    startIndent = 0.dp
)

/**
 * Fills all available space and centres the indicator, so the spinner sits mid-screen whatever the
 * parent's size.
 */
@Composable
private fun LoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}

/**
 * Full-screen fallback. Its title comes from the app module's resources (AppR), while the icon and
 * subtitle come from the shared module's R.
 */
@Composable
private fun NetworkErrorView() {
    Fallback(
        painter = painterResource(id = R.drawable.ic_signal_wifi_off),
        title = stringResource(id = AppR.string.network_error),
        subtitle = stringResource(id = R.string.network_issue),
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.onBackgroundSecondary,
    )
}

/**
 * Lays out all settings rows in one fixed top-to-bottom order. Optional rows, such as
 * subscription, premium banner and fitness tracking, appear only when their data allows. Every
 * interaction is forwarded as an event rather than handled here.
 */
@Composable
private fun SettingsContent(
    data: SettingsScreenData,
    callback: Callback<AccountScreenEvent>
) {
    // One width-filling modifier with 16dp padding on every side, reused by each row and divider
    // so spacing stays identical throughout the column.
    val module = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 16.dp)

    Column(Modifier.fillMaxWidth()) {
        // The overview is turned into a plain String with toString, which keeps the text but drops
        // any span styling produced by toHtml. When offline, the edit icon uses the secondary
        // colour, and the offline flag travels with the click event so the receiver can react to
        // it.
        ProfileHeader(
            username = data.username,
            fitnessOverview = getFitnessProfileOverview(data.isOffline, data.fitnessProfile).toString(),
            editIconColor = if (data.isOffline) {
                MaterialTheme.colors.onBackgroundSecondary
            } else {
                MaterialTheme.colors.onBackground
            },
            onEditClick = {
                callback.submit(AccountScreenEvent.ProfileHeaderClick(data.isOffline))
            },
            imageHeight = (if (isTablet()) 80 else 70).dp,
            modifier = module,
            imageUrl = data.imageUrl,
        )
        // Whether the title's image shows is decided entirely by the data; the title tap is
        // reported as its own event.
        SettingsScreenTitle(
            title = stringResource(id = R.string.header_your_account),
            onClick = { callback.submit(AccountScreenEvent.TitleClick) },
            isImageVisible = data.isTitleImageVisible,
            modifier = module
        )
        // clickable comes before the padding from module, so the tap area and ripple cover the
        // padded region and not just the text.
        SettingsText(
            title = stringResource(id = R.string.title_inbox),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.InboxClick) }
                .then(module),
        )
        // The subscription row is left out entirely when there is no subscription data; its
        // subtitle and active flag both come from that object.
        if (data.subscriptionData != null) {
            SettingsSubscription(
                title = stringResource(id = R.string.your_subscription),
                subtitle = data.subscriptionData.textSubtitle,
                isSubActive = data.subscriptionData.isSubActive,
                modifier = Modifier
                    .clickable { callback.submit(AccountScreenEvent.SubscriptionClick) }
                    .then(module),
            )
        }
        // Shows the username again as a plain label below the inbox and subscription rows.
        SettingsLabel(
            text = data.username,
            modifier = module,
        )
        if (data.purchaseData.isPurchaseAllowed) {
            // Hosts a classic View inside Compose. The factory creates the banner once, while
            // update runs again on recomposition and each time reapplies the background, the text
            // and a fresh click listener.
            AndroidView(
                factory = { context ->
                    TitleBannerView(context)
                },
                update = { view ->
                    view.setBackgroundImage(AppR.drawable.background_waves)
                    view.setText(AppR.string.profile_go_premium)
                    view.setOnClickListener {
                        // Runs through the View click listener rather than a Compose modifier, so
                        // the tap target is the banner view itself.
                        callback.submit(AccountScreenEvent.PurchaseClick)
                    }
                },
                modifier = module,
            )
        }
        Divider(module)
        // Title and subtitle both come from the data here, unlike the service groups further down,
        // which use fixed string resources.
        SettingsGroup(
            title = data.reminderSetting.title,
            description = data.reminderSetting.subtitle,
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.ReminderClick) }
                .then(module),
        )
        Divider(module)
        SettingsTitleText(
            title = stringResource(id = R.string.header_app_settings),
            modifier = module,
        )
        // The checked state comes only from data. Toggling submits the requested value, and the
        // switch moves only once the caller supplies state with the new value.
        SettingsSwitch(
            checked = data.pushSetting.checked,
            title = data.pushSetting.title,
            onCheckedChange = {
                callback.submit(AccountScreenEvent.PushChecked(it))
            },
            modifier = module,
            subtitle = data.pushSetting.subtitle,
        )
        SettingsSwitch(
            checked = data.newsletterSetting.checked,
            title = data.newsletterSetting.title,
            onCheckedChange = {
                callback.submit(AccountScreenEvent.NewsletterChecked(it))
            },
            modifier = module,
            subtitle = data.newsletterSetting.subtitle,
        )
        SettingsSwitch(
            checked = data.doNotTrackSetting.checked,
            title = data.doNotTrackSetting.title,
            onCheckedChange = {
                callback.submit(AccountScreenEvent.DoNotTrackChecked(it))
            },
            modifier = module,
            subtitle = data.doNotTrackSetting.subtitle,
        )
        SettingsSwitch(
            checked = data.mobileDataSetting.checked,
            title = data.mobileDataSetting.title,
            onCheckedChange = {
                callback.submit(AccountScreenEvent.MobileDataChecked(it))
            },
            modifier = module,
            subtitle = data.mobileDataSetting.subtitle,
        )
        // currentItem must hold a LanguageEnum: the as cast throws ClassCastException for any
        // other type. The same cast is repeated in the click handler, which passes the current
        // language and the full list to the event.
        SettingsPicker(
            title = data.languageSetting.title,
            pickerText = stringResource(
                (data.languageSetting.currentItem as LanguageEnum).stringRes
            ),
            modifier = Modifier
                .clickable {
                    callback.submit(
                        AccountScreenEvent.LanguageClick(
                            currentLanguage = data.languageSetting.currentItem as LanguageEnum,
                            languages = data.languageSetting.items
                        )
                    )
                }
                .then(module),
        )
        // currentItem must be a UnitSystem. It is converted with toDto to look up its display
        // string, but the event carries the original UnitSystem and the item list.
        SettingsPicker(
            title = data.unitsSetting.title,
            pickerText = stringResource(
                ((data.unitsSetting.currentItem as UnitSystem).toDto()).settingStringRes
            ),
            modifier = Modifier
                .clickable {
                    callback.submit(
                        AccountScreenEvent.UnitsClick(
                            currentUnit = data.unitsSetting.currentItem as UnitSystem,
                            units = data.unitsSetting.items
                        )
                    )
                }
                .then(module),
        )
        Divider(module)
        // Fixed-text section with a single button row that only reports LoginWithCodeClick.
        SettingsTitleText(
            title = stringResource(id = R.string.login_with_code_settings_title),
            modifier = module,
        )
        SettingsText(
            title = stringResource(id = R.string.login_with_code_settings_button),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.LoginWithCodeClick) }
                .then(module),
        )
        Divider(module)
        SettingsTitleText(
            title = stringResource(id = R.string.header_data_privacy),
            modifier = module,
        )
        // This switch exists only when the setting is non-null. Inside onCheckedChange, it refers
        // to the new Boolean value, not the setting, because the lambda's own parameter shadows
        // the outer it.
        data.fitnessTrackingSetting?.let {
            SettingsSwitch(
                checked = it.checked,
                title = it.title,
                onCheckedChange = {
                    callback.submit(AccountScreenEvent.FitnessTrackingChecked(it))
                },
                modifier = module,
                subtitle = it.subtitle,
            )
        }
        // Unlike the fitness tracking switch, both consent switches are always shown.
        SettingsSwitch(
            checked = data.vitalDataConsentSetting.checked,
            title = data.vitalDataConsentSetting.title,
            onCheckedChange = {
                callback.submit(AccountScreenEvent.VitalDataConsentChecked(it))
            },
            modifier = module,
            subtitle = data.vitalDataConsentSetting.subtitle,
        )
        SettingsSwitch(
            checked = data.pictureConsentSetting.checked,
            title = data.pictureConsentSetting.title,
            onCheckedChange = {
                callback.submit(AccountScreenEvent.PictureConsentChecked(it))
            },
            modifier = module,
            subtitle = data.pictureConsentSetting.subtitle,
        )
        Divider(module)
        SettingsTitleText(
            title = stringResource(id = R.string.header_service),
            modifier = module,
        )
        // The service rows use fixed resource strings for title and description; each maps to its
        // own event.
        SettingsGroup(
            title = stringResource(id = R.string.customer_service),
            description = stringResource(id = R.string.customer_service_description),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.CustomerServiceClick) }
                .then(module),
        )
        SettingsGroup(
            title = stringResource(id = R.string.report_a_problem),
            description = stringResource(id = R.string.report_a_problem_description),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.BugReportClick) }
                .then(module),
        )
        SettingsGroup(
            title = stringResource(id = R.string.give_us_feedback),
            description = stringResource(id = R.string.give_us_feedback_description),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.FeedbackClick) }
                .then(module),
        )
        SettingsText(
            title = stringResource(id = R.string.faq),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.FaqClick) }
                .then(module),
        )
        Divider(module)
        SettingsTitleText(
            title = stringResource(id = R.string.header_legal),
            modifier = module,
        )
        // Legal rows carry no data of their own and just report which entry was tapped.
        SettingsText(
            title = stringResource(id = R.string.privacy),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.PrivacyClick) }
                .then(module),
        )
        SettingsText(
            title = stringResource(id = R.string.terms_and_conditions),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.TermsClick) }
                .then(module),
        )
        SettingsText(
            title = stringResource(id = R.string.impressum),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.ImpressumClick) }
                .then(module),
        )
        // Only reports RemoveAccountClick; any confirmation or deletion happens wherever that
        // event is handled.
        SettingsText(
            title = stringResource(id = R.string.delete_account),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.RemoveAccountClick) }
                .then(module),
        )
        Divider(module)
        SettingsText(
            title = stringResource(id = R.string.logout),
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.LogoutClick) }
                .then(module),
        )
        // The version label is clickable too, reporting VersionClick; its text comes from
        // data.versionTitle.
        SettingsLabel(
            text = data.versionTitle,
            modifier = Modifier
                .clickable { callback.submit(AccountScreenEvent.VersionClick) }
                .then(module),
        )
    }
}

/**
 * Public entry point: draws whichever view matches the current state and passes the callback on
 * only to the loaded content.
 */
@Composable
fun SettingsScreen(
    state: SettingsScreenState,
    callback: Callback<AccountScreenEvent>
) {
    // Any state other than these three falls into the else branch and draws nothing.
    when (state) {
        is SettingsScreenState.Loading -> LoadingView()
        is SettingsScreenState.NetworkError -> NetworkErrorView()
        is SettingsScreenState.Loaded -> SettingsContent(state.data, callback)
        else -> { /*do nothing*/ }
    }
}

/**
 * Marked Composable because it reads string resources. When offline or without a profile, all
 * three slots of the subtitle format get the same offline placeholder. Otherwise they get the
 * locale-formatted totals in the order calories burnt, workouts, programs. The formatted string is
 * then parsed with toHtml into a Spanned.
 */
@Composable
private fun getFitnessProfileOverview(isOffline: Boolean, fitnessProfile: FitnessProfile?): Spanned {
    val placeholderValue = stringResource(id = R.string.profile_header_offline)
    return if (isOffline || fitnessProfile == null) {
        stringResource(
            R.string.profile_header_subtitle,
            placeholderValue,
            placeholderValue,
            placeholderValue,
        ).toHtml()
    } else {
        // Uses the same format string and argument order as the placeholder branch, so the two
        // cases differ only in the values filled in; this inner return exits the function
        // directly.
        return stringResource(
            id = R.string.profile_header_subtitle,
            fitnessProfile.totalCaloriesBurnt.localeFormat(),
            fitnessProfile.totalWorkouts.localeFormat(),
            fitnessProfile.totalPrograms.localeFormat()
        ).toHtml()
    }
}
