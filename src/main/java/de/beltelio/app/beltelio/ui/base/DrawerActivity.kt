/*
 * Base activity for screens with a navigation drawer, a toolbar and a premium promotion popup.
 * onPostCreate wires the drawer toggle, marks the current screen's menu item, syncs the toolbar
 * with the fragment back stack and registers two local broadcast receivers, which onDestroy
 * unregisters. onStart fetches products, and a successful response may show the PromotionPopup,
 * whose reference in popupPromotion is cleared by every dismiss path. Choosing a drawer item
 * closes the drawer first and starts the target activity after a short delay. The drawer header is
 * rebuilt only while userProfileNeedsRefresh is set.
 */
package de.beltelio.app.beltelio.ui.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.NavigationView
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.menu.DrawerSelector
import de.beltelio.app.beltelio.ui.base.menu.MenuHeader
import de.beltelio.app.beltelio.ui.billing.BillingActivity
import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity
import de.beltelio.app.beltelio.ui.help.HelpActivity
import de.beltelio.app.beltelio.ui.nutrition.NutritionActivity
import de.beltelio.app.beltelio.ui.profile.ProfileActivity
import de.beltelio.app.beltelio.ui.programs.ProgramsActivity
import de.beltelio.app.beltelio.ui.recipes.list.RecipesActivity
import de.beltelio.app.beltelio.ui.recipes.shopping_list.ShoppingListActivity
import de.beltelio.app.beltelio.ui.settings.SettingsActivity
import de.beltelio.app.beltelio.ui.workouts.WorkoutsActivity
import de.beltelio.app.beltelio.util.glide.CircleImageTarget
import de.beltelio.app.beltelio.util.helper.LocalBroadcastHelper
import de.beltelio.app.beltelio.util.resources.drawable.Draw

import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.product.ProductV1Dto

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open base class whose concrete subclasses must override navItemId.
 */
@SuppressLint("Registered")
open class DrawerActivity : BaseMobileActivity(), FragmentManager.OnBackStackChangedListener, CustomBackAction, DrawerSelector {

    @BindView(R.id.drawer_layout)
    lateinit var drawerLayout: DrawerLayout
    @BindView(R.id.navigation_view)
    lateinit var navigationView: NavigationView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Exposes the bound drawer view to the DrawerSelector contract.
     */
    override val navView: NavigationView
        get() = navigationView

    /**
     * Created lazily in setupUserProfile once the header's nav_my_training view exists;
     * setItemChecked asks it first.
     */
    var header: MenuHeader? = null
    /**
     * Cached by setupPremiumMenu; until it is found, the visibility and title updates below are
     * no-ops through safe calls.
     */
    private var menuItemPromotions: MenuItem? = null
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Non-null while a popup instance is live; close, go premium, back, dismiss and state saving
     * all set it back to null.
     */
    private var popupPromotion: PromotionPopup? = null
    /**
     * Starts true so the first drawer state change fills the header; the refresh broadcast sets it
     * again and a completed setupUserProfile clears it.
     */
    private var userProfileNeedsRefresh = true

    /**
     * Runs on every return to the foreground, so the product fetch, and with it a possible popup,
     * repeats each time.
     */
    override fun onStart() {
        super.onStart()
        setupPremiumMenu()
        checkPromotions()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Called after the layout is inflated, so the toolbar belongs to the current view
        // hierarchy.
        setSupportActionBar(toolbar)
    }

