/*
 * Base activity for the mobile screens. In onCreate it forces phones into portrait when needed,
 * tints the status bar, sets up Cast when enabled, and turns a push payload into tracking plus a
 * stored external link that newStartUpGoOnIntent later reads. Fragment display goes through a
 * FragmentManagerDelegate created first in onCreate and cleared in onDestroy; every fragment that
 * is shown or reached through the back stack then configures the toolbar and title. Cast listeners
 * are attached in onResume and removed in onPause, and the back stack listener lives from onStart
 * to onStop. The other helpers cover logout and re-login, network confirmation dialogs, toolbar
 * blocking, background sizing and Lollipop-only transitions.
 */
package de.beltelio.app.beltelio.ui.base

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.app.TaskStackBuilder
import android.support.v4.util.Pair
import android.support.v7.app.ActionBar
import android.view.KeyEvent
import android.view.View
import android.view.Window

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.gcm.ZenvotoModel
import de.beltelio.app.beltelio.components.ExternalLinkTypeEnum
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.billing.BillingActivity
import de.beltelio.app.beltelio.ui.billing.WhatsNewActivity
import de.beltelio.app.beltelio.ui.billing.support.WhatsNewHelper
import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity
import de.beltelio.app.beltelio.ui.help.HelpActivity
import de.beltelio.app.beltelio.ui.nutrition.NutritionActivity
import de.beltelio.app.beltelio.ui.onboarding.OnboardingActivity
import de.beltelio.app.beltelio.ui.profile.ProfileActivity
import de.beltelio.app.beltelio.ui.programs.ProgramsActivity
import de.beltelio.app.beltelio.ui.recipes.list.RecipesActivity
import de.beltelio.app.beltelio.ui.recipes.shopping_list.ShoppingListActivity
import de.beltelio.app.beltelio.ui.settings.SettingsActivity
import de.beltelio.app.beltelio.ui.workouts.WorkoutsActivity
import de.beltelio.app.beltelio.util.Memory
import de.beltelio.app.beltelio.util.Rating
import de.beltelio.app.beltelio.util.SystemBarTintManager
import de.beltelio.app.beltelio.util.callback.LeakFreeSupportSharedElementCallback
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import com.beltelio.data.common.ObjectMapperHelper
import de.beltelio.app.beltelio.util.helper.UrlHelper
import de.beltelio.app.beltelio.util.helper.screen.MetricsHelper
import de.beltelio.app.beltelio.util.network.NetworkUtil
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import java.io.IOException

@SuppressLint("Registered")
open class BaseMobileActivity : BaseActivity(), FragmentManager.OnBackStackChangedListener {

