/*
 * Lets a fragment find the CoordinatorHost among its activity and that activity's parents, then
 * forward an event to the host's coordinator.
 */
package com.beltelio.presentation.common.coordinator

import android.app.Activity
import androidx.fragment.app.Fragment

fun Fragment.getCoordinatorHost(): CoordinatorHost<*>? {
    return this.activity?.let { getCoordinatorHost(it) }
}

fun Fragment.sendCoordinatorEvent(event: CoordinatorEvent) {
    // A fragment without an activity, or with no host anywhere up the parent chain, makes this
    // call do nothing.
    val coordinator = getCoordinatorHost()?.coordinator as? Coordinator<CoordinatorEvent>
    coordinator?.onEvent(event)
}

private fun getCoordinatorHost(activity: Activity?): CoordinatorHost<*>? {
    return when {
        activity == null -> null
        activity is CoordinatorHost<*> -> activity
        else -> getCoordinatorHost(activity.parent)
    }
}
