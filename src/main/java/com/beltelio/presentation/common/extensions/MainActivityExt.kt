/*
 * Wraps supportFragmentManager operations for an activity. showFragmentInContainer opens a
 * transaction and hands it to replaceFragmentInContainer, which applies optional caller changes,
 * replaces the container's content, optionally records a back-stack entry and commits. The other
 * helpers clear the back stack, look up the fragment currently in a container, and save that
 * fragment into a state Bundle.
 */
@file:JvmName("MainActivityExt")

package com.beltelio.presentation.common.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.beltelio.shared.R

fun FragmentActivity.clearBackStack() {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is asynchronous.
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

fun FragmentActivity.getFragmentById(container: Int): Fragment? =
    supportFragmentManager.findFragmentById(container)

fun FragmentTransaction.replaceFragmentInContainer(
    container: Int,
    fragment: Fragment,
    addToBackStack: Boolean,
    modifyTransaction: ((FragmentTransaction.() -> Unit))?
): Fragment {
    // Runs before replace so settings such as custom animations apply to the replace that follows.
    modifyTransaction?.invoke(this)
    replace(container, fragment)
    if (addToBackStack) addToBackStack(null)
    // commit() schedules the transaction rather than running it now, so the returned fragment may
    // not be attached yet.
    commit()
    return fragment
}

fun FragmentActivity.saveFragmentFromContainer(
    outState: Bundle,
    key: String,
    container: Int
) {
    // Stores nothing when the container is empty.
    getFragmentById(container)?.let { supportFragmentManager.putFragment(outState, key, it) }
}

fun FragmentActivity.showFragmentInContainer(
    fragment: Fragment,
    @IdRes container: Int = R.id.fragmentContainer,
    addToBackStack: Boolean = true,
    modifyTransaction: (FragmentTransaction.() -> Unit)? = null
): Fragment {
    val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    return fragmentTransaction.replaceFragmentInContainer(container, fragment, addToBackStack, modifyTransaction)
}
