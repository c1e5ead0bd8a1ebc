/*
 * Shows the user's profile screen, which hosts a set of fragments and keeps a shared
 * VitalDataProvider loading vital and challenge data while the screen is in the foreground. The
 * activity registers as a DataSetChangeListener in onResume and unregisters in onPause. Each
 * change pushed by the provider can update the height part of the subheader and run one-shot
 * callbacks. The height and consent dialogs store those callbacks, and data-consent view-model
 * events trigger a full reload. It also fades the header as the app bar collapses, and it swaps in
 * detail, edit and nav-spinner states on request from its fragments.
 */
package de.beltelio.app.beltelio.ui.profile

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.github.mikephil.charting.utils.Utils

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.options.ChallengeOptions
import de.beltelio.app.beltelio.components.provider.vitals.DataSetChangeListener
import de.beltelio.app.beltelio.components.provider.vitals.ProfileData
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataChallenge
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataPaged
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType
import de.beltelio.app.beltelio.components.provider.vitals.VitalDataProvider
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.DrawerActivity
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity
import de.beltelio.app.beltelio.ui.settings.HeightFieldView
import de.beltelio.app.beltelio.ui.settings.WeightFieldView
import de.beltelio.app.beltelio.util.rectifierFactor
import de.beltelio.app.beltelio.util.callback.SimpleCallback
import de.beltelio.app.beltelio.util.glide.CircleImageTarget
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw
import de.beltelio.app.beltelio.viewmodel.DataConsentViewModel

import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto

/**
 * Receives provider updates through onDataChanged, which refreshes the header and runs whichever
 * pending callback matches the changed type.
 */
class ProfileActivity : DrawerActivity(), DataSetChangeListener {

