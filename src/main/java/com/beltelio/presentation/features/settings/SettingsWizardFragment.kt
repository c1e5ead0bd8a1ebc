/*
 * Builds the TV settings screen as a guided step list from the account manager's current state,
 * and routes clicks to sub-wizards, activities or the logout flow. Language and units open as
 * guided steps on the host's fragment manager. Because onCreate registers this fragment as a back
 * stack listener, returning from those steps calls onBackStackChanged, which refreshes the units
 * description. The consent checkbox is re-synced in onResume, since consent can change in a screen
 * started from here. Rows are matched by the companion IDs in findActionById and
 * onGuidedActionClicked.
 */
package com.beltelio.presentation.features.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.extensions.createGuidance
import com.beltelio.presentation.common.extensions.getDescription
import com.beltelio.presentation.common.extensions.logoutAndStartOnboarding
import com.beltelio.presentation.common.extensions.navigateToGoPremium
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.units.currentUnitSystem
import com.beltelio.presentation.common.units.settingStringRes
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.features.base.BaseBrandedWizardFragment
import com.beltelio.presentation.features.dataconsent.RemoveConsentTvFragment
import com.beltelio.presentation.features.dataconsent.WeightConsentTvFragment
import com.beltelio.presentation.features.guidancestylist.SettingsGuidanceStylist
import com.beltelio.presentation.features.guidedactionsstylist.BrandedGuidedActionsStylist
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R

/**
 * The settings guided step
 */