    /**
     * An open popup is dismissed here and a flag records it, so onPostCreate of the recreated
     * activity can rebuild it sized for the new screen.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (popupPromotion != null) {
            popupPromotion!!.dismiss()
            outState.putBoolean(BUNDLE_KEEP_PROMOTION, true)
        }
        popupPromotion = null
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Restores the popup only when the saved flag is set and no instance exists yet.
        if (savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_KEEP_PROMOTION, false)) {
            if (popupPromotion == null) showPromotion()
        }
        // Lookup is skipped once the item is cached; it runs before setupDrawerLayout so that
        // call's visibility and title updates reach the item.
        setupPremiumMenu()

        setupDrawerLayout()
        setItemChecked(navItemId)
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Called once directly so the indicator and lock mode match a back stack that is already
        // populated, such as restored fragments.
        onBackStackChanged()

        // The action strings must match what senders broadcast; each registration is paired with
        // an unregister in onDestroy.
        LocalBroadcastHelper.register(this, updateUserReceiver, "MENU_SHOULD_REFRESH")
        // Checked once at creation and again whenever the SHOW_INACTIVE_ACTIVITY broadcast
        // arrives.
        showInactiveActivity()
        LocalBroadcastHelper.register(this, showInactiveReceiver, "SHOW_INACTIVE_ACTIVITY")
    }

    override fun onDestroy() {
        // The toggle is null when setupDrawerLayout never ran.
        if (actionBarDrawerToggle != null) drawerLayout.removeDrawerListener(actionBarDrawerToggle!!)

        supportFragmentManager.removeOnBackStackChangedListener(this)
        LocalBroadcastHelper.unregister(this, updateUserReceiver)
        LocalBroadcastHelper.unregister(this, showInactiveReceiver)
        super.onDestroy()
    }

    /**
     * Forces a header rebuild on demand; when the activity is not running it returns before the
     * flag is set.
     */
    private val updateUserReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // target activity is not running
            if (this@DrawerActivity.isActivityNotRunning) return

