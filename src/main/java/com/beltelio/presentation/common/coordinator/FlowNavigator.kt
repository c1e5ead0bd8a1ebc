/*
 * Turns a Screen into one navigation step on a single FragmentActivity. A fragment class is
 * instantiated, given the screen data as arguments and shown in the activity's container. An
 * activity class is started with the data as an intent extra. The three public methods differ only
 * in how they treat history: navigateTo keeps the current fragment on the back stack,
 * newRootScreen clears the back stack, and finishFlow also finishes activities before starting a
 * new one. A Screen with both classes set uses the fragment, and one with neither does nothing.
 */
package com.beltelio.presentation.common.coordinator

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beltelio.presentation.common.extensions.clearBackStack
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import java.io.Serializable

class FlowNavigator(val activity: FragmentActivity) {

    fun finishFlow(screen: Screen) {
        val fragmentClass = screen.fragmentClass
        val activityClass = screen.activityClass
        if (fragmentClass != null) {
            activity.clearBackStack()
            navigateTo(fragmentClass, screen.data, isRoot = true)
        } else if (activityClass != null) {
            // finishAffinity runs before startActivity, so this activity and those below it with
            // the same affinity are finished and the new activity starts a fresh stack.
            activity.finishAffinity()
            navigateTo(activityClass, screen.data)
        }
    }

    /**
     * Navigate to the given screen and add the current fragment to the BackStack if possible
     */
    fun navigateTo(screen: Screen) {
        val fragmentClass = screen.fragmentClass
        val activityClass = screen.activityClass
        if (fragmentClass != null) {
            navigateTo(fragmentClass, screen.data, isRoot = false)
        } else if (activityClass != null) {
            navigateTo(activityClass, screen.data)
        }
    }

    fun newRootScreen(screen: Screen) {
        val fragmentClass = screen.fragmentClass
        val activityClass = screen.activityClass
        if (fragmentClass != null) {
            activity.clearBackStack()
            navigateTo(fragmentClass, screen.data, isRoot = true)
        } else if (activityClass != null) {
            // Unlike finishFlow, the current activity stays alive beneath the started one.
            navigateTo(activityClass, screen.data)
        }
    }

    /**
     * Navigate to the given fragmentClass, adds it to the backStack if isRoot is false.
     */
    private fun navigateTo(
        fragmentClass: Class<out Fragment>,
        data: Serializable?,
        isRoot: Boolean,
    ) {
        // Class.newInstance needs a public no-argument constructor on the fragment class.
        val fragment = fragmentClass.newInstance()
        fragment.arguments = Screen.createBundle(data)
        activity.showFragmentInContainer(fragment, addToBackStack = !isRoot)
    }

    private fun navigateTo(activityClass: Class<out FragmentActivity>, data: Serializable?) {
        val intent = Intent(activity, activityClass)
        Screen.addSerializableExtraToIntent(intent, data)
        activity.startActivity(intent)
    }
}
