/*
 * Base for the app's TV activities: it wraps the base context and the AppCompat delegate so the
 * locale delegate controls resources, and gives subclasses a progress dialog, a key interceptor,
 * search and loader launching, and the screen size read in onCreate. A back press first goes to
 * registered custom actions, newest first, then to home-or-exit handling on menu screens, and only
 * then to the default behaviour. Glide's memory cache is cleared on low memory and on trim levels
 * from TRIM_MEMORY_RUNNING_LOW up.
 */
package com.beltelio.presentation.features.base

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ComponentCallbacks2
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.BaseContextWrappingDelegate
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.base.CustomBackStack
import com.beltelio.presentation.common.extensions.getFragmentById
import com.beltelio.presentation.common.extensions.getTvAlertBuilder
import com.beltelio.presentation.common.extensions.logoutAndStartOnboarding
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.features.home.HomeFragment
import com.beltelio.presentation.features.locale.LocaleHelperActivityDelegateImpl
import com.beltelio.shared.R
import java.util.LinkedList
import java.util.Locale

@SuppressLint(value = ["Registered"])
open class BaseTvActivityCompat : AppCompatActivity(), CustomBackStack {

    /**
     * Created on the first showProgress call and reused after that, so one dialog serves the whole
     * activity.
     */
    private var progressDialog: ProgressDialog? = null
    private val localeDelegate = LocaleHelperActivityDelegateImpl()
    /**
     * Kept newest first, because addCustomOnBackPressAction inserts at index 0 and onBackPressed
     * walks the list from the front.
     */
    private val backActions = LinkedList<CustomBackAction>()
    /**
     * Filled in onCreate, so getScreenWidth and getScreenHeight return 0 until then.
     */
    private val screenSize = Point()
    /**
     * Built once, on the first getDelegate call, around the delegate AppCompatActivity would
     * otherwise use, and returned from then on.
     */
    private val contextDelegate: AppCompatDelegate by lazy {
        BaseContextWrappingDelegate(super.getDelegate())
    }

    override fun addCustomOnBackPressAction(action: CustomBackAction) {
        backActions.add(0, action)
    }

    override fun attachBaseContext(newBase: Context) {
        // The context passed up is the one the locale delegate returns, so resources load for its
        // locale.
        super.attachBaseContext(localeDelegate.attachBaseContext(newBase))
    }

    override fun getDelegate(): AppCompatDelegate {
        return contextDelegate
    }

    fun getSearchClickListener(queryType: TvSearchFragment.QueryType): View.OnClickListener {
        // The clicked view is ignored. The query type reaches the search fragment only as its
        // ordinal, so reordering QueryType changes what is sent.
        return View.OnClickListener { v ->
            startLoaderActivity(
                TvSearchFragment::class.java,
                TvSearchFragment.createArgs(queryType.ordinal)
            )
        }
    }

    val currentFragment: Fragment?
        get() = getFragmentById(de.beltelio.app.beltelio.R.id.fragmentContainer)

    fun hideProgress() {
        if (progressDialog != null &&
            progressDialog!!.isShowing
        ) {
            progressDialog?.dismiss()
        }
    }

    override fun onBackPressed() {
        for (backAction in backActions) {
            // The first action that returns true consumes the press, and the actions after it are
            // not asked.
            if (backAction.onCustomBackAction()) {
                return
            }
        }
        if (this is MenuTvActivity) {
            val fragment = currentFragment
            if (fragment is MenuTvFragment) {
                val tvFragment: MenuTvFragment = fragment
                // The decision uses the fragment of the selected menu item, not the fragment now
                // in the container.
                val menuItem = tvFragment.menuItems[tvFragment.selectedPosition]
                val currentFragment = menuItem.getFragment()
                // On a menu screen with an empty back stack, back moves the selection to home. On home it
                // asks before closing the app.
                if (supportFragmentManager.backStackEntryCount == 0 && currentFragment !is HomeFragment) {
                    tvFragment.setSelectedPosition(MenuItemEnum.HOME)
                    return
                } else if (supportFragmentManager.backStackEntryCount == 0 && currentFragment is HomeFragment) {
                    // Cancel is the positive button and just closes the dialog. Yes finishes every
                    // activity in this task affinity.
                    getTvAlertBuilder()
                        .setTitle(R.string.title_close_app)
                        .setMessage(R.string.message_close_app)
                        .setPositiveButton(de.beltelio.app.beltelio.R.string.cancel, null)
                        .setNegativeButton(R.string.yes) { dialog, which -> finishAffinity() }
                        .show()
                    return
                }
            }
        }
        // Reached when no custom action consumed the press and this is not a menu screen with an
        // empty back stack.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeDelegate.onCreate(this)
        windowManager.defaultDisplay.getSize(screenSize)
    }

    private var onKeyDownInterceptor: OnKeyDownInterceptor? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // An interceptor that returns true consumes the key. A null interceptor or a false result
        // hands the key to the default handling.
        return (
            onKeyDownInterceptor?.onKeyDown(keyCode, event)
                ?: false
            ) || super.onKeyDown(keyCode, event)
    }

    override fun onLowMemory() {
        Glide.get(this).clearMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        localeDelegate.onPaused()
    }

    override fun onResume() {
        localeDelegate.onResumed(this)
        super.onResume()
    }

    override fun onTrimMemory(level: Int) {
        // Lower trim levels keep Glide's cache, since those levels sit below
        // TRIM_MEMORY_RUNNING_LOW.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            Glide.get(this).clearMemory()
        }
        super.onTrimMemory(level)
    }

    override fun removeAllCustomOnBackPressAction() {
        backActions.clear()
    }

    override fun removeCustomOnBackPressAction(action: CustomBackAction) {
        backActions.remove(action)
    }

    fun savedInstanceExists(savedInstanceState: Bundle?): Boolean {
        // An empty bundle counts the same as no saved state.
        return savedInstanceState != null && !savedInstanceState.isEmpty
    }

    fun setOnKeyDownInterceptor(onKeyDownInterceptor: OnKeyDownInterceptor?) {
        this.onKeyDownInterceptor = onKeyDownInterceptor
    }

    fun showProgress(@StringRes progressStringRes: Int) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        // While the dialog is showing, a second call changes nothing, and its message is not
        // applied.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog?.setMessage(getString(progressStringRes))
            progressDialog?.show()
        }
    }

    fun showServerFailure() {
        // Both the positive button and the cancel listener log out and restart onboarding.
        getTvAlertBuilder()
            .setTitle(R.string.error_network_server_issue_networkfragment)
            .setMessage(R.string.network_server_issue)
            .setPositiveButton(
                de.beltelio.app.beltelio.R.string.ok
            ) { dialog, which -> logoutAndStartOnboarding() }
            .setOnCancelListener { dialog -> logoutAndStartOnboarding() }
            .setIcon(de.beltelio.app.beltelio.R.drawable.ic_logo_outline)
            .show()
    }

    @JvmOverloads
    fun startLoaderActivity(fragmentClass: Class<out Fragment>, fragmentArgs: Bundle? = null) {
        // The result comes back to onActivityResult with the request code
        // MenuTvActivity.LOADER_ACTIVITY.
        startActivityForResult(LoaderTvActivity.newIntent(fragmentClass, fragmentArgs), MenuTvActivity.LOADER_ACTIVITY)
    }

    open fun updateLocale(locale: Locale) {
        localeDelegate.setLocale(this, locale)
    }

    fun getScreenWidth(): Int = screenSize.x

    fun getScreenHeight(): Int = screenSize.y

    interface OnKeyDownInterceptor {
        fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    }
}
