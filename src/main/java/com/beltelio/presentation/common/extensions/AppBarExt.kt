package com.beltelio.presentation.common.extensions

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.features.appbar.AppBarInterface
import com.beltelio.presentation.features.appbar.AppBarManager
import com.beltelio.shared.R

/**
 * Shows a close icon, in the given colour, in place of the action bar's up arrow.
 */
private fun Activity?.setHomeAsClose(colorRes: Int) {
    val actionBar = (this as? AppCompatActivity)?.supportActionBar ?: return
    val icon = ContextCompat.getDrawable(this, R.drawable.ic_close)?.mutate()?.tint(this, colorRes)
    actionBar.setDisplayHomeAsUpEnabled(true)
    actionBar.setHomeAsUpIndicator(icon)
}

fun Activity?.setHomeAsCloseBlack() = setHomeAsClose(android.R.color.black)

fun Activity?.setHomeAsCloseWhite() = setHomeAsClose(R.color.white)

@JvmName("setHomeAsCloseBlackOf")
fun setHomeAsCloseBlack(activity: Activity?) = activity.setHomeAsCloseBlack()

@JvmName("setHomeAsCloseWhiteOf")
fun setHomeAsCloseWhite(activity: Activity?) = activity.setHomeAsCloseWhite()

/**
 * Applies the app bar that [fragment] asks for, if it asks for one, to this activity's app bar.
 */
fun BaseActivity.configureAndRefreshAppBar(fragment: Fragment) {
    val appBar = fragment as? AppBarInterface ?: return
    AppBarManager(this).changeState(appBar.appBarPortrait, appBar.appBarLandscape())
}

/**
 * Navigates with the full-screen transition: the destination slides in from the bottom and slides
 * out to it on the way back.
 */
private val fullScreenNavOptions: NavOptions
    get() = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_bottom)
        .setExitAnim(R.anim.empty_animation)
        .setPopEnterAnim(R.anim.empty_animation)
        .setPopExitAnim(R.anim.slide_out_bottom)
        .build()

fun NavController.navigateFullScreen(actionId: Int) = navigate(actionId, null, fullScreenNavOptions)

fun NavController.navigateFullScreen(directions: NavDirections) =
    navigate(directions.actionId, directions.arguments, fullScreenNavOptions)

@JvmName("navigateFullScreenWith")
fun navigateFullScreen(navController: NavController, directions: NavDirections) =
    navController.navigateFullScreen(directions)
