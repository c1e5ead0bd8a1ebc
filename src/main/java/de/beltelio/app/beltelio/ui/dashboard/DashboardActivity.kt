/*
 * Runs the dashboard screen. onCreate sets up the collapsing header with a greeting for the time
 * of day, hides the premium button for premium accounts and restores a saved DashboardFragment.
 * Card events that arrive through DashboardController go to whichever fragment is current, and
 * that fragment must implement the same interface. While the activity is resumed, an app bar
 * offset listener fades the title as the header collapses. Results from other screens either
 * reload the whole activity or pass to the current fragment, and the menu and trial popups depend
 * on plan and account state read from ServiceLocator.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.NestedScrollView
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindDimen
import butterknife.BindView
import butterknife.OnClick

import com.google.android.gms.cast.framework.CastButtonFactory

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.video.ResourceData
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.DrawerActivity
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.billing.BillingActivity
import de.beltelio.app.beltelio.ui.billing.TrialFinishedActiveFragment
import de.beltelio.app.beltelio.ui.billing.TrialFinishedInactiveFragment
import de.beltelio.app.beltelio.ui.dashboard.resource.PlanDayResourceData
import de.beltelio.app.beltelio.ui.training.settings.TrainingSettingsActivity
import de.beltelio.app.beltelio.util.background.BlurRadius
import de.beltelio.app.beltelio.util.helper.BackgroundInterface
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.helper.createBackground
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.v1.plan.PlanV1Dto

import java.util.Calendar

import kotlin.math.abs

class DashboardActivity : DrawerActivity(), DashboardController, BackgroundInterface {
    @BindView(R.id.img_dashboard_background) lateinit var imgDashboardBackground: ImageView
    @BindView(R.id.appbar) lateinit var appbar: AppBarLayout
    @BindView(R.id.txt_title) lateinit var txtTitle: TextView
    @BindView(R.id.img_gradient) lateinit var imgGradient: ImageView
    @BindView(R.id.img_goal_gradient) lateinit var imgOverlayGoalGradient: ImageView
    @BindView(R.id.collapsing_toolbar) lateinit var collapsingToolbar: CollapsingToolbarLayout
    @BindView(R.id.btn_premium) lateinit var btnPremium: View
    @BindView(R.id.scroll_view_dashboard) lateinit var scrollViewDashboard: NestedScrollView
    @BindDimen(R.dimen.dashboard_title_plan_margin_top) @JvmField var dashboardTitlePlanMarginTop = 0
    @BindDimen(R.dimen.dashboard_title_no_plan_margin_top) @JvmField var dashboardTitleNoPlanMarginTop = 0
    @BindDimen(R.dimen.dashboard_title_plan_margin_bottom) @JvmField var dashboardTitlePlanMarginBottom = 0
    @BindDimen(R.dimen.dashboard_title_no_plan_margin_bottom) @JvmField var dashboardTitleNoPlanMarginBottom = 0
    @BindDimen(R.dimen.tablet_dashboard_width) @JvmField var tabletDashboardWidth = 0
    @BindDimen(R.dimen.material_margin) @JvmField var materialMargin = 0
    /**
     * True when the account is not premium. It is set once in onCreate and nothing in this class
     * updates it later.
     */
    var hasPremiumButton: Boolean = false

    override val navItemId: Int
        get() = R.id.nav_my_training

    override fun onCreate(savedInstanceState: Bundle?) {
        super.castOnScreen = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Clears the window background, so the backdrop comes from the image view that
        // getBackgroundImage returns.
        window.setBackgroundDrawable(null)
        hasPremiumButton = !ServiceLocator.accountManager.isPremium()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            // Both titles are blanked so that the greeting in txtTitle is the only title shown.
            actionBar.title = ""
            collapsingToolbar.title = ""
        }
        configureWelcomeMessage()
        if (!hasPremiumButton) {
            btnPremium.visibility = View.GONE
        }

        // Set restored Fragment if it is.
        val fragment = getSavedFragment(savedInstanceState, DashboardFragment::class.java) as DashboardFragment?
        if (fragment != null) {
            showFragment(fragment, false)
        }
    }

    /**
     * Waits until a layout pass gives the scroll view a non-zero width and height before
     * requesting focus. The listener removes itself on that pass, so focus is requested once, and
     * passes with a zero size leave it attached.
     */
    fun executeAfterMeasured() {
        val v = scrollViewDashboard
        // Requests focus once the scroll view has been laid out with a real size
        v.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                if (v.measuredWidth > 0 && v.measuredHeight > 0) {
                    v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    v.requestFocus()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Added in onResume and removed in onPause, so the title only fades while the screen is in
        // the foreground.
        appbar.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    override fun onPause() {
        appbar.removeOnOffsetChangedListener(onOffsetChangedListener)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveCurrentFragment(outState)
    }

    private val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        private var lastScale = 1f
        // -1 means the range has not been read yet. It is read on the first callback and kept from
        // then on.
        private var scrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (scrollRange == -1) scrollRange = appBarLayout.totalScrollRange
            val totalScroll = scrollRange + verticalOffset
            // Example: range 200 and offset -50 give totalScroll 150 and scale 0.75, which becomes
            // 0.55 after the 0.2 cut. A fully expanded bar (offset 0) gives exactly 1, which skips
            // the cut. A fully collapsed bar gives 0, which becomes -0.2.
            var scale: Float = if (totalScroll > 0) totalScroll.toFloat() / scrollRange else 0f
            if (scale != 1f) scale -= 0.2f
            // The alpha is only pushed when it has moved more than 0.1 from the last pushed value,
            // which limits updates while scrolling.
            if (abs(scale - lastScale) > 0.1f) {
                onAppbarOffsetChanged(scale)
                lastScale = scale
            }
        }
    }

    fun onAppbarOffsetChanged(scale: Float) {
        txtTitle.alpha = scale
    }

    private fun changeTitleMargins(marginTop: Int, marginBottom: Int) {
        val layoutParams = txtTitle.layoutParams as CollapsingToolbarLayout.LayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, marginTop, layoutParams.rightMargin, marginBottom)
        txtTitle.layoutParams = layoutParams
    }

    fun configureToolbarAndBackground(plans: List<PlanV1Dto>) {
        createBackground()
    }

    /**
     * Morning is checked before evening, and anything else gets the general greeting. The
     * first-name suffix is appended only when the account returns a non-empty first name.
     */
    private fun configureWelcomeMessage() {
        val calendar = Calendar.getInstance()

        var welcomeString: String
        if (DateHelper.isMorning(calendar.time)) {
            welcomeString = getString(R.string.welcome_morning)
        } else if (DateHelper.isEvening(calendar.time)) {
            welcomeString = getString(R.string.welcome_evening)
        } else {
            welcomeString = getString(R.string.welcome_general)
        }

        if (!TextUtils.isEmpty(ServiceLocator.accountManager.getFirstName())) {
            welcomeString += getString(R.string.welcome_first_name, ServiceLocator.accountManager.getFirstName())
        }
        txtTitle.text = welcomeString
    }

    /**
     * The card callbacks cast the current fragment to DashboardController. If no fragment is
     * current, or the fragment does not implement the interface, the cast throws.
     */
    override fun removeCard(item: DashboardItem) {
        (getCurrentFragment() as DashboardController).removeCard(item)
    }

    override fun notifyCollapsed(item: DashboardItem) {
        (getCurrentFragment() as DashboardController).notifyCollapsed(item)
    }

    override fun notifyExpanded(item: DashboardItem) {
        (getCurrentFragment() as DashboardController).notifyExpanded(item)
    }

    /**
     * Restarts the screen with its own launch intent, and the new start has no transition
     * animation. Because finish runs before startActivity, the old instance closes and a fresh one
     * runs onCreate again.
     */
    fun reloadDashboard() {
        val i = intent
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        startActivity(i)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        createOptionsMenu(menu)
        // The cast route button is added only when isCastOnScreen is true.
        if (isCastOnScreen()) {
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Without any plan the tap does nothing but is still consumed. Non-premium accounts
            // are sent to billing. Premium accounts open settings with REQUEST_PLAN_CHANGE, and
            // that result is handled in onActivityResult.
            R.id.menu_training_settings -> {
                if (ServiceLocator.planManager.hasAnyPlan()) {
                    if (ServiceLocator.accountManager.isPremium()) {
                        val intent = TrainingSettingsActivity.newIntent()
                        this.startActivityForResult(intent, IntentCode.REQUEST_PLAN_CHANGE)
                    } else {
                        BillingActivity.unableToProceed(this)
                    }
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_REFRESH_DASHBOARD reloads the screen whatever the request code was, because it is
        // checked first.
        if (resultCode == IntentCode.RESULT_REFRESH_DASHBOARD) {
            reloadDashboard()
        } else if (requestCode == IntentCode.REQUEST_PLAN_CHANGE && resultCode == IntentCode.RESULT_PLAN_CHANGED) {
            reloadDashboard()
        } else if (requestCode == IntentCode.REQUEST_VIDEO_PLAYER && resultCode == Activity.RESULT_OK) {
            // The resource_data extra acts only as a guard. If the intent or the extra is missing,
            // the method returns without passing the result to the fragment.
            val resourceData = data
                    ?.getSerializableExtra("resource_data") as ResourceData?
                    ?: return
            val currentFragment = getCurrentFragment()
            currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun createOptionsMenu(menu: Menu) {
        // Without an active plan, the no-menu variant is inflated instead.
        var menuId = R.menu.menu_training
        if (!ServiceLocator.planManager.hasActivePlan()) {
            menuId = R.menu.menu_training_no_menu
        }
        menuInflater.inflate(menuId, menu)
        val settingsItem = menu.findItem(R.id.menu_training_settings)
        if (settingsItem != null) {
            // The settings icon is tinted only when the inflated menu contains that item.
            Draw.loadVector(R.drawable.ic_nav_settings).colorRes(R.color.app_bar_dark_icon).into(settingsItem)
        }
    }

    /**
     * Shows at most one trial popup per call, and nothing happens once the active-trial popup has
     * been seen. An inactive plan shows the inactive popup once. Otherwise the active popup shows
     * when all workouts are finished, or when the plan is active and the inactive popup has not
     * been seen. Since && binds tighter than ||, a finished plan shows it whatever the inactive
     * flag says.
     */
    fun showConversionPopups(plans: List<PlanV1Dto>) {

        if (ServiceLocator.userSettings.didSeeTrialActive()) return

        val resourceData = PlanDayResourceData.newInstance(plans)
        if (resourceData.isInactive() && !ServiceLocator.userSettings.didSeeTrialInactive()) {
            val intent = PopupLoaderActivity.newPopupIntent(TrialFinishedInactiveFragment::class.java)
            startActivity(intent)
            ServiceLocator.userSettings.setDidSeeTrialInactive(true)
        } else if (resourceData.hasFinishedAllWorkouts() || resourceData.isActive() && !ServiceLocator.userSettings.didSeeTrialInactive()) {
            val intent = PopupLoaderActivity.newPopupIntent(TrialFinishedActiveFragment::class.java)
            startActivity(intent)
            ServiceLocator.userSettings.setDidSeeTrialActive(true)
        }
    }


    /**
     * Leads to the same billing path that non-premium accounts reach from the settings menu item.
     */
    @OnClick(R.id.btn_premium)
    fun onPremiumClicked() {
        BillingActivity.unableToProceed(this)
    }

    /**
     * The views and blur setting below are what this activity supplies as a BackgroundInterface,
     * and the blur is always none.
     */
    override fun getBackgroundImage(): ImageView = imgDashboardBackground

    override fun getGradientImage(): ImageView? = imgGradient

    override fun getOverlayImage(): ImageView = imgOverlayGoalGradient

    override fun blurRadius(): BlurRadius = BlurRadius.NONE

    /**
     * Phones use the standard margin. Tablets centre a fixed-width column. For example, a screen
     * width of 1200 and a column width of 800 give a margin of 200 on each side.
     */
    val marginDashboard: Int
        get() = if (!isTablet) {
            materialMargin
        } else {
            (getScreenWidth() - tabletDashboardWidth) / 2
        }

    /**
     * Screen width minus both side margins. In the tablet example, 1200 - 2 × 200 gives 800, which
     * matches the column width. Integer division can leave it one pixel wider when the difference
     * is odd.
     */
    val cardWidth: Int
        get() = getScreenWidth() - marginDashboard * 2

    companion object {

        /**
         * Builds the launch intent through BaseActivity.newIntent. It adds no extras of its own.
         */
        @JvmStatic
        fun newIntent(): Intent {
            return BaseActivity.newIntent(DashboardActivity::class.java)
        }
    }
}