class SettingsWizardFragment : BaseBrandedWizardFragment<SettingsWizardActivity>(), CustomBackAction,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Read fresh on each access, so the value reflects consent changes made in other screens.
     */
    private val dataConsent: Boolean
        get() = App.instance.injection.accountManager.storeVitalDataAllowed()

    /**
     * Null when there is no controller or the controller has no image URL.
     */
    override val imageUrl: String?
        get() = controller?.imageUrl?.toString()

    /**
     * Fires for any back stack change, not only when units change; it re-reads the unit system and
     * redraws only that row, by its index in actions. A missing row is skipped.
     */
    override fun onBackStackChanged() {
        findActionById(CHANGE_UNITS_ID)?.let {
            it.description = getString(currentUnitSystem.settingStringRes)
            notifyActionChanged(actions.indexOf(it))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration, the units description would stay stale after returning from
        // ChangeUnitsWizardFragment. Nothing is registered when the controller is null.
        controller?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    /**
     * Rows appear in the order they are added. The first row is a non-focusable, info-only line
     * showing the username, with a null title when no user is present.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(activity)
            .id(EMAIL_ID)
            .title(App.instance.injection.accountManager.user?.username)
            .infoOnly(true)
            .focusable(false)
            .editable(false)
            .build()
        actions += GuidedAction.Builder(activity)
            .id(CHANGE_LANGUAGE_ID)
            .title(R.string.language)
            .description(LanguageEnum.getCurrent().stringRes)
            .editable(false)
            .build()

        actions += GuidedAction.Builder(activity)
            .id(CHANGE_UNITS_ID)
            .title(R.string.system_of_units)
            .description(currentUnitSystem.settingStringRes)
            .editable(false)
            .build()

        // Checkbox row; its checked state is taken from dataConsent here and updated again in
        // onResume.
        actions += GuidedAction.Builder(activity)
            .id(DATA_CONSENT_ID)
            .title(R.string.data_consent_vital_title)
            .description(R.string.data_consent_vital_check)
            .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
            .checked(dataConsent)
            .editable(false)
            .descriptionEditable(false)
            .build()

        val subscription = App.instance.injection.accountManager.subscription
        val productType = App.instance.injection.accountManager.user?.productType
        // The subscription row appears only when the user is premium and a subscription exists. A
        // premium user with a null subscription gets the Go Premium row instead. The description
        // becomes empty when getDescription returns null.
        if (App.instance.injection.accountManager.isPremium() && subscription != null) {
            actions += GuidedAction.Builder(activity)
                .id(PREMIUM_ID)
                .title(R.string.your_subscription)
                .description(
                    subscription.getDescription(
                        requireContext(),
                        App.storeType,
                        productType)
                        ?: "")
                .editable(false)
                .build()
        } else {
            actions += GuidedAction.Builder(activity)
                .id(GO_PREMIUM_ID)
                .title(R.string.title_go_premium)
                .editable(false)
                .build()
        }

        actions += GuidedAction.Builder(activity)
            .id(LEGAL_ID)
            .title(R.string.header_legal)
            .editable(false)
            .build()

        actions += GuidedAction.Builder(activity)
            .id(LOGOUT_ID)
            .title(R.string.logout)
            .editable(false)
            .build()

        // Static, non-focusable info row with no click handling.
        actions += GuidedAction.Builder(activity)
            .id(VERSION_ID)
            .title(R.string.version_tv)
            .description("2024.24.2.tv - 21286")
            .infoOnly(true)
            .focusable(false)
            .editable(false)
            .build()
    }

    /**
     * The lambda reads backgroundColor each time the stylist asks for it, rather than once here.
     */
    override fun onCreateActionsStylist(): GuidedActionsStylist = BrandedGuidedActionsStylist { backgroundColor }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val accountType = if (App.instance.injection.accountManager.isPremium()) {
            getString(R.string.premium_user_title)
        } else {
            getString(R.string.free_user)
        }

        // With no title, the guidance shows only the account type; otherwise it shows the title
        // followed by the account type.
        return if (controller?.titleString.isNullOrEmpty()) {
            createGuidance(accountType)
        } else {
            createGuidance(controller?.titleString ?: "", accountType)
        }
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        val accountManager = App.instance.injection.accountManager
        return SettingsGuidanceStylist(
            imageUrl,
            accountManager.gender,
            accountManager.goal.colorId)
    }

    /**
     * The email, subscription and version rows have no branch here, so clicking them does nothing.
     * Language and units are pushed onto the controller's back stack, so pressing back returns to
     * this step and triggers onBackStackChanged.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            CHANGE_LANGUAGE_ID ->
                GuidedStepSupportFragment.add(
                    controller?.supportFragmentManager,
                    ChangeLanguageWizardFragment.newInstance(backgroundColor))
            CHANGE_UNITS_ID ->
                GuidedStepSupportFragment.add(
                    controller?.supportFragmentManager,
                    ChangeUnitsWizardFragment.newInstance())
            DATA_CONSENT_ID ->
                openDataConsentDialog()
            GO_PREMIUM_ID ->
                controller?.navigateToGoPremium(position = TrackingPosition.SETTINGS)
            LEGAL_ID ->
                startActivity(LegalTvActivity.newIntent())
            LOGOUT_ID ->
                controller?.logoutAndStartOnboarding()
        }
    }

    /**
     * When consent is already given, the removal screen opens in the container; otherwise a
     * separate activity asks for consent.
     */
    private fun openDataConsentDialog() {
        if (dataConsent) {
            controller?.showFragmentInContainer(RemoveConsentTvFragment.newInstance())
        } else {
            startActivity(WeightConsentTvFragment.newActivityIntentFromSettings(backgroundColor))
        }
    }

    /**
     * Returning from the consent activity resumes this fragment, so the checkbox is set again from
     * the stored consent.
     */
    override fun onResume() {
        super.onResume()
        findActionById(DATA_CONSENT_ID)?.let {
            it.isChecked = dataConsent
            notifyActionChanged(actions.indexOf(it))
        }
    }

    override fun onCustomBackAction() = false

    companion object {
        /**
         * Each row needs a distinct ID, because click handling and findActionById match rows only
         * by ID.
         */
        private const val EMAIL_ID = 0x6eL
        private const val CHANGE_LANGUAGE_ID = 0xc8L
        private const val CHANGE_UNITS_ID = 0xd2L
        private const val DATA_CONSENT_ID = 0x8cL
        private const val LEGAL_ID = 0xaaL
        private const val LOGOUT_ID = 0xb4L
        private const val GO_PREMIUM_ID = 0xa0L
        private const val PREMIUM_ID = 0x96L
        private const val VERSION_ID = 0xbeL

        fun newInstance() = SettingsWizardFragment()
    }
}
