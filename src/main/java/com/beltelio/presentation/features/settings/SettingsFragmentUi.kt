/*
 * Builds the settings screen as one vertical LinearLayout for a Fragment with Anko, made mostly of
 * Compose-backed row views. createView works in two phases: it first constructs every row and
 * stores it in a public field, then appends rows, section titles and dividers to the layout. The
 * order of the append calls, not the construction order, sets what appears on screen. The stored
 * fields let the owning code bind text, state and listeners, but the lateinit ones hold nothing
 * until createView has run. The fitness tracking switch is optional and stays null when no title
 * is available.
 */
package com.beltelio.presentation.features.settings

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import com.beltelio.fitnesstracking.FitnessTrackingFactory
import com.beltelio.presentation.common.banner.TitleBannerView
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.string
import com.beltelio.shared.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Holds references to the rows that need later binding; section titles and dividers are built
 * inline and kept only in the layout.
 */
class SettingsFragmentUi : AnkoComponent<Fragment> {
    lateinit var layoutMain: LinearLayout
    lateinit var txtUserName: SettingsLabelComposeView
    lateinit var txtVersion: SettingsLabelComposeView
    lateinit var cardGoPremium: TitleBannerView
    lateinit var layoutSubscription: SettingsSubscriptionComposeView
    lateinit var titleWithImageDisclaimer: SettingsScreenTitleComposeView

    lateinit var switchPushNotifications: SettingsSwitchComposeView
    lateinit var switchEmail: SettingsSwitchComposeView
    lateinit var switchVideoMusic: SettingsSwitchComposeView
    lateinit var switchSpotify: SettingsSwitchComposeView
    lateinit var switchMobileData: SettingsSwitchComposeView
    lateinit var switchDoNotTrack: SettingsSwitchComposeView
    lateinit var pickerLanguage: SettingsPickerComposeView
    lateinit var pickerUnits: SettingsPickerComposeView
    lateinit var txtLoginWithCode: SettingsClickableTextComposeView
    lateinit var txtPrivacy: SettingsClickableTextComposeView
    lateinit var txtTermsAndConditions: SettingsClickableTextComposeView
    lateinit var txtImpressum: SettingsClickableTextComposeView
    lateinit var txtFaq: SettingsClickableTextComposeView
    lateinit var layoutCustomerService: SettingsGroupComposeView
    lateinit var layoutBugReport: SettingsGroupComposeView
    lateinit var layoutFeedback: SettingsGroupComposeView
    lateinit var switchConsentVitalData: SettingsSwitchComposeView
    lateinit var switchConsentPictures: SettingsSwitchComposeView
    /**
     * Nullable rather than lateinit because it is only assigned when
     * FitnessTrackingFactory.getTitle returns a non-null title, so every caller has to handle the
     * null case.
     */
    var switchFitnessTracking: SettingsSwitchComposeView? = null
    lateinit var txtLogout: SettingsClickableTextComposeView

