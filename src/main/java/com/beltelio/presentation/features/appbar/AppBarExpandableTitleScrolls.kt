/*
 * Sets up the app bar so the toolbar scrolls off with the content and, with the enter-always
 * flags, comes back in collapsed form as soon as scrolling reverses. changeState calls
 * removeAllOffsetListeners and then attaches offsetListener. After setting the flags, it locks the
 * bar without forcing expansion.
 */
package com.beltelio.presentation.features.appbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL

@Deprecated("Use AppBarExt")
class AppBarExpandableTitleScrolls(override val centerTitle: Boolean = false) : BaseAppBar() {

    override fun changeState(appBarManager: AppBarManager) {
        with(appBarManager) {
            collapsingToolbar?.apply {
                appBarManager.removeAllOffsetListeners()
                appbar?.addOnOffsetChangedListener(offsetListener)
                (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
                // This passes lockAppBar = true, while the fading variant passes false; neither
                // forces the bar to expand.
                appBarManager.toggleAppBar(lockAppBar = true, forceExpand = false)
            }
        }
    }
}