            userProfileNeedsRefresh = true
            setupUserProfile()
        }
    }

    private val showInactiveReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showInactiveActivity()
        }
    }

    /**
     * Both the app flag and a paused or blocked subscription must hold; the app is told it was
     * shown before BillingActivity.unableToProceed is called.
     */
    private fun showInactiveActivity() {
        if (app.showInactiveActivity() && ServiceLocator.accountManager.isSubscriptionPausedOrBlocked()) {
            app.inactiveActivityWasShown()
            BillingActivity.unableToProceed(this)
        }
    }

    /**
     * An empty back stack shows the drawer icon and allows swiping; any pushed fragment shows the
     * Up arrow and locks the drawer closed, so the toolbar click goes to onBackPressed via the
     * listener set in setupDrawerLayout.
     */
    override fun onBackStackChanged() {
        val entryCount = supportFragmentManager.backStackEntryCount
        if (entryCount == 0) {
            // not using the back stack:
            if (actionBarDrawerToggle != null) {
                actionBarDrawerToggle!!.isDrawerIndicatorEnabled = true
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(false)
                it.setDisplayShowHomeEnabled(true)
            }
        } else if (entryCount > 0) {
            if (actionBarDrawerToggle != null) {
                actionBarDrawerToggle!!.isDrawerIndicatorEnabled = false
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            supportActionBar?.let { it.setDisplayHomeAsUpEnabled(true) }
        }

        // Redraws the toolbar icon after the indicator flag changed.
        actionBarDrawerToggle?.syncState()

        // Make sure the action bar shows the correct buttons for current screen:
        invalidateOptionsMenu()
    }

    /**
     * When the header claims the id, settings and help are unchecked and the loop is skipped;
     * otherwise the first top-level menu item with a matching id is checked and no other item is
     * touched.
     */
    private fun setItemChecked(itemId: Int) {
        if (header != null && header!!.setHeaderChecked(itemId)) {
            navigationView.menu.findItem(R.id.nav_settings).isChecked = false
            navigationView.menu.findItem(R.id.nav_help).isChecked = false
            return  // my training menu item selected
        }
        for (i in 0 until navigationView.menu.size()) {
            val menuItem = navigationView.menu.getItem(i)
            if (menuItem.itemId != itemId) continue
            navigationView.menu.getItem(i).isChecked = true
            break
        }
    }

    private fun setupDrawerLayout() {
        // Every selection goes through chooseMenuItem, which delays the navigation.
        navigationView.setNavigationItemSelectedListener({ chooseMenuItem(it) })
        actionBarDrawerToggle = object : ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            // While the drawer is open, this activity is registered as a custom back action, so
            // onCustomBackAction closes the drawer instead of leaving.
            override fun onDrawerOpened(drawerView: View) {
                addCustomOnBackPressAction(this@DrawerActivity)
            }

            override fun onDrawerClosed(drawerView: View) {
                removeCustomOnBackPressAction(this@DrawerActivity)
            }

            // Fires on every drag and settle change; the refresh flag keeps repeat calls from
            // rebuilding the header.
            override fun onDrawerStateChanged(newState: Int) {
                setupUserProfile()
            }
        }.also { actionBarDrawerToggle ->
            actionBarDrawerToggle.toolbarNavigationClickListener = View.OnClickListener { onBackPressed() }
            drawerLayout.addDrawerListener(actionBarDrawerToggle)
            actionBarDrawerToggle.syncState()
        }
        actionBarDrawerToggle?.syncState()
        // handlePromotion(false) only sets the menu title here and never opens the popup.
        setGoPremiumMenuVisibility(ServiceLocator.accountManager.isPurchaseAllowed)
        handlePromotion(false)
    }

    /**
     * Early returns leave the flag set, so the next drawer state change retries.
     */
    private fun setupUserProfile() {
        // check if profile user object is persisted
        val user = ServiceLocator.accountManager.user
        if (!userProfileNeedsRefresh || user == null) {
            return
        }
        if (header == null) {
            // check if menu was initialized
            if (findViewById<View>(R.id.nav_my_training) == null) {
                return
            } else header = MenuHeader(this)
        }
        header?.let {
            val options = BitmapFactory.Options()
            // RGB_565 takes two bytes per pixel instead of four for the header logo.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.logo_symbol, options)

            it.imgHeaderLogo.setImageDrawable(BitmapDrawable(resources, bitmap))

            val imgProfile: ImageView? = it.imgProfile

            imgProfile?.let { image: ImageView ->
                if (user.pictureUrl != null) {
                    // Clears padding that an earlier fallback pass may have added.
                    image.setPadding(0, 0, 0, 0)
                    GlideApp.with(this)
                            .asBitmap()
                            .load(user.pictureUrl)
                            .centerCrop()
                            .into(CircleImageTarget(image))
                } else {
                    val size = resources.getDimensionPixelSize(R.dimen.drawer_avatar_size)
                    val roundedPadding = resources.getDimensionPixelSize(R.dimen.spacing_12)
                    Draw.loadVector(
                            if (ServiceLocator.accountManager.user?.gender == Gender.FEMALE)
                                R.drawable.ic_profile_woman else R.drawable.ic_profile_man)
                            .colorRes(R.color.white)
                            .into(image)
                    image.setPadding(roundedPadding, roundedPadding, roundedPadding, roundedPadding)
                    // E.g. with drawer_avatar_size of 96 px, a 96x96 filled bitmap with corner
                    // radius 48 becomes a full circle.
                    val placeholderBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(placeholderBitmap)
                    canvas.drawColor(ContextCompat.getColor(this, R.color.primaryDark))
                    val roundBitmap = RoundedBitmapDrawableFactory.create(resources, placeholderBitmap)
                    roundBitmap.cornerRadius = size / 2f
                    image.background = roundBitmap
                }
            }

            it.txtUsername.text = ServiceLocator.accountManager.getFullName()
            it.addMyTrainingIcon()
        }

        setGoPremiumMenuVisibility(ServiceLocator.accountManager.isPurchaseAllowed)
        // Cleared only after the whole header was rebuilt.
        userProfileNeedsRefresh = false
    }

    override fun onPause() {
        // Unregisters the back action and closes the drawer so the screen is left in its closed
        // state.
        removeCustomOnBackPressAction(this)
        closeDrawer()
        super.onPause()
    }

    /**
     * Returning true tells the caller that back was consumed by closing the drawer.
     */
    override fun onCustomBackAction(): Boolean {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
            return true
        }
        return false
    }

    // Subclasses return the id of their own navigation menu item
    override val navItemId: Int
        get() = throw UnsupportedOperationException("Please override this method.")

    protected fun openDrawer() {
        drawerLayout.openDrawer(Gravity.START)
    }

    private fun closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START)
    }

    private fun chooseMenuItem(item: MenuItem): Boolean {
        return chooseMenuItem(item.itemId)
    }

    override fun chooseMenuItem(itemId: Int): Boolean {
        // Navigation waits NAVDRAWER_LAUNCH_DELAY ms so the drawer can start closing first;
        // returning true keeps the item shown as selected by NavigationView.
        navigationView.postDelayed({ navigateToItem(itemId) }, NAVDRAWER_LAUNCH_DELAY.toLong())
        closeDrawer()
        return true
    }

    protected fun navigateToItem(itemId: Int) {
        // Re-checks this screen's own item so the tapped highlight reverts; choosing the current
        // screen stops here.
        setItemChecked(navItemId)
        if (itemId == navItemId) return
        val i: Intent?
        when (itemId) {
            R.id.nav_shopping_list -> {
                i = ShoppingListActivity.newIntent()
                startActivityAndClearStack(i)
            }
            R.id.nav_nutrition -> {
                i = NutritionActivity.newIntent()
                startActivityAndClearStack(i)
            }
            R.id.nav_recipes -> {
                i = RecipesActivity.newIntent()
                startActivityAndClearStack(i)
            }
            R.id.nav_profile -> startActivityAndClearStack(ProfileActivity.newIntent())
            R.id.nav_workouts -> {
                i = WorkoutsActivity.newIntent()
                startActivityAndClearStack(i)
            }
            R.id.nav_programs -> {
                i = ProgramsActivity.newIntent()
                startActivityAndClearStack(i)
            }
            R.id.nav_settings -> startActivityAndClearStack(SettingsActivity.newIntent())
            R.id.nav_help -> startActivityAndClearStack(HelpActivity.newIntent())
            R.id.nav_my_training -> startActivityAndClearStack(DashboardActivity.newIntent())
            R.id.nav_go_premium -> {
                if (ServiceLocator.accountManager.isPurchaseAllowed) {
                    ServiceLocator.tracking.track_go_premium_clicked(0L, null, -1)
                    val billingIntent = BillingActivity.newIntent()
                    startActivity(billingIntent)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button opens the drawer instead of falling through to the base
            // handling.
            android.R.id.home -> {
                drawerLayout.openDrawer(Gravity.START)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The menu lookup runs until the item is found; later visibility changes go through
     * setGoPremiumMenuVisibility.
     */
    private fun setupPremiumMenu() {
        if (menuItemPromotions == null) {
            menuItemPromotions = navigationView.menu.findItem(R.id.nav_go_premium)
            menuItemPromotions?.let {
                it.isVisible = ServiceLocator.accountManager.isPurchaseAllowed
            }
        }
    }

    private fun setGoPremiumMenuVisibility(visible: Boolean) {
        menuItemPromotions?.isVisible = visible
    }

    private fun handlePromotion(showPromotionPopup: Boolean) {
        // Stays false when purchases are not allowed or the lookup throws, so the title falls back
        // to the plain go premium text.
        var available = false
        if (ServiceLocator.accountManager.isPurchaseAllowed) {
            try {
                available = ServiceLocator.purchasesManager.isPromotionAvailable
                // The popup opens only when asked for, a promotion is available and the user
                // settings allow it.
                if (available && showPromotionPopup) {
                    if (ServiceLocator.userSettings.isPromotionShowable) {
                        showPromotion()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        if (available) {
            menuItemPromotions?.setTitle(R.string.menu_go_premium_promotion)
        } else {
            menuItemPromotions?.setTitle(R.string.menu_go_premium)
        }
    }

    private fun checkPromotions() {
        // The product fetch is asynchronous; a successful response reruns handlePromotion with the
        // popup allowed, and failures are ignored.
        if (ServiceLocator.accountManager.isPurchaseAllowed) {
            try {
                ServiceLocator.purchasesManager.fetchProducts(object : Callback<Page<ProductV1Dto>> {
                    override fun onResponse(call: Call<Page<ProductV1Dto>>, response: Response<Page<ProductV1Dto>>) {
                        if (response.isSuccessful) {
                            handlePromotion(true)
                        }
                    }

                    override fun onFailure(call: Call<Page<ProductV1Dto>>, t: Throwable) {
                    }
                })

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    override fun onBackPressed() {
        // A visible popup takes the back press before drawer or stack handling.
        if (popupPromotion != null && popupPromotion!!.isShowing) {
            popupPromotion?.dismiss()
            popupPromotion = null
        } else {
            super.onBackPressed()
        }
    }

    private fun showPromotion() {
        // On phones, e.g. 1080x1920 px with spacing_32 at 96 px, the popup is 984x1824; on tablets
        // it is a square of the shorter screen side minus spacing_64.
        val width: Int = getScreenWidth()
        val height: Int = getScreenHeight()
        val popupWidth: Int = if (isTabletLandscape || isTabletPortrait) {
            val padding: Int = resources.getDimensionPixelSize(R.dimen.spacing_64)
            Math.min(height, width) - padding
        } else {
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_32)
            width - padding
        }
        var popupHeight: Int = popupWidth
        if (!isTabletLandscape && !isTabletPortrait) {
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_32)
            popupHeight = height - padding
        }
        popupPromotion = PromotionPopup(popupWidth, popupHeight)
        popupPromotion?.show()
    }

    internal fun showPopup() {
        // Skipped when finishing or already showing; the popup is centred over the drawer layout.
        if (!isFinishing) {
            if (popupPromotion != null && !popupPromotion!!.isShowing) {
                //show the popup window
                popupPromotion?.showAtLocation(drawerLayout, Gravity.CENTER, 0, 0)
            }
        }
    }

    /**
     * The final true makes the popup focusable, so it receives the back key itself.
     */
    inner class PromotionPopup(width: Int, height: Int) : PopupWindow((getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popup_promotions, null), width, height, true) {
        init {
            animationStyle = android.R.style.Animation_Dialog
            setBackgroundDrawable(BitmapDrawable(null, ""))
            isOutsideTouchable = false
            // Back closes the focusable popup directly, so the reference is cleared here as well.
            setOnDismissListener { if (popupPromotion === this@PromotionPopup) popupPromotion = null }
            // Binds the @OnClick handlers below to views in the inflated content.
            ButterKnife.bind(this, contentView)
        }

        fun show() {
            // Handler() binds to the calling thread's looper, so showPopup runs after the current
            // message finishes.
            if (!isFinishing) Handler().post { this@DrawerActivity.showPopup() }
        }

        /**
         * Both click handlers dismiss the popup and clear the activity's reference to it.
         */
        @OnClick(R.id.popup_promotion_close)
        fun onCloseClick() {
            dismiss()
            popupPromotion = null
        }

        /**
         * The button and the central area both lead to billing.
         */
        @OnClick(R.id.button_go_premium, R.id.center_area)
        fun onGoPremiumClick() {
            dismiss()
            this@DrawerActivity.startActivity(BillingActivity.newIntent())
            popupPromotion = null
        }
    }

    companion object {

        /**
         * Delay in milliseconds between closing the drawer and starting the chosen screen; the key
         * below marks an open popup in saved state.
         */
        private const val NAVDRAWER_LAUNCH_DELAY = 250
        private const val BUNDLE_KEEP_PROMOTION = "keep_promotion"
    }
}
