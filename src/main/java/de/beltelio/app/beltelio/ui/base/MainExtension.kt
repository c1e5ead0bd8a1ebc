/*
 * Adds afterMeasured, which waits for global layout passes and runs the block once, on the view,
 * at the first pass with positive measured width and height, unregistering beforehand.
 */
package de.beltelio.app.beltelio.ui.base

import android.view.View
import android.view.ViewTreeObserver

fun <T : View> T.afterMeasured(f: T.() -> Unit) {
    viewTreeObserver
            .addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)
                                f()
                            }
                        }
                    })
}
