/*
 * Runs the settings screen. onViewCreated binds the inflated layout and adds a view built in code
 * to its scroll view. It then registers observers on SettingsViewModel and wires each switch,
 * picker and link. Switch handlers either write a local user setting directly or ask the view
 * model for an update. The view model's LoadStatus results come back through observeLoadStatus,
 * which swaps the loading overlay and the content and can reset a switch on error. Account type,
 * user and subscription are read from the injected account manager on every access. The account
 * type picks how the subscription row is set up, and any type other than the four handled ones
 * throws.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.StoreType
import com.beltelio.common.models.Subscription
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.MusicServiceEnum
import com.beltelio.data.entities.toString
import com.beltelio.data.works.ShoppingListCleanupWork
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.dataconsent.WeightDialog
import com.beltelio.presentation.common.extensions.logout
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.getDescription
import com.beltelio.presentation.common.extensions.isExternallyManaged
import com.beltelio.presentation.common.extensions.isLifetime
import com.beltelio.presentation.common.extensions.resetLanguageDependentVariables
import com.beltelio.presentation.common.units.getFromSystemLocale
import com.beltelio.presentation.common.units.settingStringRes
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.download.DashDownloadService
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.today.recipe.SettingsViewModel
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.databinding.FragmentSettingsBinding
import beltelio.rest.dto.common.UnitSystem
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import org.jetbrains.anko.AnkoContext

/**
 * The annotation and TraceFieldInterface come from the New Relic Android agent API imported above.
 * The layout is inflated through the Fragment constructor, so onViewCreated only binds the
 * existing view.
 */
@Instrumented
class SettingsFragment : Fragment(R.layout.fragment_settings), TraceFieldInterface {

    @JvmField
    var _nr_trace: Trace? = null

    /**
     * This is assigned only after the also block in onViewCreated returns, yet observers
     * registered inside that block read it. That works because LiveData delivers nothing to
     * viewLifecycleOwner before it is started.
     */
    private lateinit var binding: FragmentSettingsBinding

    /**
     * The view model is scoped to this fragment and built by the injected factory.
     */
    private val settingsViewModel: SettingsViewModel by viewModels { App.instance.injection.viewModelFactory }

    private val accountType: AccountType
        get() = App.instance.injection.accountManager.accountType

    /**
     * This is null when the host is not a SettingsActivity or the fragment is detached. Every call
     * on it uses a safe call, so those actions are then silently skipped.
     */
    private val controller: SettingsActivity?
        get() = activity as? SettingsActivity

    private val subscription: Subscription?
        get() = App.instance.injection.accountManager.currentSubscription

    /**
     * requireNotNull throws IllegalArgumentException when no user is stored. Every setup method
     * that reads this getter therefore assumes a logged-in user, which matches the account-type
     * check in onViewCreated.
     */
    private val user: UserV1Dto
        get() = requireNotNull(App.instance.injection.accountManager.user)

    private val versionName: String by lazy { "6.4.1 - 20937" }

    /**
     * Holds the views built in code that the setup methods reach through ui. They are added to the
     * hierarchy by addAnkoLayout, which onViewCreated calls before any setup.
     */
    private val ui = SettingsFragmentUi()

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    private fun addAnkoLayout(binding: FragmentSettingsBinding) {
        // A ScrollView may host only one direct child, so the built view is added only while the
        // scroll view is still empty.
        if (binding.scrollView.childCount == 0) {
            binding.scrollView.addView(ui.createView(AnkoContext.create(requireContext(), this)))
        }
    }

    /**
     * This only starts the request. The result arrives through observeUpdateLanguage.
     */
    private fun changeLanguage(language: LanguageEnum) {
        settingsViewModel.updateLanguage(language)
    }

    private fun changeUnits(units: UnitSystem) {
        settingsViewModel.updateUnits(units)
    }

    /**
     * The caller has already stored the flag in userSettings, so this only forwards the choice to
     * the view model.
     */
    private fun enablePushNotifications(enabled: Boolean) {
        if (enabled) settingsViewModel.enableNotifications() else settingsViewModel.disableNotifications()
    }

    private fun isPurchaseAllowed(): Boolean = App.instance.injection.accountManager.isPurchaseAllowed

