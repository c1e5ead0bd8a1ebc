/*
 * Hosts the account settings screen: a Compose SettingsScreen draws the view model's state, and
 * every user action comes back through one callback. createCallback sends each screen event to one
 * of four places: navigation, a dialog, a tracking call or a view model update. The push, tracking
 * and mobile data toggles also keep their own Compose state, seeded from user settings, so a
 * switch flips at once while the change is stored. The view model answers through an events flow,
 * handled in handleViewModelEvent. A language or unit change there enqueues a unique shopping list
 * cleanup work, and a language change also updates the activity locale.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.AccountType
import com.beltelio.common.models.StoreType
import com.beltelio.common.models.Subscription
import com.beltelio.common.models.UnitSystem
import com.beltelio.common.transformers.toDto
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.data.works.ShoppingListCleanupWork
import com.beltelio.fitnesstracking.domain.FitnessTrackingProvider
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.dataconsent.MetricsConsentDialog
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.isExternallyManaged
import com.beltelio.presentation.common.extensions.isLifetime
import com.beltelio.presentation.common.extensions.logout
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.units.settingStringRes
import com.beltelio.presentation.entities.LanguageEnum
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.reminder.createReminderTracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentAccountBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.beltelio.shared.R as SharedR

/**
 * The layout gives a toolbar and a ComposeView; the toolbar becomes the host activity's action bar
 * in setupToolbar.
 */
class AccountFragment : Fragment(R.layout.fragment_account) {
    private val accountViewModel by viewModel<AccountViewModel> { provideAccountViewModel() }
    private val binding by viewBinding(FragmentAccountBinding::bind)
    /**
     * Unchecked cast, read on every access: any host other than a NavigationActivity throws
     * ClassCastException here.
     */
    private val controller get() = activity as NavigationActivity
    private val store get() = App.storeType
    /**
     * Passed unchanged to toScreenData each time a Loaded state is mapped.
     */
    private val versionName by lazy { "2024.7.0 - 21221" }
    /**
     * Read from the account manager on every access, so a subscription change made elsewhere shows
     * up without reloading the fragment.
     */
    private val subscription: Subscription?
        get() = App.instance.injection.accountManager.currentSubscription
    private val userSettings get() = App.instance.injection.userSettings
    private val accountType: AccountType get() = App.instance.injection.accountManager.accountType
    /**
     * Created once when the fragment is constructed, with this fragment as owner, unlike the
     * getters above.
     */
    private val tracking = App.instance.injection.tracking(owner = this)

    /**
     * Maps each view model state one to one. Only Loaded needs the extra inputs. The three
     * MutableState objects are passed by reference, so a write from the callback shows in the
     * switches without a new view model state.
     */
    @Composable
    private fun toScreenState(
        state: AccountViewModelState,
        pushChecked: MutableState<Boolean>,
        trackingChecked: MutableState<Boolean>,
        mobileDataChecked: MutableState<Boolean>
    ): SettingsScreenState =
        when (state) {
            is AccountViewModelState.Loading -> SettingsScreenState.Loading
            is AccountViewModelState.NetworkError -> SettingsScreenState.NetworkError(state.message)
            is AccountViewModelState.Loaded -> SettingsScreenState.Loaded(
                state.data.toScreenData(
                    store,
                    App.instance.injection.accountManager,
                    versionName,
                    pushChecked,
                    trackingChecked,
                    mobileDataChecked
                )
            )
        }

