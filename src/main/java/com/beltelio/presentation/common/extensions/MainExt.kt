/*
 * Provides view layout callbacks and activity-launch helpers. afterMeasured and waitForLayout
 * defer work to a global-layout callback and unregister the listener before running it. The
 * startActivityForResult overloads build an explicit Intent for the reified type T, put the pairs
 * into it as extras through bundleOf, and the Activity versions pass open-animation resources
 * through ActivityOptionsCompat.
 */
package com.beltelio.presentation.common.extensions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.ActivityOpenTransition

/**
 * Runs f once, on the first global layout in which the view has both a non-zero width and a
 * non-zero height. Until then the listener stays registered, for example while the view is GONE,
 * and it is removed before f runs, so f is never called twice.
 */
fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
    val intent = Intent(requireContext(), T::class.java).putExtras(bundleOf(*params))
    startActivityForResult(intent, requestCode, null)
}

/**
 * Fires on the very first layout pass whatever the size; f is crossinline because it is called
 * inside the anonymous listener.
 */
inline fun <T : View> T.waitForLayout(crossinline f: T.() -> Unit) = viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        f()
    }
})

@Deprecated("Add an ActivityOpenTransition", ReplaceWith("startActivityForResult"))
inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    // Uses NONE's animation resources so the caller gets the transition that NONE defines.
    val enterAnimRes = ActivityOpenTransition.NONE.enterAnimRes
    val exitAnimRes = ActivityOpenTransition.NONE.exitAnimRes
    startActivityForResult(
        Intent(this, T::class.java).putExtras(bundleOf(*params)),
        requestCode,
        ActivityOptionsCompat
            .makeCustomAnimation(this, enterAnimRes, exitAnimRes)
            .toBundle()
    )
}

inline fun <reified T : Activity> Activity.startActivityForResult(
    requestCode: Int,
    transition: ActivityOpenTransition,
    vararg params: Pair<String, Any?>
) {
    startActivityForResult(
        Intent(this, T::class.java).putExtras(bundleOf(*params)),
        requestCode,
        ActivityOptionsCompat
            .makeCustomAnimation(this, transition.enterAnimRes, transition.exitAnimRes)
            .toBundle()
    )
}