    /**
     * Runs only after a successful language update. Cached language-dependent values are reset
     * first, then stored recipe suggestions are deleted, then a shopping list sync is forced.
     */
    private fun languageChangedSuccessfully() {
        App.instance.injection.resetLanguageDependentVariables()
        settingsViewModel.deleteRecipeSuggestions()
        triggerShoppingListSync()
    }

    /**
     * Maps each LoadStatus to the screen. Loading shows the overlay. Result runs the callback,
     * then shows the content. Error runs the optional callback, shows a toast, then shows the
     * content. Unauthorised asks the activity for a re-login and leaves the overlay as it is.
     */
    private fun <T : Any> LiveData<LoadStatus<T>>.observeLoadStatus(
        owner: LifecycleOwner,
        result: (T) -> Unit,
        error: (() -> Unit)? = null
    ) = observe(owner) { loadStatus ->
        requireNotNull(loadStatus) { "LoadStatus LiveData must never be null" }
        when (loadStatus) {
            is LoadStatus.Result -> {
                result(loadStatus.data)
                showContentView(binding)
            }
            is LoadStatus.Loading -> {
                showLoadingView(binding)
            }
            is LoadStatus.Error -> {
                // The error callback runs before the toast so a switch can be reset to the stored
                // user value.
                error?.invoke()
                Toast.makeText(context, R.string.network_issue, Toast.LENGTH_LONG).show()
                showContentView(binding)
            }
            is LoadStatus.Unauthorised -> controller?.askForReLogin()
            is LoadStatus.Idle -> showContentView(binding)
            is LoadStatus.NotFound -> showContentView(binding)
        }
    }

    /**
     * A null banner value is ignored, so the card keeps its previous image and text.
     */
    private fun observeUpdateBannerInfo() {
        settingsViewModel.bannerInfoLiveData.observe(viewLifecycleOwner) { bannerInfo ->
            bannerInfo ?: return@observe
            ui.cardGoPremium.apply {
                setBackgroundImage(bannerInfo.background)
                // The title is resolved with the imported toString(Context) extension, not
                // Kotlin's toString.
                setText(bannerInfo.title.toString(requireContext()))
            }
        }
    }

    private fun observeUpdateLanguage() {
        settingsViewModel.updateLanguageLiveData.observeLoadStatus(viewLifecycleOwner, { language ->
            settingsViewModel.setUpdateLanguageToIdle()
            ((controller as? BaseActivity))?.updateLocale(language.locale)
            // The locale is applied to the activity before tracking is told the new locale string.
            // The cleanup in languageChangedSuccessfully runs last.
            App.instance.injection.tracking().changeLanguage(language.localeString)
            languageChangedSuccessfully()
        })
    }

    /**
     * The result is a pair of the user returned and the requested newsletter value. On error, the
     * switch goes back to the stored user value, where null counts as off.
     */
    private fun observeUpdateNewsletter() {
        settingsViewModel.updateNewsletterLiveData.observeLoadStatus(
            viewLifecycleOwner,
            { (updatedUser, newsletter) ->
                if (updatedUser.newsletter == false && newsletter) {
                    // Shown only when opt-in was requested but the returned user has newsletter
                    // equal to false. A null value does not trigger it.
                    showNewsletterNotification()
                }
            },
            { ui.switchEmail.checked = user.newsletter == true }
        )
    }

    /**
     * On success, the switch takes the returned consent value. On error, it goes back to the
     * stored user value.
     */
    private fun observeUpdatePictureConsent() {
        settingsViewModel.updatePictureConsentLiveData.observeLoadStatus(
            viewLifecycleOwner,
            { switchConsentPictures -> ui.switchConsentPictures.checked = switchConsentPictures },
            {
                // Reads the nullable user directly instead of the user getter, so a missing user
                // leaves the switch unchanged instead of throwing.
                App.instance.injection.accountManager.user?.let {
                    ui.switchConsentPictures.checked = it.storePictures == true
                }
            }
        )
    }

    /**
     * Only a success callback is given, so a failure shows the toast and leaves the picker as it
     * was.
     */
    private fun observeUpdateUnits() {
        settingsViewModel.updateUnitsLiveData.observeLoadStatus(
            viewLifecycleOwner,
            { user ->
                App.instance.injection.tracking().changeMeasurement(user.unitSystem.toString())
                // A unit change forces a shopping list sync. setupUnits then rebuilds the picker
                // label and its preselected index from the account manager's user.
                triggerShoppingListSync()
                setupUnits()
            }
        )
    }

