/*
 * Fragment helpers that forward resource and unit calls to the attached Context, swap child
 * fragments into a container, and report screen views. The container helpers work on
 * childFragmentManager, so the fragments they place are nested inside this fragment. When no
 * container is given, R.id.fragmentContainer is used.
 */
package com.beltelio.presentation.common.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.beltelio.presentation.app.App
import com.beltelio.shared.R

/**
 * requireContext throws IllegalStateException when the fragment is not attached. Call these
 * helpers only between attach and detach.
 */
fun Fragment.dp(value: Int) = requireContext().dp(value)
fun Fragment.sp(value: Int) = requireContext().sp(value)

/**
 * Unlike its neighbours, this uses the nullable context and returns null when the fragment is
 * detached.
 */
fun Fragment.drawable(@DrawableRes drawableRes: Int) = context?.drawable(drawableRes)

fun Fragment.string(@StringRes stringRes: Int, vararg formatArgs: Any) =
    requireContext().string(stringRes, *formatArgs)

fun Fragment.color(@ColorRes colorRes: Int) = requireContext().color(colorRes)

fun Fragment.dimen(@DimenRes dimenRes: Int) = requireContext().dimen(dimenRes)

/**
 * Overload that fills in R.id.fragmentContainer as the container.
 */
fun Fragment.showFragmentInContainer(
    fragment: Fragment,
    addToBackStack: Boolean = true,
    modifyTransaction: (FragmentTransaction.() -> Unit)? = null
) = showFragmentInContainer(
    container = R.id.fragmentContainer,
    fragment = fragment,
    addToBackStack = addToBackStack,
    modifyTransaction = modifyTransaction
)

/**
 * Starts the transaction on childFragmentManager and passes the back-stack flag and modifier on to
 * replaceFragmentInContainer.
 */
fun Fragment.showFragmentInContainer(
    container: Int,
    fragment: Fragment,
    addToBackStack: Boolean = true,
    modifyTransaction: (FragmentTransaction.() -> Unit)? = null
) = childFragmentManager.beginTransaction()
    .replaceFragmentInContainer(container, fragment, addToBackStack, modifyTransaction)

/**
 * True when some child fragment currently occupies the container.
 */
fun Fragment.childFragmentExists(container: Int = R.id.fragmentContainer) =
    childFragmentManager.findFragmentById(container) != null

/**
 * Tracks only when the host is an AppCompatActivity; for any other host or a detached fragment it
 * does nothing.
 */
fun Fragment.trackScreenView() {
    (activity as? AppCompatActivity)?.let { activity ->
        App.instance.injection.tracking(activity)
            .screenTracking(activity, this)
    }
}
