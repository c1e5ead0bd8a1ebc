/*
 * Builds the settings screen and keeps its switches in step with the stored account, user settings
 * and music selection. onViewCreated picks a layout variant from the account type, then wires the
 * newsletter, push, music and consent switches. Each switch keeps its OnCheckedChangeListener in
 * its tag, and setCheckedSafely detaches it around every programmatic change, so only user taps
 * run handlers. Consent changes go through DataConsentViewModel, whose LiveData observers,
 * registered in onCreate, write the outcome back to the switches. When a confirmation dialog is
 * refused or cancelled, the switch is reset from the stored user value.
 */
package de.beltelio.app.beltelio.ui.settings

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.CardView
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.zenvoto.Zenvoto

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.components.provider.vitals.VitalDataProvider
import de.beltelio.app.beltelio.components.users.AccountType
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.billing.BillingActivity
import de.beltelio.app.beltelio.util.MusicServiceEnum
import de.beltelio.app.beltelio.viewmodel.DataConsentViewModel

import beltelio.rest.dto.v1.user.UserV1Dto

import retrofit2.Call

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Works with the hosting SettingsActivity through controller, which may be null, so every
 * controller call is a safe call that quietly does nothing when it is absent.
 */
class SettingsFragment : NetworkCallFragment<SettingsActivity>() {

    @BindView(R.id.logout) lateinit var logout: TextView
    @BindView(R.id.txt_username) lateinit var username: TextView
    @BindView(R.id.txt_plan_info) lateinit var txtPlanInfo: TextView
    @BindView(R.id.switch_email) lateinit var switchEmail: SwitchCompat
    @BindView(R.id.push_notifications) lateinit var pushNotifications: SwitchCompat
    @BindView(R.id.switch_consent_vital_data) lateinit var switchConsentVitalData: SwitchCompat
    @BindView(R.id.switch_consent_pictures) lateinit var switchConsentPictures: SwitchCompat
    @BindView(R.id.txt_newsletter_explanation) lateinit var txtNewsLetterExplanation: TextView
    @BindView(R.id.switch_video_music) lateinit var switchVideoMusic: SwitchCompat
    @BindView(R.id.switch_spotify) lateinit var switchSpotify: SwitchCompat
    @BindView(R.id.register) lateinit var register: TextView
    @BindView(R.id.change_password) lateinit var changePassword: TextView
    @BindView(R.id.go_premium) lateinit var goPremium: ImageView
    @BindView(R.id.go_premium_text) lateinit var goPremiumText: TextView
    @BindView(R.id.cardview_go_premium) lateinit var cardViewGoPremium: CardView

    /**
     * Created in onCreate, before any view exists; the consent dialogs only call its patch methods
     * and read the results through its LiveData.
     */
    private lateinit var model: DataConsentViewModel

    override val viewLayoutId: Int
        get() = R.layout.fragment_settings

    override val titleRes: Int
        get() = R.string.title_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or missing value in either stream counts as not consented, because only == true
        // checks the switch.
        model = obtainViewModel(DataConsentViewModel::class.java)
        model.picturesConsentUpdated.observe(this, Observer {
            setCheckedSafely(switchConsentPictures, it == true)
        })
        model.vitalConsentUpdated.observe(this, Observer {
            // Only an explicit false replaces the vital data provider with a fresh instance; null
            // leaves the current provider in place.
            if (it == false) ServiceLocator.accountManager.vitalDataProvider = VitalDataProvider.newInstance()
            setCheckedSafely(switchConsentVitalData, it == true)
        })
        observeLoadingStatus(model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDarkText()

        // PREMIUM_PAUSED and FREEMIUM share the limited layout, and any other type asks for a new
        // login; the switch setups below still run in every case.
        when (ServiceLocator.accountManager.accountType) {
            AccountType.PREMIUM -> setupPremiumUI()
            AccountType.PREMIUM_PAUSED, AccountType.FREEMIUM -> setupLimitedUI()
            AccountType.INACTIVE -> setupInactiveUI()
            AccountType.GUEST -> setupGuestUI()
            else -> controller?.askForReLogin()
        }
        setupEmailOptIn()
        setupPushEnabled()
        setupMusic()
        setupDataPrivacy()
    }

    private fun setupDataPrivacy() {
        // The listener is only stored here, not installed; setCheckedSafely below installs it, and
        // it must run after the tag is set because it casts the tag.
        switchConsentVitalData.tag = CompoundButton.OnCheckedChangeListener { _, checked ->
            if (checked)
                showPopupToTurnVitalDataConsentOn()
            else
                showPopupToTurnVitalDataConsentOff()
        }
        switchConsentPictures.tag = CompoundButton.OnCheckedChangeListener { _, checked ->
            if (checked)
                turnPicturesConsentOn()
            else
                showPopupToTurnPicturesConsentOff()

        }
        // A null user leaves both consent switches unchecked.
        setCheckedSafely(switchConsentVitalData, ServiceLocator.accountManager.user?.storeVitalData == true)
        setCheckedSafely(switchConsentPictures, ServiceLocator.accountManager.user?.storePictures == true)
    }