    /**
     * The null check guards the user getter, which would otherwise throw inside the error
     * callback.
     */
    private fun observeUpdateVitalConsent() {
        settingsViewModel.updateVitalConsentLiveData.observeLoadStatus(
            viewLifecycleOwner,
            { switchConsentVitalData -> ui.switchConsentVitalData.checked = switchConsentVitalData },
            {
                if (App.instance.injection.accountManager.user != null) {
                    ui.switchConsentVitalData.checked = user.storeVitalData == true
                }
            }
        )
    }

    /**
     * This uses the same tracking position as onPlanInfoClick.
     */
    private fun onGoPremiumClick() {
        controller?.navigateToGoPremium(TrackingPosition.SETTINGS_BANNER)
    }

    private fun onLoginWithCodeClick() {
        controller?.showSettingItemFragment(SettingsItem.LoginWithCode(null))
    }

    /**
     * Reads only the first emission of the downloads flow, then either logs out or asks for
     * confirmation.
     */
    private fun onLogoutClick() {
        CoroutineScope(Dispatchers.Main).launchWithIdlingResource {
            // A download in any state counts. Only an empty result logs out directly. Otherwise
            // the user must confirm that downloads are deleted.
            val downloads = App.instance.injection.useCaseFactory.getDownloadsByWorkoutIdUseCase().first()
            if (downloads.isEmpty()) {
                activity?.logout()
            } else {
                showDownloadDeleteDialog()
            }
        }
    }

    private fun onPlanInfoClick() {
        controller?.navigateToGoPremium(TrackingPosition.SETTINGS_BANNER)
    }

    @SuppressLint("ShowToast")
    private fun onVersionClicked() {
        if ("release" != "release") {
            Snackbar.make(ui.layoutMain, "release: $versionName", Snackbar.LENGTH_LONG)
                .setAction("URL") {
                    Snackbar.make(it, "https://www.fitness-app.example", Snackbar.LENGTH_LONG).asPrimary().show()
                }.asPrimary().show()
        }
    }

    /**
     * Each consent switch accepts the new state at once, then asks for confirmation where needed.
     * Cancel paths restore the switch from the user captured at click time. The view model's
     * result sets the final state.
     */
    private fun setupDataPrivacy() {
        ui.switchConsentVitalData.onCheckedChange = {
            ui.switchConsentVitalData.checked = it
            if (it) {
                // Turning vital data on opens the weight dialog. Turning it off asks for
                // confirmation. Both choices are reported to tracking right away, whatever the
                // dialog outcome.
                showPopupToTurnVitalDataConsentOn(user)
            } else {
                showPopupToTurnVitalDataConsentOff(user)
            }
            App.instance.injection.tracking().accountGivePermissionVital(it)
        }
        ui.switchConsentPictures.onCheckedChange = {
            ui.switchConsentPictures.checked = it
            if (it) {
                // Turning picture consent on needs no dialog. Only turning it off asks for
                // confirmation.
                turnPicturesConsentOn()
            } else {
                showPopupToTurnPicturesConsentOff(user)
            }
            App.instance.injection.tracking().accountGivePermissionPicture(it)
        }
        // The initial states are read from the user after the handlers are set, with null meaning
        // off.
        ui.switchConsentVitalData.checked = user.storeVitalData == true
        ui.switchConsentPictures.checked = user.storePictures == true
    }

    /**
     * A request is sent only when the switch value differs from the stored flag. For example, if
     * newsletter is null, switching off still sends false, because false != null.
     */
    private fun setupEmailOptIn() {
        ui.switchEmail.onCheckedChange = {
            ui.switchEmail.checked = it
            if (it != user.newsletter) {
                settingsViewModel.updateNewsletter(it)
                App.instance.injection.tracking().accountGivePermissionNewsletter(it)
            }
        }
        ui.switchEmail.checked = user.newsletter == true
    }

