package com.beltelio.presentation.features.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.base.HomeIconClose
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.getFragmentById
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.network.hasWifi
import com.beltelio.presentation.entities.UseMobileNetworkCallback
import com.beltelio.presentation.features.appbar.AppBarCollapsed
import com.beltelio.presentation.features.appbar.BaseAppBar
import com.beltelio.presentation.features.auth.LogoutActivity
import de.beltelio.app.beltelio.R

/**
 * Base of the phone's activities: holds phones in portrait, carries the app bar states that
 * configureAndRefreshAppBar applies, and logs out after a session has expired.
 */
open class BaseMobileActivity : BaseActivity() {

    open var appBarPortrait: BaseAppBar = AppBarCollapsed(hasTabs = false)

    /**
     * Null keeps the portrait state in landscape too.
     */
    open var appBarLandscape: BaseAppBar? = null

    private var logoutDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (allowOnlySensorLandscape()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else if (needToChangeOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * True while the activity stands in landscape on a device that it holds in portrait: a phone,
     * or a tablet alone when onlyChangeOrientationForTablet is true. The activity is then
     * recreated in portrait.
     */
    protected open fun needToChangeOrientation(): Boolean =
        !allowOnlySensorLandscape() &&
            deviceIsTablet == onlyChangeOrientationForTablet() &&
            !orientationIsPortrait

    protected open fun onlyChangeOrientationForTablet(): Boolean = false

    protected open fun allowOnlySensorLandscape(): Boolean = false

    protected val isActivityNotRunning: Boolean
        get() = isDestroyed || isFinishing

    /**
     * A close icon stands in place of the up arrow while the screen in the container is a
     * HomeIconClose one.
     */
    fun configureHomeIcon() {
        if (getFragmentById(R.id.fragmentContainer) is HomeIconClose) {
            setHomeAsCloseBlack()
        } else {
            supportActionBar?.setHomeAsUpIndicator(null)
        }
    }

    /**
     * Applies the app bar of the screen in the container, and its title: a dynamic title wins
     * over the title resource, and a resource of 0 or below leaves the title as it is.
     */
    fun refreshAppBarAndTitle() {
        val fragment = getFragmentById(R.id.fragmentContainer) ?: return
        configureAndRefreshAppBar(fragment)
        val child = fragment as? BaseChildFragment<*, *> ?: return
        val dynamicTitle = child.getDynamicTitle()
        if (dynamicTitle != null) {
            title = dynamicTitle
        } else if (child.getTitleRes() > 0) {
            setTitle(child.getTitleRes())
        }
    }

    /**
     * Shows one dialog at a time; closing it in any way logs out.
     */
    override fun askForReLogin() {
        if (logoutDialog?.isShowing == true) {
            return
        }
        logoutDialog = AlertDialog.Builder(this)
            .setTitle(R.string.beltelio_title)
            .setMessage(R.string.session_has_expired)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener { logout() }
            .show()
    }

    /**
     * On Wi-Fi the callback goes on at once; on another network only once the user agrees (cancelling
     * blocks it); without a network only the network issue shows.
     */
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun askForNetworkConfirmation(resourceId: Long, callback: UseMobileNetworkCallback) {
        when {
            !hasAnyConnection() -> AlertDialog.Builder(this)
                .setTitle(R.string.error_network_issue_networkfragment)
                .setMessage(R.string.network_issue)
                .setPositiveButton(R.string.ok, null)
                .show()
            hasWifi() -> callback.useMobileNetwork()
            else -> AlertDialog.Builder(this)
                .setTitle(R.string.network_no_wifi_title)
                .setMessage(R.string.network_no_wifi_message)
                .setPositiveButton(R.string.ok) { _, _ -> callback.useMobileNetwork() }
                .setNegativeButton(R.string.cancel) { _, _ -> callback.blockMobileNetwork() }
                .setOnCancelListener { callback.blockMobileNetwork() }
                .show()
        }
    }

    private fun logout() {
        startActivity(LogoutActivity.newIntent(this))
        finishAffinity()
    }
}