    private fun createCallback(
        pushChecked: MutableState<Boolean>,
        trackingChecked: MutableState<Boolean>,
        mobileDataChecked: MutableState<Boolean>
    ): Callback<AccountScreenEvent> =
        Callback {
            // A single exhaustive when over the screen events; one Callback instance serves the
            // whole screen.
            when (it) {
                is AccountScreenEvent.TitleClick -> showDisclaimerForGoogleSubscription()
                is AccountScreenEvent.FitnessTrackingChecked -> {
                    // The user property is set before permissions are requested or revoked,
                    // whatever the outcome of that request.
                    tracking.setFitnessTrackingUserProperty(it.isChecked)
                    // If the host does not provide fitness tracking, only the tracking property
                    // changes.
                    val fitnessTrackingController = (activity as? FitnessTrackingProvider)?.fitnessTrackingController
                    if (it.isChecked) {
                        fitnessTrackingController?.requestFitnessTrackingPermissions()
                    } else {
                        fitnessTrackingController?.revokeFitnessTrackingPermissions()
                    }
                }
                is AccountScreenEvent.SubscriptionClick ->
                    when (accountType) {
                        // These account types take the same go-premium route as the purchase
                        // button.
                        AccountType.FREEMIUM, AccountType.INACTIVE, AccountType.PREMIUM_PAUSED -> onPlanInfoClick()
                        AccountType.PREMIUM -> {
                            subscription?.let {
                                // True only in a Google Play build for a subscription of Google
                                // product type.
                                val stripeOrBillingStore =
                                    store == StoreType.GOOGLE_PLAY && it.productType == Subscription.ProductType.Google
                                // The web overview opens only for a subscription that is neither
                                // lifetime nor externally managed nor matched above. For example,
                                // a Google-type subscription in a non-Google-Play build still
                                // opens the URL. A null subscription does nothing.
                                if (!it.isLifetime() && !it.isExternallyManaged() && !stripeOrBillingStore) {
                                    activity?.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(string(SharedR.string.settings_overview_url))
                                        )
                                    )
                                }
                            }
                        }
                        else -> error("Expected a logged in user in the settings screen!")
                    }
                is AccountScreenEvent.PurchaseClick -> onGoPremiumClick()
                is AccountScreenEvent.PushChecked -> {
                    // Local state is written first so the switch moves at once; the view model
                    // then enables or disables notifications.
                    pushChecked.value = it.isChecked
                    enablePushNotifications(it.isChecked)
                }
                is AccountScreenEvent.NewsletterChecked -> {
                    accountViewModel.updateNewsletter(it.isChecked)
                    tracking.accountGivePermissionNewsletter(isGranted = it.isChecked)
                }
                is AccountScreenEvent.DoNotTrackChecked -> {
                    trackingChecked.value = it.isChecked
                    // The setting is inverted: switch on means tracking allowed, so doNotTrack
                    // becomes false. optInOrOut runs after the write so it sees the new value.
                    App.instance.injection.userSettings.doNotTrack = !it.isChecked
                    tracking.optInOrOut()
                }
                is AccountScreenEvent.MobileDataChecked -> {
                    mobileDataChecked.value = it.isChecked
                    accountViewModel.setMobileDataUsage(it.isChecked)
                }
                is AccountScreenEvent.LanguageClick -> {
                    // indexOf returns -1 when the current language is not in the list, which
                    // leaves no item preselected. A pick goes through a confirm dialog before
                    // anything changes.
                    showPickerDialog(
                        titleStringRes = SharedR.string.language,
                        items = it.languages.map { string(it.stringRes) },
                        selectedIndex = it.languages.indexOf(it.currentLanguage)
                    ) { index -> showLanguageConfirmDialog(it.languages[index]) }
                }
                is AccountScreenEvent.RemoveAccountClick -> navigateToSettingsItem(SettingsItem.DeleteAccount)
                is AccountScreenEvent.UnitsClick -> {
                    // Unlike the language picker, a chosen unit system is applied straight away
                    // without confirmation.
                    showPickerDialog(
                        titleStringRes = SharedR.string.system_of_units,
                        items = it.units.map { getString(it.toDto().settingStringRes) },
                        selectedIndex = it.units.indexOf(it.currentUnit)
                    ) { index -> changeUnits(it.units[index]) }
                }