    /**
     * Turning pictures consent on needs no confirmation; the observer then sets the switch to
     * whatever the model reports.
     */
    private fun turnPicturesConsentOn() {
        model.patchPicturesConsent(true)
    }

    /**
     * The user has already flipped the switch off. Only the positive button sends the change,
     * while the negative button or a cancel by back press or outside tap restores the stored
     * storePictures value.
     */
    private fun showPopupToTurnPicturesConsentOff() {
        context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)
            builder.setTitle(R.string.settings_consent_pictures_popup_off_title)
                    .setMessage(R.string.settings_consent_pictures_popup_off_message)
                    .setPositiveButton(R.string.settings_consent_pictures_popup_off_positive) { _, _ ->
                        model.patchPicturesConsent(false)
                    }
                    .setNegativeButton(R.string.settings_consent_pictures_popup_off_negative) { _, _ ->
                        setCheckedSafely(switchConsentPictures, ServiceLocator.accountManager.user?.storePictures == true)
                    }
                    .setOnCancelListener {
                        setCheckedSafely(switchConsentPictures, ServiceLocator.accountManager.user?.storePictures == true)
                    }
                    .show()
        }
    }

    /**
     * Opting in to vital data asks for a weight in WeightFieldView, which is sent together with
     * the consent.
     */
    private fun showPopupToTurnVitalDataConsentOn() {
        context?.let { ctx ->
            val contentView = WeightFieldView(ctx)
            val builder = AlertDialog.Builder(ctx)
                    .setTitle(R.string.settings_consent_vital_data_popup_on_title)
                    .setMessage(R.string.settings_consent_vital_data_popup_on_message)
                    // real handler is set after show() so the dialog stays open on invalid input
                    .setPositiveButton(R.string.settings_consent_vital_data_popup_on_positive) { _, _ -> }
                    .setNegativeButton(R.string.settings_consent_vital_data_popup_on_negative) { _, _ ->
                        setCheckedSafely(switchConsentVitalData, ServiceLocator.accountManager.user?.storeVitalData == true)
                    }
                    .setOnCancelListener {
                        setCheckedSafely(switchConsentVitalData, ServiceLocator.accountManager.user?.storeVitalData == true)
                    }
            builder.setView(contentView)
            val contentDialog = builder.show()
            // getButton only returns the button once show() has run, so this override has to come
            // after it. If validation fails the dialog stays open; dismiss() does not fire the
            // cancel listener, so a valid entry leaves the switch on until the observer reports.
            contentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                if (contentView.validateInput()) {
                    model.patchVitalConsent(true, contentView.weight)
                    contentDialog.dismiss()
                }
            }
        }
    }

    /**
     * Same pattern as the pictures dialog: only the positive button patches consent, and any other
     * exit restores storeVitalData.
     */
    private fun showPopupToTurnVitalDataConsentOff() {
        context?.let { ctx ->
            val builder = AlertDialog.Builder(ctx)
            builder.setTitle(R.string.settings_consent_vital_data_popup_off_title)
                    .setMessage(R.string.settings_consent_vital_data_popup_off_message)
                    .setPositiveButton(R.string.settings_consent_vital_data_popup_off_positive) { _, _ ->
                        model.patchVitalConsent(false)
                    }
                    .setNegativeButton(R.string.settings_consent_vital_data_popup_off_negative) { _, _ ->
                        setCheckedSafely(switchConsentVitalData, ServiceLocator.accountManager.user?.storeVitalData == true)
                    }
                    .setOnCancelListener {
                        setCheckedSafely(switchConsentVitalData, ServiceLocator.accountManager.user?.storeVitalData == true)
                    }
                    .show()
        }
    }

    /**
     * The two music switches exclude each other. Checking one silently unchecks the other, and
     * unchecking one clears the service only if the other is also off.
     */
    private fun setupMusic() {
        switchVideoMusic.tag = CompoundButton.OnCheckedChangeListener { _, checked ->
            if (checked) {
                // Because the change is made silently, the Spotify listener does not run here and
                // does not send NONE before BELTELIO is set.
                setCheckedSafely(switchSpotify, false)
                controller?.setMusicService(MusicServiceEnum.BELTELIO)
            } else {
                // This branch only runs on a user tap. With Spotify on, the Beltelio switch is
                // already off, so the selection stays unchanged.
                if (!switchSpotify.isChecked) {
                    controller?.setMusicService(MusicServiceEnum.NONE)
                }
            }
        }

        switchSpotify.tag = CompoundButton.OnCheckedChangeListener { _, checked ->
            if (checked) {
                setCheckedSafely(switchVideoMusic, false)
                // Unlike the Beltelio switch, no service is set here. checkSelectedMusicService is
                // public so the switches can be resynced from the stored selection afterwards.
                controller?.startSpotifyFlow()
            } else {
                // Example: Spotify on and video music off, and the user turns Spotify off, so both
                // are off and NONE is sent.
                if (!switchVideoMusic.isChecked) {
                    controller?.setMusicService(MusicServiceEnum.NONE)
                }
            }
        }

        // Sets the starting switch states from the stored selection.
        checkSelectedMusicService()
    }

    /**
     * Any value other than BELTELIO or SPOTIFY leaves both switches unchecked, and so does a null
     * controller or null settings.
     */
    fun checkSelectedMusicService() {
        val selectedMusicService = controller?.musicSettings?.musicSelectedConfig
        setCheckedSafely(switchVideoMusic, MusicServiceEnum.BELTELIO == selectedMusicService)
        setCheckedSafely(switchSpotify, MusicServiceEnum.SPOTIFY == selectedMusicService)
    }

    @Suppress("unused")
    @OnClick(R.id.txt_plan_info)
    fun onPlanInfoClick() {
        // Only an inactive account reacts to a tap on the plan info; every other type ignores it.
        when(ServiceLocator.accountManager.accountType) {
            AccountType.INACTIVE -> {
                BillingActivity.unableToProceed(controller)
            }
            else -> {
            }
        }
    }

    private fun setupEmailOptIn() {
        // Does nothing without a user or when the new state matches the stored newsletter flag,
        // which also keeps repeated events from sending duplicate requests.
        switchEmail.tag = CompoundButton.OnCheckedChangeListener { _, checked ->
            val user = ServiceLocator.accountManager.user
            if (user != null && checked != user.newsletter) {
                // Sent without UI feedback, and the local user below is updated at once without
                // waiting for the response.
                sendRequestNoUIFeedback(object : BeltelioCallBuilder<UserV1Dto>() {
                    override fun buildCall(): Call<UserV1Dto> {
                        val dtoBuilder = UserV1Dto.builder().withNewsletter(checked)
                        if (!checked) {
                            // On opt-out the server copy gets Long.MIN_VALUE as the acceptance
                            // date, while the local copy at the builder below gets null.
                            dtoBuilder.withNewsletterAcceptanceDate(Long.MIN_VALUE)
                        }
                        return ServiceLocator.webService.updateUser(user.id, dtoBuilder.build())
                    }
                })

                val userV1Builder = user.newBuilder().withNewsletter(checked)
                if (!checked) {
                    userV1Builder.withNewsletterAcceptanceDate(null)
                }
                ServiceLocator.accountManager.updateUser(userV1Builder.build())
            }
        }
        updateNewsletterTexts()
        // The explanation text is worked out from the stored user before the switch state is set.
        setCheckedSafely(switchEmail, ServiceLocator.accountManager.user?.newsletter == true)
    }

    /**
     * Opted in with no acceptance date shows the email-sent text, opted in with a date shows the
     * cancel hint, and anything else, including no user, hides the text.
     */
    private fun updateNewsletterTexts() {
        val user = ServiceLocator.accountManager.user
        if (user != null && user.newsletter == true) {
            val acceptanceDate = user.newsletterAcceptanceDate
            if (acceptanceDate == null) {
                txtNewsLetterExplanation.setText(R.string.newsletter_email_sent)
                txtNewsLetterExplanation.visibility = View.VISIBLE
            } else {
                txtNewsLetterExplanation.setText(R.string.newsletter_you_can_cancel_it)
                txtNewsLetterExplanation.visibility = View.VISIBLE
            }
        } else {
            txtNewsLetterExplanation.visibility = View.GONE
        }
    }

    private fun setupPushEnabled() {
        // Stores the preference first, then registers or clears push. The starting state comes
        // from userSettings, not from the user object.
        pushNotifications.tag = CompoundButton.OnCheckedChangeListener { _, checked ->
            ServiceLocator.userSettings.setPushEnabled(checked)
            enablePushNotifications(checked)
        }
        setCheckedSafely(pushNotifications, ServiceLocator.userSettings.isPushEnabled)
    }

    private fun enablePushNotifications(enable: Boolean) {
        if (enable) {
            // Both branches act on a user tap only, because the initial setCheckedSafely call
            // suppresses the listener.
            app.engageMobileToPush()
        } else {
            Zenvoto.clearContact()
        }
    }

    // The switch's listener is kept in its tag so the state can be changed without triggering it
    private fun setCheckedSafely(switch: SwitchCompat, value: Boolean) {
        // Detaching first means the isChecked assignment fires no handler. The tag must hold a
        // listener, or the cast of null fails.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = value
        switch.setOnCheckedChangeListener(switch.tag as CompoundButton.OnCheckedChangeListener)
    }

    /**
     * The colour is read through App.context rather than the fragment's context. Tapping the plan
     * info for this account type opens the unable-to-proceed flow in onPlanInfoClick.
     */
    private fun setupInactiveUI() {
        setupUsername()
        txtPlanInfo.setText(R.string.inactive)
        txtPlanInfo.setTextColor(ContextCompat.getColor(App.context, R.color.inactive_80))

        register.visibility = View.GONE
        logout.visibility = View.VISIBLE

        setupPasswordUI()
        showOrHidePremiumButton()
    }

    private fun setupPremiumUI() {
        setupUsername()
        // Both the subscription type and a non-zero expiration are needed. If either is missing,
        // for example an expiration of 0L, the network-issue text is shown instead.
        if (ServiceLocator.accountManager.subscriptionType != null &&
                ServiceLocator.accountManager.premiumExpirationDate != 0L) {
            txtPlanInfo.text = String.format(getString(R.string.premium_user),
                    ServiceLocator.accountManager.subscriptionType,
                    getPremiumEndDate(ServiceLocator.accountManager.premiumExpirationDate)
            )
        } else {
            txtPlanInfo.setText(R.string.error_network_issue_networkfragment)
        }

        register.visibility = View.GONE
        logout.visibility = View.VISIBLE

        setupPasswordUI()
        showOrHidePremiumButton()
    }

    /**
     * Used for both paused premium and freemium accounts, so both show the free-user label.
     */
    private fun setupLimitedUI() {
        setupUsername()
        txtPlanInfo.setText(R.string.free_user)

        register.visibility = View.GONE
        logout.visibility = View.VISIBLE

        setupPasswordUI()
        showOrHidePremiumButton()
    }

    /**
     * Guests get no username or password change but do see the register entry. Logout is shown for
     * every account type.
     */
    private fun setupGuestUI() {
        username.visibility = View.GONE
        txtPlanInfo.setText(R.string.free_user)

        register.visibility = View.VISIBLE
        logout.visibility = View.VISIBLE
        changePassword.visibility = View.GONE

        showOrHidePremiumButton()
    }

    /**
     * Without a user the username view keeps whatever visibility the layout gives it.
     */
    private fun setupUsername() {
        if (ServiceLocator.accountManager.user != null) {
            username.visibility = View.VISIBLE
            username.text = ServiceLocator.accountManager.user?.username ?: ""
        }
    }

    private fun setupPasswordUI() {
        // The password change is offered only to accounts that sign in with credentials.
        changePassword.visibility = if (ServiceLocator.accountManager.usesCredentials()) View.VISIBLE else View.GONE
    }

    @Suppress("unused")
    @OnClick(R.id.logout)
    fun onLogoutClick() {
        ServiceLocator.tracking.track_log_out_clicked()
        controller?.logout()
    }

    @Suppress("unused")
    @OnClick(R.id.cardview_go_premium, R.id.go_premium, R.id.go_premium_text)
    fun onGoPremiumClick() {
        if (ServiceLocator.accountManager.isPurchaseAllowed) {
            // Opens billing with empty arguments; when purchases are not allowed, the same
            // unable-to-proceed flow as for inactive accounts is used.
            startActivity(BillingActivity.newIntent(null, 0L, null, 0L))
        } else {
            BillingActivity.unableToProceed(controller)
        }
    }

    @Suppress("unused")
    @OnClick(R.id.change_password)
    fun onChangePasswordClick() {
        controller?.onChangePasswordClick()
    }

    @Suppress("unused")
    @OnClick(R.id.register)
    fun onRegisterClick() {
        controller?.onRegisterClick()
    }

    /**
     * The card is shown only when purchases are allowed. A failing promotion check is logged and
     * leaves the button text as the layout set it.
     */
    private fun showOrHidePremiumButton() {
        if (ServiceLocator.accountManager.isPurchaseAllowed) {
            cardViewGoPremium.visibility = View.VISIBLE

            try {
                if (ServiceLocator.purchasesManager.isPromotionAvailable) {
                    goPremiumText.setText(R.string.go_premium_promotion_button_text)
                } else {
                    goPremiumText.setText(R.string.go_premium_button_text)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            cardViewGoPremium.visibility = View.GONE
        }
    }

    /**
     * Takes epoch milliseconds and formats them as day.month.year in the default locale. 0L gives
     * null, which setupPremiumUI never passes because it checks for 0L first.
     */
    private fun getPremiumEndDate(premiumEndDate: Long): String? {
        return if (premiumEndDate != 0L) {
            val dateObject = Date(premiumEndDate)
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dateObject)
        } else {
            null
        }
    }
}
