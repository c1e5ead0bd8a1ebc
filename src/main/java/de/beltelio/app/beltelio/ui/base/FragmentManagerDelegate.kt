/*
 * Drives an activity's support FragmentManager so that one fragment of type T occupies
 * R.id.fragment_container. Every showFragment overload funnels into the four-argument version.
 * That version replaces the container content, optionally adds the change to the back stack,
 * commits, and then passes the fragment to a callback. saveCurrentFragment and getSavedFragment
 * store and restore the container's fragment through a Bundle key, and getSavedFragment falls back
 * to a new or default instance. After clean(), showFragment returns -1 and the lookups yield null.
 */
package de.beltelio.app.beltelio.ui.base

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback

/**
 * The constructor is private, so instances come only from newInstance.
 */
class FragmentManagerDelegate<T : Fragment> private constructor(
        private var activity: AppCompatActivity?
) {

    /**
     * The cast to T is unchecked under erasure, so a fragment of another type in the container is
     * not rejected here.
     */
    val currentFragment: T?
        get() = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container) as T?

    fun saveCurrentFragment(outState: Bundle) {
        if (currentFragment != null && activity != null && activity!!.supportFragmentManager != null) {
            // Stores a reference under CURRENT_FRAGMENT_TAG, which getSavedFragment reads back
            // with its default key.
            activity!!.supportFragmentManager.putFragment(outState, CURRENT_FRAGMENT_TAG, currentFragment!!)
        }
    }

    @JvmOverloads
    fun getSavedFragment(
            savedInstanceState: Bundle?,
            classType: Class<out T>?,
            key: String = CURRENT_FRAGMENT_TAG
    ): T? {
        var fragment: T? = null

        if (savedInstanceState != null && activity != null && activity!!.supportFragmentManager != null) {
            fragment = activity!!.supportFragmentManager.getFragment(savedInstanceState, key) as T?
        }

        if (fragment == null && classType != null) {
            try {
                // Needs an accessible no-argument constructor. On instantiation or access failure,
                // the stack trace is printed and null is returned.
                fragment = classType.newInstance()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            // The whole saved-state bundle becomes the new fragment's arguments, so a null
            // savedInstanceState gives null arguments.
            fragment?.arguments = savedInstanceState
        }

        return fragment
    }

    @JvmOverloads
    fun getSavedFragment(
            savedInstanceState: Bundle?,
            defaultFragment: T? = null,
            key: String = CURRENT_FRAGMENT_TAG
    ): T? {
        var fragment: T? = null

        if (savedInstanceState != null && activity != null && activity!!.supportFragmentManager != null) {
            fragment = activity!!.supportFragmentManager.getFragment(savedInstanceState, key) as T?
        }

        if (fragment == null && defaultFragment != null) {
            // The default fragment only receives the bundle when nothing was restored under the
            // key.
            defaultFragment.arguments = savedInstanceState
            fragment = defaultFragment
        }

        return fragment
    }

    fun clean() {
        this.activity = null
    }

    fun showFragment(
            fragment: T,
            tCallback: SimpleTypedCallback<T>?
    ): Int {
        return showFragment(fragment, true, tCallback)
    }

    fun showFragment(
            fragment: T,
            addToBackStack: Boolean,
            tCallback: SimpleTypedCallback<T>?
    ): Int {
        return showFragment(fragment, addToBackStack, null, tCallback)
    }

    fun showFragment(
            fragment: T,
            fragmentTransitionAdapter: SimpleTypedCallback<FragmentTransaction>?,
            tCallback: SimpleTypedCallback<T>? = null
    ): Int {
        return showFragment(fragment, true, fragmentTransitionAdapter, tCallback)
    }

    fun showFragment(
            fragment: T,
            addToBackStack: Boolean,
            fragmentTransitionAdapter: SimpleTypedCallback<FragmentTransaction>?,
            tCallback: SimpleTypedCallback<T>?
    ): Int {

        // Returns -1 once clean() has dropped the activity.
        if (activity == null) return -1

        val fragmentTransaction = activity!!.supportFragmentManager.beginTransaction()

        // The transition adapter is applied only on API 21 and above; on older versions the
        // transaction is committed without it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && fragmentTransitionAdapter != null) {
            fragmentTransitionAdapter.apply(fragmentTransaction)
        }

        fragmentTransaction.replace(R.id.fragment_container, fragment)
        if (addToBackStack) fragmentTransaction.addToBackStack(null)
        // commit() only schedules the transaction. It returns the back-stack entry id when
        // addToBackStack was called, and otherwise returns a negative number.
        val commit = fragmentTransaction.commit()

        // The callback runs right after scheduling, so the fragment may not yet be attached or
        // have a view.
        tCallback?.apply(fragment)

        return commit
    }

    companion object {
        const val CURRENT_FRAGMENT_TAG = "current_fragment_tag"


        fun <T : Fragment> newInstance(activity: AppCompatActivity): FragmentManagerDelegate<T> {
            return FragmentManagerDelegate(activity)
        }
    }

}