                is AccountScreenEvent.VitalDataConsentChecked -> {
                    // The tracking event records the toggled value at once, before the user
                    // presses anything in the dialog.
                    if (it.isChecked) showPopupToTurnVitalDataConsentOn() else showPopupToTurnVitalDataConsentOff()
                    tracking.accountGivePermissionVital(given = it.isChecked)
                }
                is AccountScreenEvent.PictureConsentChecked -> {
                    // Granting picture consent applies directly; withdrawing it needs the
                    // confirmation dialog.
                    if (it.isChecked) turnPicturesConsentOn() else showPopupToTurnPicturesConsentOff()
                    tracking.accountGivePermissionPicture(isGranted = it.isChecked)
                }
                is AccountScreenEvent.LoginWithCodeClick -> onLoginWithCodeClick()
                is AccountScreenEvent.CustomerServiceClick -> navigateToSettingsItem(SettingsItem.Service)
                is AccountScreenEvent.BugReportClick -> navigateToSettingsItem(SettingsItem.Bug)
                is AccountScreenEvent.FeedbackClick -> navigateToSettingsItem(SettingsItem.Feedback)
                is AccountScreenEvent.FaqClick -> navigateToSettingsItem(SettingsItem.Faq)
                is AccountScreenEvent.InboxClick -> navigateToSettingsItem(SettingsItem.Newsfeed)
                is AccountScreenEvent.PrivacyClick -> navigateToSettingsItem(SettingsItem.Privacy)
                is AccountScreenEvent.TermsClick -> navigateToSettingsItem(SettingsItem.Terms)
                is AccountScreenEvent.ImpressumClick -> navigateToSettingsItem(SettingsItem.Imprint)
                is AccountScreenEvent.LogoutClick -> onLogoutClick()
                is AccountScreenEvent.VersionClick -> onVersionClicked(requireView())
                is AccountScreenEvent.ProfileHeaderClick -> {
                    if (it.isOffline) {
                        // requireNotNull throws if the fragment's view is already gone when the
                        // event arrives.
                        Snackbar.make(requireNotNull(view), SharedR.string.snackbar_offline_notice, Snackbar.LENGTH_LONG)
                            .asPrimary()
                            .show()
                    } else {
                        navigateToSettingsItem(SettingsItem.EditProfile)
                    }
                }
                is AccountScreenEvent.ReminderClick -> {
                    navigateToSettingsItem(SettingsItem.Reminder)
                    // Navigation happens first, then the reminder open is tracked with "account"
                    // as its source.
                    createReminderTracking(tracking, "account").trackReminderOpen()
                }
            }
        }

    /**
     * Runs on the view lifecycle scope collector set up in onViewCreated, so it only runs while
     * the view exists.
     */
    private fun handleViewModelEvent(event: AccountViewModelEvent) {
        when (event) {
            is AccountViewModelEvent.LanguageChanged -> languageChanged(event.languageEnum)
            is AccountViewModelEvent.UnitsChanged -> unitsChanged()
            is AccountViewModelEvent.ShowNewsletterNotification -> showNewsletterNotification()
        }
    }

    private fun languageChanged(languageEnum: LanguageEnum) {
        (controller as? BaseActivity)?.updateLocale(languageEnum.locale)
        triggerShoppingListSync()
    }

    private fun unitsChanged() {
        triggerShoppingListSync()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first show.
        trackScreenView()

        (activity as? FitnessTrackingProvider)?.let {
            // Refreshes the stored permission data each time the screen returns to the foreground.
            it.fitnessTrackingController?.refreshPermissionDataStore()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.composeView).setContent {
            BeltelioTheme {
                // Each new emission of stateFlow recomposes the screen with the mapped state.
                val state = accountViewModel.stateFlow.collectAsState().value
                // remember reads userSettings only once, when this composition starts; later
                // changes reach these states only through the callback's writes.
                val pushChecked = remember { mutableStateOf(userSettings.isPushEnabled) }
                val trackingChecked = remember { mutableStateOf(!userSettings.doNotTrack) }
                val mobileDataChecked = remember { mutableStateOf(userSettings.isMobileDataEnabled) }
                // Remembered so recompositions reuse one callback that captures these same three
                // MutableState objects.
                val callback = remember { createCallback(pushChecked, trackingChecked, mobileDataChecked) }
                SettingsScreen(toScreenState(state, pushChecked, trackingChecked, mobileDataChecked), callback)
            }
        }
        setupToolbar(binding)

        // Open the settings item passed in the arguments, if any, then consume the arguments
        arguments?.let {
            AccountFragmentArgs.fromBundle(it).settingsItem?.let { item ->
                navigateToSettingsItem(item)
            }
            it.clear()
        }

        // View model events are collected on the view lifecycle scope, so dialogs and WorkManager calls
        // in the handlers run on the main thread.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            accountViewModel.events.collect { handleViewModelEvent(it) }
        }
    }

    private fun setupToolbar(binding: FragmentAccountBinding) {
        // The toolbar is installed again on every view creation, since a new binding comes with
        // each view.
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setTitle(SharedR.string.title_account)
    }

    private fun onGoPremiumClick() = controller.navigateToGoPremium(TrackingPosition.SETTINGS_BANNER)

    /**
     * Same destination and tracking position as onGoPremiumClick.
     */
    private fun onPlanInfoClick() = controller.navigateToGoPremium(TrackingPosition.SETTINGS_BANNER)

    private fun onLoginWithCodeClick() {
        // The null argument passes no initial value to the login-with-code item.
        navigateToSettingsItem(SettingsItem.LoginWithCode(null))
    }

    private fun onLogoutClick() =
        CoroutineScope(Dispatchers.IO).launch {
            val downloadedWorkouts =
                App.instance.injection.useCaseFactory.getDownloadedWorkoutCountUseCase.invoke().first()
            withContext(Dispatchers.Main) {
                // A null count counts as zero. Zero logs out straight away; any other count shows
                // a warning first, and logout happens only on OK.
                if ((downloadedWorkouts ?: 0) == 0) activity?.logout() else activity?.let { showDownloadDeleteDialog(it) }
            }
        }

    @SuppressLint("ShowToast")
    private fun onVersionClicked(view: View) {}

    /**
     * Both buttons dismiss the dialog. The positive one also opens the support URL in an external
     * viewer.
     */
    private fun showDisclaimerForGoogleSubscription() =
        requireContext().getAlertBuilder()
            .setMessage(SharedR.string.settings_google_disclaimer)
            .setPositiveButton(SharedR.string.settings_google_disclaimer_more_info) { dialog, _ ->
                activity?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(string(SharedR.string.settings_support_url)))
                )
                dialog.dismiss()
            }
            .setNegativeButton(SharedR.string.settings_google_disclaimer_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()

    /**
     * Uses the activity passed in, so the dialog and the logout need only that activity, not
     * requireContext.
     */
    private fun showDownloadDeleteDialog(activity: FragmentActivity) =
        activity.getAlertBuilder()
            .setTitle(SharedR.string.warning)
            .setMessage(SharedR.string.delete_all_downloads_on_logout)
            .setPositiveButton(R.string.ok) { _, _ ->
                activity.logout()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                // Do nothing
            }
            .show()

    /**
     * The dialog has a single button. Consent is withdrawn only when it is pressed; dismissing the
     * dialog any other way leaves stored consent as it was.
     */
    private fun showPopupToTurnPicturesConsentOff() =
        requireContext().getAlertBuilder()
            .setTitle(SharedR.string.settings_consent_pictures_popup_off_title)
            .setMessage(SharedR.string.settings_consent_pictures_popup_off_message)
            .setNegativeButton(SharedR.string.settings_consent_pictures_popup_off_positive) { _, _ ->
                accountViewModel.updatePictureConsent(false)
            }
            .show()

    /**
     * Only the positive listener writes consent, so closing the dialog any other way leaves vital
     * data consent unchanged.
     */
    private fun showPopupToTurnVitalDataConsentOn() {
        requireContext().let {
            val metricsDialog = MetricsConsentDialog(it)
            metricsDialog.setPositiveButtonListener {
                accountViewModel.updateVitalConsent(true)
            }
            metricsDialog.show()
        }
    }

    private fun showPopupToTurnVitalDataConsentOff() =
        requireContext().getAlertBuilder()
            .setTitle(SharedR.string.settings_consent_vital_data_popup_off_title)
            .setMessage(SharedR.string.settings_consent_vital_data_popup_off_message)
            .setNegativeButton(SharedR.string.settings_consent_vital_data_popup_off_positive) { _, _ ->
                accountViewModel.updateVitalConsent(false)
            }
            .show()

    /**
     * Shown only in answer to the view model's ShowNewsletterNotification event.
     */
    private fun showNewsletterNotification() =
        requireContext().getAlertBuilder()
            .setMessage(SharedR.string.newsletter_notification)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()

    internal fun showLanguageConfirmDialog(newLanguage: LanguageEnum) =
        requireContext().getAlertBuilder()
            .setTitle(SharedR.string.language_confirm_title)
            .setMessage(SharedR.string.language_confirm_description)
            .setPositiveButton(SharedR.string.continue_on) { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the change is requested. The view model then
                // answers with LanguageChanged, which updates the locale.
                changeLanguage(newLanguage)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()

    /**
     * Builds a single choice list with the current item checked. A tap closes the dialog and
     * reports the tapped index.
     */
    private fun showPickerDialog(
        titleStringRes: Int,
        items: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit
    ) = requireContext().getAlertBuilder().run {
        setTitle(titleStringRes)
        val clickListener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            // Tapping the already-checked item only closes the dialog. For example, with
            // selectedIndex 1, tapping 1 calls nothing and tapping 0 calls onSelect(0).
            if (which != selectedIndex) {
                onSelect(which)
            }
        }
        setSingleChoiceItems(items.toTypedArray<CharSequence>(), selectedIndex, clickListener)
        show()
    }

    private fun enablePushNotifications(enable: Boolean) {
        // Routes the toggle to one of the view model's two notification calls.
        if (enable) accountViewModel.enableNotifications() else accountViewModel.disableNotifications()
    }

    /**
     * The view model confirms with UnitsChanged, which starts the shopping list sync.
     */
    internal fun changeUnits(units: UnitSystem) = accountViewModel.updateUnits(units)

    private fun changeLanguage(languageEnum: LanguageEnum) {
        accountViewModel.updateLanguage(languageEnum)
    }

    private fun triggerShoppingListSync() {
        // With KEEP, a request made while work with this name is pending or running is dropped.
        // Quick language and unit changes therefore run at most one cleanup at a time.
        WorkManager.getInstance(requireContext()).enqueueUniqueWork(
            SHOPPING_LIST_FORCE_WORK,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(ShoppingListCleanupWork::class.java)
        )
    }

    private fun turnPicturesConsentOn() = accountViewModel.updatePictureConsent(true)

    companion object {
        // Unique work name shared by every shopping list sync this fragment enqueues.
        private const val SHOPPING_LIST_FORCE_WORK = "SHOPPING_LIST_FORCED"
    }
}