    /**
     * True between onStart and onStop.
     */
    private var active = false
    /**
     * Current Cast session. It is refreshed in onResume and on a CONNECTED state change, and
     * cleared in onPause, so it is null while paused or when Cast is not set up.
     */
    var castSession: CastSession? = null
    var castContext: CastContext? = null
    var castSessionManager: SessionManager? = null
    private var castStateListener: CastStateListener? = null
    /**
     * Handles showing and saving fragments. It is null before onCreate and after onDestroy, and
     * then the fragment helpers below return null or -1.
     */
    private var delegate: FragmentManagerDelegate<BaseFragment<*>>? = null
    /**
     * Last re-login dialog, kept so askForReLogin can skip while one is still showing.
     */
    private var logoutDialog: AlertDialog? = null
    var tintManager: SystemBarTintManager? = null
    /**
     * Opt-in flag for Cast. It must already be true when this onCreate runs, because setupCast is
     * only tried there.
     */
    var castOnScreen: Boolean = false
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Last state applied by expandAndBlockToolbar. Both flags start false, so a first call with
     * expand and blocked both false changes nothing.
     */
    private var wasExpanded: Boolean = false
    private var wasBlocked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate is created before 'super.onCreate', as callbacks reached from there
        // may already use it.
        this.delegate = FragmentManagerDelegate.newInstance(this)
        super.onCreate(savedInstanceState)
        ActivityCompat.setEnterSharedElementCallback(this,
                LeakFreeSupportSharedElementCallback())
        ActivityCompat.setExitSharedElementCallback(this,
                LeakFreeSupportSharedElementCallback())
        if (needToChangeOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        tintManager = SystemBarTintManager(this)
        tintManager?.let {
            it.setStatusBarTintEnabled(true)
            it.setStatusBarTintResource(R.color.statusbar)
        }
        // isCastOnScreen also calls showIntentToUpdateServices, whatever it returns.
        if (isCastOnScreen()) {
            setupCast()
        }

        if (intent != null) {
            // first check if we received an intent from given push notification
            intent.extras?.let {
                // The payload path runs from the extras to the "payload" bundle to its "u" string,
                // which is parsed as a ZenvotoModel. A missing step or a failed parse skips both
                // tracking and link storage.
                it.getBundle("payload")?.let { remoteData ->
                    remoteData.getString("u")?.let { remoteMessage->
                        val zenvotoModel = getZenvotoData(remoteMessage)
                        zenvotoModel?.let {
                            it.campaignId?.let {
								ServiceLocator.tracking.track_app_open_push(it)
							}
                            // newStartUpGoOnIntent reads the stored link once and removes it, then
                            // routes the start-up by it.
                            it.beltelioUrl?.let { ServiceLocator.userSettings.setExternalLinkData(it) }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        val delegate = delegate
        // The delegate is cleaned and nulled before super.onDestroy, so any later fragment call
        // falls back to null or -1.
        delegate?.clean()
        this.delegate = null
        super.onDestroy()
    }

    /**
     * Forces portrait only on a non-tablet that is currently in landscape, unless
     * allowOnlySensorLandscape is overridden to return true. For example, a phone in landscape
     * gives true and a tablet in landscape gives false.
     */
    protected open fun needToChangeOrientation(): Boolean {
        return !allowOnlySensorLandscape()
                && !isTablet
                && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    protected open fun allowOnlySensorLandscape(): Boolean {
        return false
    }

    protected open fun shouldRegisterPush(): Boolean {
        return true
    }

    /**
     * Gives false for a null bundle and for an empty one, so only a bundle with entries counts as
     * restored state.
     */
    protected fun savedInstanceExists(savedInstanceState: Bundle?): Boolean {
        return savedInstanceState != null && !savedInstanceState.isEmpty
    }

    override fun onStart() {
        active = true
        super.onStart()
        // The back stack listener exists only while the activity is started and is removed in
        // onStop, so onBackStackChanged only runs for a started activity.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Parses the push string. An IOException is printed and yields null, and the caller then skips
     * the payload.
     */
    private fun getZenvotoData(remoteData: String): ZenvotoModel? {
        var model: ZenvotoModel? = null
        try {
			model = (ObjectMapperHelper.newObjectMapper().readValue(remoteData, ZenvotoModel::class.java))
        } catch (ex: IOException) {
			ex.printStackTrace()
        }

        return model
    }


    override fun onStop() {
        active = false
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onStop()
    }

    /**
     * Writes only to the support action bar and does not call super, so with no action bar the
     * title is dropped.
     */
    override fun setTitle(title: CharSequence) {
        val supportActionBar = supportActionBar
        supportActionBar?.title = title
    }

    override fun setTitle(titleId: Int) {
        val supportActionBar = supportActionBar
        supportActionBar?.setTitle(titleId)
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // When Cast is set up, the Cast context gets the key event first; super runs only when it
        // returns false.
        castContext?.let { return it.onDispatchVolumeKeyEventBeforeJellyBean(event) || super.dispatchKeyEvent(event) } ?: return super.dispatchKeyEvent(event)
    }

    /**
     * Asks the current fragment to configure the toolbar and title. With no current fragment the
     * toolbar is left untouched.
     */
    protected fun configureToolbar(supportActionBar: ActionBar?) {
        val currentFragment = getCurrentFragment()
        if (currentFragment != null) {
            currentFragment.configureToolbar(supportActionBar)
            updateTitle(currentFragment)
        }
    }

    /**
     * A non-null dynamic title wins. Otherwise titleRes is used only when it is positive, so 0
     * keeps the existing title.
     */
    private fun updateTitle(current: BaseFragment<*>) {
        val dynamicTitle = current.getDynamicTitle()
        if (dynamicTitle == null) {
            val res = current.titleRes
            if (res > 0) {
                setTitle(res)
            }
        } else {
            setTitle(dynamicTitle)
        }
    }

    /**
     * Returns exactly one intent: the route for a stored external link if one exists, otherwise
     * the dashboard. The link is removed as it is read, so it is used only once.
     */
    fun newStartUpGoOnIntent(): List<Intent> {
        val list = mutableListOf<Intent>()
        val externalLink = ServiceLocator.userSettings.getAndRemoveExternalLinkData()
        if (externalLink != null) {
            list.add(startUpByExternalLink(externalLink))
        } else {
            list.add(startUpWithNormalFlow())
        }
        return list
    }

	/**
	 * Appends the What's New screen to the caller's list only when WhatsNewHelper reports entries.
	 */
	fun addAdditionalIntentsToNormalFlow(intents: MutableList<Intent>) {
		val whatsNew = WhatsNewHelper.getWhatsNew(this)

		// add What's New
		if (!whatsNew.isEmpty()) {
			intents.add(WhatsNewActivity.newIntent(whatsNew))
		}
	}

    private fun startUpWithNormalFlow(): Intent {
        // Dashboard intent with NEW_TASK and CLEAR_TASK, so it replaces the current task.
        return DashboardActivity.newIntent().also { addClearStackCapabilities(it) }
    }

    /**
     * Saves the link's id, if any, then maps the link's type to an intent; an unknown type falls
     * back to the dashboard. Only that fallback carries the clear-task flags.
     */
    private fun startUpByExternalLink(data: String): Intent {
        val uh = UrlHelper.from(data)
        if (uh.hasId()) {
            ServiceLocator.userSettings.externalLinkId = uh.id
        }
        val type = uh.type
        return ExternalLinkTypeEnum.getIntentByType(type) ?: startUpWithNormalFlow()
    }

    /**
     * Acts only when this is the task root, the fragment back stack is empty and a parent intent
     * exists. It then rebuilds the parent stack, so back leads to the dashboard instead of leaving
     * the app.
     */
    override fun backToMainBackPressed() {
        if (isTaskRoot && supportFragmentManager.backStackEntryCount == 0) {
            parentActivityIntent?.let {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(it).startActivities()
            }
        }
    }

    /**
     * Only the listed screens get a parent: a launcher intent for DashboardActivity that clears
     * the task and recreates it above home. Any other activity gets null, so backToMainBackPressed
     * does nothing for it.
     */
    override fun getParentActivityIntent(): Intent? {
        val splashClassName = DashboardActivity::class.java.name
        val parentTypes = arrayListOf<Class<*>>()
        parentTypes.add(ProgramsActivity::class.java)
        parentTypes.add(WorkoutsActivity::class.java)
        parentTypes.add(RecipesActivity::class.java)
        parentTypes.add(ProfileActivity::class.java)
        parentTypes.add(SettingsActivity::class.java)
        parentTypes.add(HelpActivity::class.java)
        parentTypes.add(NutritionActivity::class.java)
        parentTypes.add(ShoppingListActivity::class.java)
        // contains compares exact classes, so a subclass of a listed activity gets null.
        if (parentTypes.contains(this.javaClass)) {
            val splashIntent = Intent(Intent.ACTION_MAIN)
            splashIntent.component = ComponentName(this, splashClassName)
            splashIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            return splashIntent
        }

        return null
    }

	/**
	 * Lazily builds the client, only for Google Play builds.
	 */
	fun getGoogleApiClient(): GoogleApiClient? {
        // Built once and cached for this activity. Builds not for Google Play always get null.
        // Connected here; auto-manage, which takes an AndroidX FragmentActivity, is not used.
        if (App.storeIsGooglePlay() && googleApiClient == null) {
			val signInConf = GoogleSignInOptions
					.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestEmail()
					.requestProfile()
					.requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", true)
					.requestScopes(Scope(getString(R.string.google_plus_auth)))
					.build()
			googleApiClient = GoogleApiClient.Builder(this)
					.addApi(Auth.GOOGLE_SIGN_IN_API, signInConf)
					.build().also { it.connect() }
		}

		return googleApiClient
	}

	/**
	 * Only enable cast if the SDK is available
	 */
	fun isCastOnScreen(): Boolean {
		showIntentToUpdateServices()
		return App.storeIsGooglePlay() && !App.isServiceUpdateRequired() && castOnScreen
	}

	/**
	 * Setup Cast listener in case it is available.
	 */
	private fun setupCast() {
		// Cast is set up only when the store is Google Play and services need no update.
		if (App.storeIsGooglePlay() && !App.isServiceUpdateRequired()) {
			try {
				castStateListener = object : CastStateListener {
					// Only CONNECTED refreshes the session; other states keep the previous value
					// until onResume or onPause.
					override fun onCastStateChanged(i: Int) {
						if (i == CastState.CONNECTED) {
							castSession = if (castSessionManager != null)
								castSessionManager!!.currentCastSession
							else
								null
						}
					}
				}

				castContext = CastContext.getSharedInstance(this)
				castSessionManager = if (castContext != null) castContext!!.sessionManager else null
			} catch (ignored: RuntimeException) {
				castStateListener = null
				castContext = null
				castSession = null
			}
		}
	}

	override fun onResume() {
		// Get the session
		castSession = if (castSessionManager != null) castSessionManager!!.currentCastSession else null

		// Add castStateListener if set
		if (castStateListener != null && castContext != null) {
			castContext!!.addCastStateListener(castStateListener!!)
		}
		super.onResume()
	}

    override fun onPause() {
        super.onPause()
        // Removes the listener added in onResume. The session is dropped here and fetched again on
        // the next resume.
        castStateListener?.let { listener -> castContext?.removeCastStateListener(listener) }
        castSession = null
    }

    /**
     * Order of steps: services and contact data are cleared, the onboarding screen is started, and
     * rating settings are cleared. Then this activity and those below it with the same affinity
     * are finished, unless this one is already destroyed.
     */
    fun logout() {
        ServiceLocator.cleanup()
        com.zenvoto.Zenvoto.clearContact()
        startActivity(OnboardingActivity.newIntent())
        Rating.getInstance().clearSettingsParam(app)
        if (!isDestroyed) {
            finishAffinity()
        }
    }

	/**
	 * Keeps to a single dialog at a time. Cancelling the dialog also leads to logout, so closing
	 * it any way ends the session.
	 */
	override fun askForReLogin() {
		if (logoutDialog?.isShowing == true) {
			return
		}
        val dialog = AlertDialog.Builder(this)
				.setTitle(R.string.beltelio_title)
				.setMessage(R.string.session_has_expired)
				.setPositiveButton(R.string.ok) { _, _ -> logout() }
				.setIcon(android.R.drawable.ic_dialog_alert)
        dialog.setOnCancelListener { logout() }
		// show() returns the dialog, which is kept so the isShowing check above can see it.
		logoutDialog = dialog.show()
	}

    fun isPortrait(): Boolean {
        val o = resources.configuration.orientation
        return o == Configuration.ORIENTATION_PORTRAIT || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
    }


    /**
     * Read from the isTablet boolean resource, which may differ by resource qualifier.
     */
    val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    val isTabletPortrait: Boolean
        get() {
            return isTablet && isPortrait()
        }

    val isTabletLandscape: Boolean
        get() {
            return isTablet && !isPortrait()
        }

    /**
     * Replaces any existing flags instead of adding to them.
     */
    private fun addClearStackCapabilities(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    /**
     * Starts the intent in a new, cleared task with a fade in and fade out.
     */
    protected fun startActivityAndClearStack(intent: Intent) {
        addClearStackCapabilities(intent)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun startTrainingActivity() {
        startActivityAndClearStack(DashboardActivity.newIntent())
    }

    /**
     * Applies only when expand or blocked differs from the last call. The layout params must be
     * CoordinatorLayout.LayoutParams, and any behavior that is set must be a
     * BlockableAppBarLayoutBehavior, or the casts throw.
     */
    fun expandAndBlockToolbar(
            appBarLayout: AppBarLayout, expand: Boolean,
			blocked: Boolean) {
        if (wasExpanded != expand || wasBlocked != blocked) {
            wasBlocked = blocked
            wasExpanded = expand
            appBarLayout.setExpanded(expand)
            (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior?.let {
                (it as BlockableAppBarLayoutBehavior).isBlocked = blocked
            }
        }
    }

    protected val isActivityNotRunning: Boolean
        get() = isDestroyed || isFinishing

    /**
     * Each back stack change reconfigures the toolbar and title from the fragment that is now
     * current.
     */
    override fun onBackStackChanged() {
        configureToolbar(supportActionBar)
    }

	/**
	 * When purchases are allowed, it tracks the go-premium click and opens billing for the given
	 * resource. Otherwise BillingActivity.unableToProceed handles it.
	 */
	fun notPremiumUser(resourceId: Long, resourceTitle: String) {
		if (ServiceLocator.accountManager.isPurchaseAllowed) {
			val tracking = ServiceLocator.tracking
			tracking.track_go_premium_clicked(0, null, -1)
			startActivity(BillingActivity.newIntent(null, 0, resourceTitle, resourceId))
		} else {
			BillingActivity.unableToProceed(this)
		}
	}

	/**
	 * There are three outcomes: Wi-Fi succeeds at once, another kind of connection asks the user
	 * through handleLackOfWifi, and no connection shows an info dialog without ever calling the
	 * callback.
	 */
	fun askForNetworkConfirmation(callback: NetworkUtil.NetworkConfirmationCallback) {
		if (NetworkUtil.hasAnyConnection()) {
			if (NetworkUtil.with(this).hasWifi()) {
				callback.networkConfirmationSucceeded()
			} else {
				handleLackOfWifi(callback)
			}
		} else {
			handleLackOfNetwork()
		}
	}

	private fun handleLackOfNetwork() {
		AlertDialog.Builder(this)
				.setTitle(R.string.error_network_issue_networkfragment)
				.setMessage(R.string.network_issue)
				.setIcon(Draw.loadVector(R.drawable.ic_warning).colorRes(R.color.primary).render())
				.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
				.show()
	}

	/**
	 * OK reports success, while Cancel or cancelling the dialog reports failure, so each way of
	 * closing it calls the callback once.
	 */
	private fun handleLackOfWifi(callback: NetworkUtil.NetworkConfirmationCallback) {
		val dialog = AlertDialog.Builder(this)
				.setTitle(R.string.network_no_wifi_title)
				.setMessage(R.string.network_no_wifi_message)
				.setPositiveButton(R.string.ok) { dialog, _ ->
					dialog.dismiss()
					callback.networkConfirmationSucceeded()
				}
				.setNegativeButton(R.string.cancel) { dialog, _ ->
					dialog.dismiss()
					callback.networkConfirmationFailed()
				}
		dialog.setOnCancelListener { callback.networkConfirmationFailed() }
		dialog.show()
	}

    /**
     * Needs the RAM check at 1.2 and a shorter screen side above 720. A 720x1280 screen fails,
     * since 720 is not above 720.
     */
    protected fun deviceCanRunHighQualityBackground(): Boolean {
        return Memory.hasDecentAmountOfRam(1.2F) && Math.min(getScreenHeight(), getScreenWidth()) > 720
    }

    private fun deviceCanRunMidQualityBackground(): Boolean {
        return Memory.hasDecentAmountOfRam(0.8F) && Math.min(getScreenHeight(), getScreenWidth()) > 480
    }

    /**
     * Picks a background size by tier, oriented like the screen. A 1080x1920 portrait screen that
     * passes the 1.2 RAM check gives 1080x1920. A 720x1280 screen drops to mid and gives 720x1280
     * if the 0.8 RAM check passes, else 480x854.
     */
    val recommendedWidthHeight: Pair<Int, Int>
        get() = if (deviceCanRunHighQualityBackground())
                if (getScreenWidth() > getScreenHeight()) Pair(1920, 1080) else Pair(1080, 1920)
            else if (deviceCanRunMidQualityBackground())
                if (getScreenWidth() > getScreenHeight()) Pair(1280, 720) else Pair(720, 1280)
            else if (getScreenWidth() > getScreenHeight()) Pair(854, 480) else Pair(480, 854)

    val density: Int
        get() {
            return MetricsHelper.getDensity()
        }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected fun createSharedElements(): List<Pair<View, String>> {
        val res = ArrayList<Pair<View, String>>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decor = window.decorView
            var statusBar = decor.findViewById<View>(android.R.id.statusBarBackground)
			if (statusBar != null) {
				res.add(Pair.create<View, String>(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
			}
            val navBar = decor.findViewById<View>(android.R.id.navigationBarBackground)
			if (navBar != null) {
				res.add(Pair.create<View, String>(navBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
			}
        }
        return res
    }

    /**
     * Does nothing below Lollipop. It must be paired with startPostponedEnterTransitionChecked, or
     * the entering transition stays postponed.
     */
    protected fun postponeEnterTransitionChecked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportPostponeEnterTransition()
        }
    }

    protected fun startPostponedEnterTransitionChecked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportStartPostponedEnterTransition()
        }
    }

    /**
     * Window features must be requested before content is set, so these two helpers belong early
     * in onCreate.
     */
    protected fun requestFeatureActivityTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(android.view.Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
    }

    protected fun requestFeatureContentTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS)
        }
    }

    protected fun saveCurrentFragment(outState: Bundle) {
        delegate?.saveCurrentFragment(outState)
    }

    /**
     * Null when there is no delegate.
     */
    protected open fun getCurrentFragment(): BaseFragment<*>? {
        return delegate?.currentFragment
    }

    /**
     * Returns the delegate's result, or -1 when the delegate is gone. When the fragment is shown,
     * the callback configures the toolbar and title for it.
     */
    fun showFragment(fragment: BaseFragment<*>): Int {
        return delegate?.showFragment(fragment,
                object : SimpleTypedCallback<BaseFragment<*>> {
                    override fun apply(target: BaseFragment<*>) {
                        showFragmentCallback(target)
                    }
                }) ?: -1

    }

    protected fun showFragment(fragment: BaseFragment<*>, addToBackStack: Boolean): Int {
        return delegate?.showFragment(fragment,
                addToBackStack,
                object : SimpleTypedCallback<BaseFragment<*>> {
                    override fun apply(target: BaseFragment<*>) {
                        showFragmentCallback(target)
                    }
                }) ?: -1
    }

    protected fun showFragment(fragment: BaseFragment<*>,
                               adapter: SimpleTypedCallback<FragmentTransaction>): Int {
        return delegate?.showFragment(fragment, adapter,
                object : SimpleTypedCallback<BaseFragment<*>> {
                    override fun apply(target: BaseFragment<*>) {
                        showFragmentCallback(target)
                    }
                }) ?: -1
    }

    protected fun showFragment(fragment: BaseFragment<*>, addToBackStack: Boolean,
                               adapter: SimpleTypedCallback<FragmentTransaction>): Int {
        return delegate?.showFragment(fragment, addToBackStack, adapter,
                object : SimpleTypedCallback<BaseFragment<*>> {
                    override fun apply(target: BaseFragment<*>) {
                        showFragmentCallback(target)
                    }
                }) ?: -1
    }

    /**
     * These getSavedFragment overloads forward to the delegate and give null when it is gone.
     */
    fun getSavedFragment(bundle: Bundle?,
                         defaultFragmentClass: Class<out BaseFragment<*>>): BaseFragment<*>? {
        return delegate?.getSavedFragment(bundle, defaultFragmentClass)
    }

    fun getSavedFragment(bundle: Bundle?, key: String,
                         defaultFragmentClass: Class<out BaseFragment<*>>): BaseFragment<*>? {
        return delegate?.getSavedFragment(bundle, defaultFragmentClass, key)
    }

    fun getSavedFragment(bundle: Bundle?): BaseFragment<*>? {
        return delegate?.getSavedFragment(bundle)
    }

    fun getSavedFragment(bundle: Bundle?, defaultFragment: BaseFragment<*>): BaseFragment<*>? {
        return delegate?.getSavedFragment(bundle, defaultFragment)
    }

    fun getSavedFragment(bundle: Bundle?, key: String,
                         defaultFragment: BaseFragment<*>): BaseFragment<*>? {
        return delegate?.getSavedFragment(bundle, defaultFragment, key)
    }

    /**
     * Shared by all showFragment overloads.
     */
    private fun showFragmentCallback(target: BaseFragment<*>) {
        target.configureToolbar(supportActionBar)
        updateTitle(target)
    }
}