    /**
     * Skipped entirely when the built layout has no fitness-tracking switch. The switch handler
     * acts only when the host activity provides a fitness-tracking controller.
     */
    private fun setupFitnessTracking() {
        ui.switchFitnessTracking?.let { switchFitnessTracking ->
            switchFitnessTracking.onCheckedChange = { isChecked ->
                (activity as? FitnessTrackingProvider)?.fitnessTrackingController?.let { controller ->
                    if (isChecked) {
                        controller.requestFitnessTrackingPermissions()
                    } else {
                        controller.revokeFitnessTrackingPermissions()
                    }
                }
            }
            // The three values are enabled, supported and service-available, in that order.
            settingsViewModel.fitnessTrackingPermissionLiveData.observe(viewLifecycleOwner) { (fitnessTrackingEnabled, fitnessTrackingSupported, fitnessTrackingServiceAvailable) ->
                if (!fitnessTrackingSupported) {
                    // Hidden when unsupported. In that case the user property is not reported.
                    switchFitnessTracking.isVisible = false
                } else {
                    // Hidden when the service is available but not enabled, and visible otherwise.
                    // For example, supported, available and disabled hides it, while supported,
                    // unavailable and disabled shows it unchecked.
                    switchFitnessTracking.isVisible = !(fitnessTrackingServiceAvailable && !fitnessTrackingEnabled)
                    switchFitnessTracking.checked = fitnessTrackingEnabled
                    App.instance.injection.tracking().setFitnessTrackingUserProperty(fitnessTrackingEnabled)
                }
            }
        }
    }

    /**
     * Only the inactive state marks the subscription status as false, and it shows logout as the
     * premium setup does.
     */
    private fun setupInactiveUI() {
        setupUsername()
        ui.layoutSubscription.apply {
            setSubtitleText(string(SharedR.string.inactive))
            setOnSubtitleClickListener {
                onPlanInfoClick()
            }
            setSubscriptionStatus(false)
        }
        ui.txtLogout.visibility = View.VISIBLE
    }

    private fun setupLanguage() {
        // Labels follow the order of LanguageEnum.values(), so the index the picker returns maps
        // straight back to an enum value.
        val languages = LanguageEnum.values().map { getString(it.stringRes) }
        val selectedIndex = LanguageEnum.values().indexOf(LanguageEnum.getCurrent())
        ui.pickerLanguage.setText(LanguageEnum.getCurrent().stringRes)
        ui.pickerLanguage.setOnClickListener {
            showPickerDialog(SharedR.string.language, languages, selectedIndex) {
                // A language change always goes through the confirmation dialog first.
                showLanguageConfirmDialog(LanguageEnum.values()[it])
            }
        }
    }

    /**
     * Used for both FREEMIUM and PREMIUM_PAUSED. This setup does not change txtLogout visibility.
     */
    private fun setupLimitedUI() {
        setupUsername()
        ui.layoutSubscription.apply {
            setSubtitleText(string(SharedR.string.free_user))
            setOnSubtitleClickListener {
                onPlanInfoClick()
            }
        }
    }

    /**
     * The setting is written before the download service helper is called, so the service sees the
     * new value.
     */
    private fun setupMobileData() {
        ui.switchMobileData.onCheckedChange = {
            ui.switchMobileData.checked = it
            App.instance.injection.userSettings.isMobileDataEnabled = it
            DashDownloadService.stopAllRequirementsAndStartService(requireContext())
        }
        ui.switchMobileData.checked = App.instance.injection.userSettings.isMobileDataEnabled
    }

    /**
     * The two music switches exclude each other. Turning one on unchecks the other. Turning one
     * off selects NONE only if the other is also off. Spotify does not set the service here; it
     * starts the Spotify flow instead.
     */
    private fun setupMusic() {
        ui.switchVideoMusic.onCheckedChange = {
            ui.switchVideoMusic.checked = it
            if (it) {
                ui.switchSpotify.checked = false
                controller?.setMusicService(MusicServiceEnum.BELTELIO)
            } else if (!ui.switchSpotify.checked) {
                controller?.setMusicService(MusicServiceEnum.NONE)
            }
        }
        ui.switchSpotify.onCheckedChange = {
            ui.switchSpotify.checked = it
            if (it) {
                ui.switchVideoMusic.checked = false
                controller?.startSpotifyFlow()
            } else if (!ui.switchVideoMusic.checked) {
                controller?.setMusicService(MusicServiceEnum.NONE)
            }
        }
        // Initial switch states come from the controller's music settings, not from the handlers
        // above.
        checkSelectedMusicService()
    }