    override fun createView(ui: AnkoContext<Fragment>): LinearLayout {
        // Inside this builder, constructing a view does not attach it; only settingsComposeView or
        // ankoView adds children to this layout.
        layoutMain = ui.verticalLayout {

            switchPushNotifications = SettingsSwitchComposeView(ui.ctx, R.string.push_notifications)

            switchEmail = SettingsSwitchComposeView(ui.ctx, R.string.email_notifications)

            switchVideoMusic = SettingsSwitchComposeView(ui.ctx, R.string.settings_video_music_switch)

            switchSpotify = SettingsSwitchComposeView(
                ui.ctx,
                R.string.settings_spotify_switch,
                R.string.settings_spotify_switch_subline,
            )

            switchMobileData = SettingsSwitchComposeView(
                ui.ctx,
                R.string.download_data_setting_title,
                R.string.download_data_setting_subtitle
            )

            switchConsentVitalData = SettingsSwitchComposeView(
                ui.ctx,
                R.string.settings_consent_vital_data_title,
                R.string.settings_consent_vital_data_description
            )

            switchConsentPictures = SettingsSwitchComposeView(
                ui.ctx,
                R.string.settings_consent_pictures_title,
                R.string.settings_consent_pictures_description
            )

            // Unlike the switches, the third argument here and on the logout row is an id resource
            // rather than a subtitle string.
            pickerLanguage = SettingsPickerComposeView(ui.ctx, R.string.language, R.id.layoutChangeLanguage)
            pickerUnits = SettingsPickerComposeView(ui.ctx, R.string.system_of_units, R.id.layoutChangeMeasurementUnit)
            switchDoNotTrack = SettingsSwitchComposeView(ui.ctx, R.string.do_not_track_text, R.string.do_not_track)

            txtLoginWithCode = SettingsClickableTextComposeView(ui.ctx, R.string.login_with_code_settings_button)
            txtPrivacy = SettingsClickableTextComposeView(ui.ctx, R.string.privacy)
            txtTermsAndConditions = SettingsClickableTextComposeView(ui.ctx, R.string.terms_and_conditions)
            txtImpressum = SettingsClickableTextComposeView(ui.ctx, R.string.impressum)
            txtFaq = SettingsClickableTextComposeView(ui.ctx, R.string.faq)

            layoutCustomerService = SettingsGroupComposeView(
                ui.ctx,
                titleRes = R.string.customer_service,
                descRes = R.string.customer_service_description
            )
            layoutBugReport = SettingsGroupComposeView(
                ui.ctx,
                titleRes = R.string.report_a_problem,
                descRes = R.string.report_a_problem_description
            )
            layoutFeedback = SettingsGroupComposeView(
                ui.ctx,
                titleRes = R.string.give_us_feedback,
                descRes = R.string.give_us_feedback_description
            )
            // The returned title is used twice: as the switch title and as the format argument of
            // the fitness_tracking_setting subtitle string.
            FitnessTrackingFactory.getTitle(context)?.let {
                switchFitnessTracking = SettingsSwitchComposeView(
                    ui.ctx,
                    title = it,
                    subtitle = context.string(R.string.fitness_tracking_setting, it)
                )
            }
            txtLogout = SettingsClickableTextComposeView(ui.ctx, R.string.logout, R.id.txtLogoutSettings)
            // Both labels are created without text, so the user name and version shown are
            // whatever the owner sets on them afterwards.
            txtUserName = SettingsLabelComposeView(context = ui.ctx)

            txtVersion = SettingsLabelComposeView(context = ui.ctx)

            titleWithImageDisclaimer = SettingsScreenTitleComposeView(context = ui.ctx, titleRes = R.string.header_your_account)
            layoutSubscription = SettingsSubscriptionComposeView(context = ui.ctx, titleRes = R.string.your_subscription)


            // Compose
            settingsComposeView(titleWithImageDisclaimer)
            settingsComposeView(layoutSubscription)
            settingsComposeView(txtUserName)
            // This banner is a classic View rather than a Compose view, and it takes its drawable
            // and string from the app module's R instead of the shared R used elsewhere.
            cardGoPremium = ankoView({ TitleBannerView(it) }, theme = 0) {
                setBackgroundImage(de.beltelio.app.beltelio.R.drawable.background_waves)
                setText(de.beltelio.app.beltelio.R.string.profile_go_premium)
            }.lparams(width = matchParent, height = wrapContent) {
                // dp converts density-independent units to pixels, so at a density of 2.0 this
                // gives 32px on the sides and 16px on top and bottom.
                setMargins(dp(16), dp(8), dp(16), dp(8))
            }
            // Each divider and section header is a fresh instance, because one view cannot be
            // added to two parents.
            settingsComposeView(SettingsDividerView(ui.ctx))
            settingsComposeView(SettingsTitleTextComposeView(context = ui.ctx, titleRes = R.string.header_app_settings))
            settingsComposeView(switchPushNotifications)
            settingsComposeView(switchEmail)
            settingsComposeView(switchDoNotTrack)
            settingsComposeView(switchVideoMusic)
            settingsComposeView(switchSpotify)
            settingsComposeView(switchMobileData)
            settingsComposeView(pickerLanguage)
            settingsComposeView(pickerUnits)

            settingsComposeView(SettingsDividerView(ui.ctx))
            settingsComposeView(SettingsTitleTextComposeView(context = ui.ctx, titleRes = R.string.login_with_code_settings_title))
            settingsComposeView(txtLoginWithCode)

            settingsComposeView(SettingsDividerView(ui.ctx))
            settingsComposeView(SettingsTitleTextComposeView(context = ui.ctx, titleRes = R.string.header_data_privacy))
            // When the factory gave no title, nothing is added here, and the data privacy section
            // opens with the vital data consent switch.
            switchFitnessTracking?.let { settingsComposeView(it) }
            settingsComposeView(switchConsentVitalData)
            settingsComposeView(switchConsentPictures)

            settingsComposeView(SettingsDividerView(ui.ctx))
            settingsComposeView(SettingsTitleTextComposeView(context = ui.ctx, titleRes = R.string.header_service))
            settingsComposeView(layoutCustomerService)
            settingsComposeView(layoutBugReport)
            settingsComposeView(layoutFeedback)
            settingsComposeView(txtFaq)
            settingsComposeView(SettingsDividerView(ui.ctx))
            settingsComposeView(SettingsTitleTextComposeView(context = ui.ctx, titleRes = R.string.header_legal))
            settingsComposeView(txtPrivacy)
            settingsComposeView(txtTermsAndConditions)
            settingsComposeView(txtImpressum)
            settingsComposeView(SettingsDividerView(ui.ctx))
            // Logout and version come last, after the final divider, outside any titled section.
            settingsComposeView(txtLogout)
            settingsComposeView(txtVersion)
        }
        // The same LinearLayout is both stored in layoutMain and returned, so the Fragment's root
        // view and the field are one object.
        return layoutMain
    }

    /**
     * Wraps an already built view in ankoView, whose factory just returns that instance, and adds
     * it to this ViewGroup without customising its layout params. Passing a view that already has
     * a parent makes Android's addView throw IllegalStateException, so each row instance may be
     * appended only once.
     */
    private fun ViewGroup.settingsComposeView(composeView: AbstractComposeView): View =
        ankoView({ composeView }, theme = 0) {}
}