    @BindView(R.id.collapsing_toolbar) lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.appbar) lateinit var appbar: AppBarLayout
    @BindView(R.id.subheader) lateinit var subHeader: TextView
    @BindView(R.id.nav_spinner) lateinit var navSpinner: Spinner
    @BindView(R.id.img_profile) lateinit var imgProfile: ImageView
    /**
     * Set in onCreate from the account manager; every use goes through a safe call, so each call
     * does nothing while this is null.
     */
    private var provider: VitalDataProvider? = null
    /**
     * Cached height text for the subheader; it keeps its previous value when vital data storage is
     * not allowed.
     */
    private var heightString: String? = null
    /**
     * One-shot callbacks stored by the dialogs. The BMI one runs on the next BMI change, the other
     * on the next change of any type; each is cleared after it runs.
     */
    private var callbackAfterReloadBMI: (() -> Unit)? = null
    private var callbackAfterReload: (() -> Unit)? = null
    private lateinit var model: DataConsentViewModel
    /**
     * True until the first loadAllData call has issued its requests.
     */
    var firstRun = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile)
        setSupportActionBar(toolbar)
        model = obtainViewModel(DataConsentViewModel::class.java)
        provider = ServiceLocator.accountManager.vitalDataProvider
        // On recreation, restores the fragment saved under "current_fragment_tag". The nullable
        // cast lets the elvis fall back to a fresh ProfileFragment when nothing was saved.
        val fragment = when {
            savedInstanceState != null -> supportFragmentManager.getFragment(savedInstanceState, "current_fragment_tag")
            else -> null
        } as BaseFragment<*>? ?: ProfileFragment()
        showFragment(fragment, addToBackStack = false)

        // Must run before convertDpToPixel below, because MPAndroidChart's Utils needs a context
        // to know display metrics.
        Utils.init(this)

        // Fades the profile image and subheader out while the toolbar collapses
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Fade distance of 100dp, in pixels.
            internal val fadeSizePixels = Utils.convertDpToPixel(100f)

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing. For
                // example, with a fade size of 300px and an offset of -150, alpha is 0.5; past
                // -300, both views stay at 0.
                if (fadeSizePixels + verticalOffset >= 0) {
                    val alpha: Float = (fadeSizePixels + verticalOffset) / fadeSizePixels
                    imgProfile.alpha = alpha
                    subHeader.alpha = alpha
                } else {
                    imgProfile.alpha = 0f
                    subHeader.alpha = 0f
                }
            }
        })

        // Both observers reload base and vital data only when the event value is true; false or
        // null is ignored.
        model.vitalConsentUpdated.observe(this, Observer {
            if (it == true) {
                loadBaseAndVitalData()
            }
        })

        model.heightUpdated.observe(this, Observer {
            if (it == true) {
                loadBaseAndVitalData()
            }
        })
    }

    /**
     * Delegates to the inherited overload, supplying this screen's app bar.
     */
    fun expandAndBlockToolbar(expand: Boolean, block: Boolean) {
        expandAndBlockToolbar(appbar, expand, block)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current fragment so onCreate can restore it under the same key.
        saveCurrentFragment(outState)
    }

    override fun onResume() {
        // Registers before loading, so change callbacks produced by this load already reach the
        // activity.
        provider?.addCallback(this)
        loadAllData()
        super.onResume()
    }

    /**
     * Base and vital data load at once. Challenges load immediately if all ChallengeOptions are
     * present; otherwise they load only after the options fetch completes. firstRun is cleared
     * before that fetch returns.
     */
    private fun loadAllData() {
        loadBaseAndVitalData()
        val options = ChallengeOptions.getInstance()
        if (options.isAnyEmpty()) {
            options.fetch(object : SimpleCallback {
                override fun apply() {
                    loadChallenges()
                }

            })
        } else {
            loadChallenges()
        }
        firstRun = false
    }

    private fun loadBaseAndVitalData() {
        // Cancel comes first so requests still in flight cannot deliver results into the freshly
        // reset state before the new load starts.
        provider?.run {
            cancel()
            reset()
            load()
        }
    }

    private fun loadChallenges() {
        provider?.run {
            cancelChallenge()
            resetChallenge()
            loadChallengeData()
        }
    }

    override fun onPause() {
        // Cancels the base and vital loading and unregisters, so no callbacks reach the activity
        // while it is paused.
        provider?.cancel()
        provider?.removeCallback(this)
        super.onPause()
    }

    fun showFitnessProfile() {
        startActivity(FitnessCheckActivity.newIntent())
    }

    /**
     * Lets fragments subscribe to the same provider; they are responsible for removing themselves
     * again.
     */
    fun addDataSetChangeListener(listener: DataSetChangeListener) {
        provider?.addCallback(listener)
    }

    fun removeDataSetChangeListener(listener: DataSetChangeListener) {
        provider?.removeCallback(listener)
    }

    fun requestBMI(withDelay: Int) {
        // Handler() binds to the calling thread's looper, so requestBaseData runs there after
        // withDelay milliseconds.
        Handler().postDelayed({
            requestBaseData()
        }, withDelay.toLong())
    }

    /**
     * Three cases. If storage is allowed and a last value exists, the height is divided by its
     * rectifierFactor and formatted. If storage is allowed but no value exists, an enter-height
     * prompt is shown. If storage is not allowed, the old text is kept.
     */
    private fun updateHeightHeader(height: ProfileDataPaged<AbstractVitalV1Dto>?) {
        heightString = when {
            ServiceLocator.accountManager.storeVitalDataAllowed() && height != null && height.last != null
            -> getString(R.string.subheader_profile_height, height.last!!.value / ProfileDataType.Height.rectifierFactor)
            ServiceLocator.accountManager.storeVitalDataAllowed() -> getString(R.string.enter_height)
            else -> heightString
        }
        updateSubHeader()
    }

    /**
     * Builds "age - height". The separator is added only when both parts are present, so either
     * part alone appears without it, and with neither the subheader becomes empty.
     */
    fun updateSubHeader() {
        val data: StringBuilder = StringBuilder()
        val user = ServiceLocator.accountManager.user
        if (user != null) {
            user.birthDate?.run { data.append(getString(R.string.subheader_profile_age, DateHelper.getAgeInYears(this))) }
        }

        if (!TextUtils.isEmpty(heightString)) {
            if (data.isNotEmpty()) {
                data.append(" - ")
            }
            data.append(heightString)
        }
        subHeader.text = data.toString()
    }

    /**
     * Height changes update the header and BMI changes fire the BMI callback. After any type, the
     * general callback fires and is cleared.
     */
    override fun onDataChanged(type: ProfileDataType, data: ProfileData) {
        data?.let {
            when (type) {
                ProfileDataType.Height -> updateHeightHeader(data as ProfileDataPaged<AbstractVitalV1Dto>)
                ProfileDataType.BMI -> executeCallbackAfterReloadBMI()
                else -> {}
            }
        }
        executeCallbackAfterReload()
    }

    /**
     * Clearing after invoke makes each stored callback run at most once.
     */
    private fun executeCallbackAfterReloadBMI() {
        callbackAfterReloadBMI?.invoke()
        callbackAfterReloadBMI = null
    }

    private fun executeCallbackAfterReload() {
        callbackAfterReload?.invoke()
        callbackAfterReload = null
    }

    /**
     * Vector-icon variant: draws the icon on a circle background, inset by the spacing_12 padding.
     */
    fun loadImageProfile(imageRes: Int) {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_12)
        imgProfile.setBackgroundResource(R.drawable.profile_circle)
        imgProfile.setColorFilter(ContextCompat.getColor(this, R.color.darkText))
        Draw.loadVector(imageRes)
                .colorRes(R.color.primary)
                .into(imgProfile)
        imgProfile.setPadding(padding, padding, padding, padding)
    }

    fun loadImageProfile(url: String) {
        // Undoes the background, color filter and padding that the vector variant sets, so
        // switching to a photo leaves none of them behind.
        imgProfile.setBackgroundResource(0)
        imgProfile.clearColorFilter()
        imgProfile.setPadding(0, 0, 0, 0)
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .centerCrop()
                .into(CircleImageTarget(imgProfile))
    }

    /**
     * Maps the data type to its detail fragment. Replace needs a non-null fragment, so only the
     * listed types can be shown.
     */
    fun showDetails(sharedView: View?, type: ProfileDataType, id: String?) {
        // The transition name is read up front; the shared element is added only when a view was
        // passed, and it needs that name.
        val transitionName = sharedView?.let { ViewCompat.getTransitionName(it) }
        val fragment = when (type) {
            ProfileDataType.Calories -> CaloriesFragment.newInstance()
            ProfileDataType.BMI -> BMIFragment.newInstance()
            ProfileDataType.Weight,
            ProfileDataType.Waist,
            ProfileDataType.Hip,
            ProfileDataType.Thigh,
            ProfileDataType.Challenge -> ChartFragment.newInstance(type, id)
            ProfileDataType.FitnessCheck -> ProfileFitnessCheckResultFragment.newInstance(type)
            else -> null
        }
        supportFragmentManager?.beginTransaction()?.run {
            replace(R.id.fragment_container, fragment!!)
            sharedView?.also {
                addSharedElement(sharedView, transitionName!!)
            }
            // Pushed on the back stack so Back returns to the previous fragment.
            addToBackStack(null)
        }?.commit()

    }

    /**
     * Opens the edit form for the type of the given data, on the back stack.
     */
    fun showEditScreen(data: ProfileData) {
        val fragment = EditMeasureFragment.newInstance(data.type)
        showFragment(fragment, true)
    }

    fun showEditProfile() {
        showFragment(EditProfileFragment(), true)
    }

    /**
     * Default is a light foreground on a dark background; inverse swaps the two colors for the
     * bar, its scrim and both title states.
     */
    fun setToolbarColor(inverse: Boolean) {
        var foreground = ContextCompat.getColor(this, R.color.background_white)
        var background = ContextCompat.getColor(this, R.color.darkText)
        if (inverse) {
            foreground = ContextCompat.getColor(this, R.color.darkText)
            background = ContextCompat.getColor(this, R.color.background_white)
        }

        appbar.setBackgroundColor(background)
        collapsingToolbarLayout.setBackgroundColor(background)
        collapsingToolbarLayout.setContentScrimColor(background)
        collapsingToolbarLayout.setCollapsedTitleTextColor(foreground)
        collapsingToolbarLayout.setExpandedTitleColor(foreground)
    }

    fun showEditPicture() {
        showFragment(EditPictureFragment(), true)
    }

    fun goToPrograms() {
        navigateToItem(R.id.nav_programs)
    }

    fun setupNavSpinner(adapter: SpinnerAdapter, onItemSelectedListener: AdapterView.OnItemSelectedListener, selectedPosition: Int) {
        // The title is cleared so the spinner takes its place. The isInitialized check skips the
        // spinner setup if the view is not bound yet, and the tag keeps the selected position.
        title = ""
        if (this::navSpinner.isInitialized) {
            navSpinner.run {
                this.adapter = adapter
                setSelection(selectedPosition)
                tag = selectedPosition
                visibility = View.VISIBLE
                this.onItemSelectedListener = onItemSelectedListener
            }
        }
    }

    fun destroyNavSpinner() {
        if (this::navSpinner.isInitialized) {
            // Detaches the listener and adapter and hides the spinner, then restores the normal
            // action bar setup.
            navSpinner.run {
                onItemSelectedListener = null
                this.adapter = null
                visibility = View.GONE
            }
        }
        configureToolbar(supportActionBar)
    }

    override fun setTitle(title: CharSequence) {
        if (this::collapsingToolbarLayout.isInitialized) {
            // An empty title is replaced by a single space before it is set.
            collapsingToolbarLayout.title = if (TextUtils.isEmpty(title)) " " else title
        }
    }

    override fun setTitle(titleId: Int) {
        if (this::collapsingToolbarLayout.isInitialized) {
            collapsingToolbarLayout.title = getString(titleId)
        }
    }

    /**
     * Unchecked cast of the provider's list; returns null when there is no provider.
     */
    fun getData(): MutableList<ProfileData>? = provider?.getData() as MutableList<ProfileData>?

    fun getData(type: ProfileDataType): ProfileData? = provider?.getData(type)

    fun getData(type: ProfileDataType, id: String?): ProfileData? = provider?.getData(type, id)

    /**
     * Reports false when no provider is set.
     */
    fun hasData(type: ProfileDataType): Boolean = provider?.hasData(type) ?: false

    fun hasChallenge(challengeId: String): Boolean = provider?.hasChallenge(challengeId) ?: false

    /**
     * Adds the height locally and refreshes the header from the provider's current Height data,
     * without waiting for a change callback.
     */
    fun addHeight(height: AbstractVitalV1Dto) {
        provider?.addHeights(listOf(height))
        val data = provider?.getData(ProfileDataType.Height)
        updateHeightHeader(data as ProfileDataPaged<AbstractVitalV1Dto>?)
    }

    fun requestBaseData() {
        provider?.requestBaseData()
    }

    /**
     * Asks for weight while turning vital consent on. The callback is stored only after a valid
     * submit and runs on the next data change of any type.
     */
    fun showPopupToTurnVitalDataConsentOn(callbackAfter: (() -> Unit)? = null) {
        val input = WeightFieldView(this)
        val alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.settings_consent_vital_data_popup_on_title)
                .setMessage(R.string.settings_consent_vital_data_popup_on_message)
                .setPositiveButton(R.string.settings_consent_vital_data_popup_on_positive) { _, _ -> }
                .setNegativeButton(R.string.settings_consent_vital_data_popup_on_negative) { _, _ -> }
                .setOnCancelListener {
                }
                .setView(input)
                .show()
        // Replacing the positive button's listener after show() stops the automatic dismiss, so
        // invalid input keeps the dialog open.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (input.validateInput()) {
                    model.patchVitalConsent(true, input.weight)
                    alertDialog.dismiss()
                    callbackAfterReload = callbackAfter
                }
            }
        })
    }

    /**
     * The BMI variant adds its own title and message. A valid height is sent to the view model,
     * and the callback runs only on the next BMI change.
     */
    fun showPopupToProvideHeight(callbackAfter: (() -> Unit)? = null, heightType: HeightType = HeightType.BMI) {
        val input = HeightFieldView(this)
        val alertDialogBuilder = AlertDialog.Builder(this)
                .setTitle(if (heightType == HeightType.BMI) R.string.unlock_bmi_card else R.string.enter_height)

        if (heightType == HeightType.BMI) {
            alertDialogBuilder.setMessage(R.string.unlock_bmi_message)
        }

        alertDialogBuilder.setPositiveButton(R.string.settings_consent_vital_data_popup_on_positive) { _, _ -> }
                .setOnCancelListener {
                }
                .setView(input)

        val alertDialog = alertDialogBuilder.show()
        // Overridden after show() for the same reason as in the consent dialog: the dialog closes
        // only on valid input.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (input.validateInput()) {
                    model.addVitalHeight(input.getHeightValue())
                    alertDialog.dismiss()
                    callbackAfterReloadBMI = callbackAfter
                }
            }
        })
    }

    @OnClick(R.id.subheader)
    fun onSubHeaderClick() {
        // Offers the height dialog only when vital storage is allowed and the provider reports no
        // height. With no provider, the comparison with false fails and nothing is shown.
        if (ServiceLocator.accountManager.storeVitalDataAllowed()) {
            if (provider?.hasHeightVital() == false) {
                showPopupToProvideHeight(null, HeightType.SUB_HEADER)
            }
        }
    }

    /**
     * Highlights the profile entry in the navigation drawer.
     */
    override val navItemId: Int
        get() = R.id.nav_profile

    override fun onChallengeChanged(challengeId: String, data: ProfileDataChallenge) {

    }

    companion object {
        @JvmStatic
        fun newIntent(): Intent {
            // Builds the launch intent through the shared BaseActivity helper.
            return BaseActivity.newIntent(ProfileActivity::class.java)
        }
        const val EXTRA_PROFILE_DATA_TYPE = "profile_data"
        const val EXTRA_CHALLENGE_ID = "challenge_id"
    }
}