    private fun setupPremiumUI() {
        setupUsername()
        setupSubscriptionInformation()
        ui.txtLogout.visibility = View.VISIBLE
    }

    private fun setupPushEnabled() {
        ui.switchPushNotifications.onCheckedChange = {
            ui.switchPushNotifications.checked = it
            App.instance.injection.userSettings.isPushEnabled = it
            enablePushNotifications(it)
        }
        ui.switchPushNotifications.checked = App.instance.injection.userSettings.isPushEnabled
    }

    /**
     * The subtitle falls back to the network error string when there is no subscription. The title
     * link is set only for a subscription that is not lifetime, not externally managed, and not a
     * Google product bought on Google Play.
     */
    private fun setupSubscriptionInformation() {
        val subscription = this.subscription
        val storeType = App.storeType
        ui.layoutSubscription.apply {
            setSubtitleText(
                subscription?.getDescription(requireContext(), storeType, user.productType)
                    ?: getString(R.string.error_network_issue_networkfragment)
            )
            if (subscription == null || subscription.isLifetime() || subscription.isExternallyManaged() ||
                (storeType == StoreType.GOOGLE_PLAY && subscription.productType == Subscription.ProductType.Google)
            ) {
                return@apply
            }
            setOnTitleClickListener {
                activity?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(string(SharedR.string.settings_overview_url))
                    )
                )
            }
        }
        // The disclaimer image is visible only for a Google product on Google Play. The click
        // listener is attached in every case.
        ui.titleWithImageDisclaimer.setImageVisibility(
            storeType == StoreType.GOOGLE_PLAY && this.subscription?.productType == Subscription.ProductType.Google
        )
        ui.titleWithImageDisclaimer.setOnClickListener { showDisclaimerForGoogleSubscription() }
    }

    private fun setupToolbar(binding: FragmentSettingsBinding) {
        controller?.setSupportActionBar(binding.toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller?.supportActionBar?.setTitle(SharedR.string.title_settings)
    }

    /**
     * The switch shows the inverse of doNotTrack. Checked means tracking is allowed, so checking
     * it stores doNotTrack = false before tracking opts in or out.
     */
    private fun setupTracking() {
        ui.switchDoNotTrack.onCheckedChange = {
            ui.switchDoNotTrack.checked = it
            App.instance.injection.userSettings.doNotTrack = !it
            App.instance.injection.tracking().optInOrOut()
        }
        ui.switchDoNotTrack.checked = !App.instance.injection.userSettings.doNotTrack
    }

    private fun setupUnits() {
        // When the user has no unit system, the one derived from the system locale is shown and
        // preselected.
        val units = user.unitSystem ?: getFromSystemLocale()
        val allUnits = UnitSystem.values().map { getString(it.settingStringRes) }
        val selectedIndex = UnitSystem.values().indexOf(units)
        ui.pickerUnits.setText(units.settingStringRes)
        ui.pickerUnits.setOnClickListener {
            // Choosing the already selected entry changes nothing, because showPickerDialog skips
            // the callback for that index.
            showPickerDialog(SharedR.string.system_of_units, allUnits, selectedIndex) {
                changeUnits(UnitSystem.values()[it])
            }
        }
    }

    private fun setupUsername() {
        // A null username is shown as an empty text.
        ui.txtUserName.setTextString(user.username ?: "")
    }

    private fun showContentView(binding: FragmentSettingsBinding) {
        // INVISIBLE instead of GONE keeps the scroll view measured while the overlay is shown.
        binding.viewLoading.root.visibility = View.INVISIBLE
        binding.scrollView.visibility = View.VISIBLE
    }

    private fun showDisclaimerForGoogleSubscription() {
        requireContext().getAlertBuilder()
            .setMessage(SharedR.string.settings_google_disclaimer)
            .setPositiveButton(SharedR.string.settings_google_disclaimer_more_info) { dialog, _ ->
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(string(SharedR.string.settings_support_url))))
                dialog.dismiss()
            }
            .setNegativeButton(SharedR.string.settings_google_disclaimer_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Only the positive button logs out. This logout path is reached only when downloads exist.
     */
    private fun showDownloadDeleteDialog() {
        context?.getAlertBuilder()
            ?.setTitle(SharedR.string.warning)
            ?.setMessage(SharedR.string.delete_all_downloads_on_logout)
            ?.setPositiveButton(R.string.ok) { _, _ ->
                activity?.logout()
            }
            ?.setNegativeButton(R.string.cancel) { _, _ -> }
            ?.show()
    }

    /**
     * Only the positive button starts the language update. Cancelling keeps the current language.
     */
    private fun showLanguageConfirmDialog(newLanguage: LanguageEnum) {
        controller?.getAlertBuilder()
            ?.setTitle(SharedR.string.language_confirm_title)
            ?.setMessage(SharedR.string.language_confirm_description)
            ?.setPositiveButton(SharedR.string.continue_on) { dialog, _ ->
                dialog.dismiss()
                changeLanguage(newLanguage)
            }
            ?.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            ?.show()
    }

    private fun showLoadingView(binding: FragmentSettingsBinding) {
        binding.viewLoading.root.visibility = View.VISIBLE
        binding.scrollView.visibility = View.INVISIBLE
    }

    private fun showNewsletterNotification() {
        controller?.getAlertBuilder()
            ?.setMessage(SharedR.string.newsletter_notification)
            ?.setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            ?.show()
    }

    /**
     * Builds a single-choice dialog that closes on any pick. The callback runs only when the
     * picked index differs from the preselected one. Nothing is shown when the controller is null.
     */
    private fun showPickerDialog(
        @StringRes titleStringRes: Int,
        items: List<String>,
        @IntRange(from = 0) selectedIndex: Int,
        function: (Int) -> Unit
    ) {
        controller?.let { context ->
            context.getAlertBuilder()
                .apply {
                    setTitle(titleStringRes)
                    setSingleChoiceItems(
                        items.toTypedArray(),
                        selectedIndex,
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                            if (which != selectedIndex) {
                                function(which)
                            }
                        }
                    )
                }.show()
        }
    }

    /**
     * The negative button uses the ..._off_positive label and sends false. The positive button and
     * cancelling both restore the switch from the given user, keeping consent.
     */
    private fun showPopupToTurnPicturesConsentOff(user: UserV1Dto) {
        context?.getAlertBuilder()
            ?.setTitle(SharedR.string.settings_consent_pictures_popup_off_title)
            ?.setMessage(SharedR.string.settings_consent_pictures_popup_off_message)
            ?.setNegativeButton(SharedR.string.settings_consent_pictures_popup_off_positive) { _, _ ->
                settingsViewModel.updatePictureConsent(false)
            }
            ?.setPositiveButton(SharedR.string.settings_consent_pictures_popup_off_negative) { _, _ ->
                ui.switchConsentPictures.checked = user.storePictures == true
            }
            ?.setOnCancelListener {
                ui.switchConsentPictures.checked = user.storePictures == true
            }
            ?.show()
    }

    /**
     * Mirrors the picture-consent dialog. The negative button sends false, and the positive button
     * or cancelling restores the switch from the given user.
     */
    private fun showPopupToTurnVitalDataConsentOff(user: UserV1Dto) {
        context?.getAlertBuilder()
            ?.setTitle(SharedR.string.settings_consent_vital_data_popup_off_title)
            ?.setMessage(SharedR.string.settings_consent_vital_data_popup_off_message)
            ?.setNegativeButton(SharedR.string.settings_consent_vital_data_popup_off_positive) { _, _ ->
                settingsViewModel.updateVitalConsent(false)
            }
            ?.setPositiveButton(SharedR.string.settings_consent_vital_data_popup_off_negative) { _, _ ->
                ui.switchConsentVitalData.checked = user.storeVitalData == true
            }
            ?.setOnCancelListener {
                ui.switchConsentVitalData.checked = user.storeVitalData == true
            }
            ?.show()
    }

    /**
     * The button listeners are attached after show(). Because they replace the default handlers,
     * each path closes the dialog itself, and a rejected weight keeps it open.
     */
    private fun showPopupToTurnVitalDataConsentOn(user: UserV1Dto) {
        context?.let { context ->
            val dialog = WeightDialog(context)
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                ui.switchConsentVitalData.checked = user.storeVitalData == true
                dialog.dismiss()
            }
            dialog.setOnCancelListener {
                ui.switchConsentVitalData.checked = user.storeVitalData == true
                dialog.dismiss()
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Without a selected weight unit the dialog shakes and stays open. With one,
                // consent is sent together with the weight value.
                dialog.weightUnit?.let {
                    settingsViewModel.updateVitalConsent(true, it.weightVitalV1Dto)
                    dialog.dismiss()
                } ?: dialog.shake()
            }
        }
    }

    /**
     * The unique name with KEEP means a pending or running sync is not duplicated. Repeated
     * language or unit changes therefore enqueue at most one cleanup work.
     */
    private fun triggerShoppingListSync() {
        WorkManager.getInstance(requireContext()).enqueueUniqueWork(
            "SHOPPING_LIST_FORCED",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(ShoppingListCleanupWork::class.java)
        )
    }

    private fun turnPicturesConsentOn() {
        settingsViewModel.updatePictureConsent(true)
    }

    /**
     * A missing controller or music config leaves both music switches unchecked.
     */
    fun checkSelectedMusicService() {
        val mse = controller?.musicSettings?.musicSelectedConfig

        ui.switchVideoMusic.checked = MusicServiceEnum.BELTELIO == mse
        ui.switchSpotify.checked = MusicServiceEnum.SPOTIFY == mse
    }

    /**
     * Asks the host's fitness-tracking controller, when present, to refresh its permission data
     * each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as? FitnessTrackingProvider)?.let { provider ->
            provider.fitnessTrackingController?.refreshPermissionDataStore()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any setup method runs, and each is tied to the view
        // lifecycle.
        binding = FragmentSettingsBinding.bind(view).also {
            addAnkoLayout(it)
            setupToolbar(it)
            observeUpdateLanguage()
            observeUpdateUnits()
            observeUpdateNewsletter()
            observeUpdateVitalConsent()
            observeUpdatePictureConsent()
            observeUpdateBannerInfo()
        }

        // Only logged-in account types are handled, so any other type fails fast instead of
        // showing a half-built screen.
        when (accountType) {
            AccountType.FREEMIUM -> setupLimitedUI()
            AccountType.INACTIVE -> setupInactiveUI()
            AccountType.PREMIUM -> setupPremiumUI()
            AccountType.PREMIUM_PAUSED -> setupLimitedUI()
            else -> throw IllegalStateException("Expected a logged in user in the settings screen!")
        }

        setupEmailOptIn()
        setupPushEnabled()
        setupMusic()
        setupDataPrivacy()
        setupMobileData()
        setupLanguage()
        setupUnits()
        setupTracking()
        setupFitnessTracking()

        // The premium card is shown only when purchases are allowed, but its click listener is
        // attached either way.
        ui.cardGoPremium.visibility = if (isPurchaseAllowed()) View.VISIBLE else View.GONE
        ui.cardGoPremium.setOnClickListener { onGoPremiumClick() }

        ui.txtLogout.setOnClickListener { onLogoutClick() }

        ui.txtLoginWithCode.setOnClickListener { onLoginWithCodeClick() }

        // The version row shows the fixed versionName through the shared version format string.
        ui.txtVersion.setTextString(string(SharedR.string.version, versionName))
        ui.txtVersion.setOnClickListener { onVersionClicked() }

        ui.layoutBugReport.setOnClickListener {
            controller?.showReportBugFragment()
        }
        ui.layoutFeedback.setOnClickListener {
            controller?.showSettingItemFragment(SettingsItem.Feedback)
        }
        ui.layoutCustomerService.setOnClickListener {
            controller?.showServiceFragment()
        }
        ui.txtFaq.setOnClickListener {
            controller?.showFaqInWebView()
        }
        ui.txtPrivacy.setOnClickListener {
            controller?.showSettingItemFragment(SettingsItem.Privacy)
        }
        ui.txtTermsAndConditions.setOnClickListener {
            controller?.showSettingItemFragment(SettingsItem.Terms)
        }
        ui.txtImpressum.setOnClickListener {
            controller?.showSettingItemFragment(SettingsItem.Imprint)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
