/*
 * Sets up the collapsing app bar so the toolbar scrolls away with the content until it is
 * collapsed, while titleFadeOffsetListener follows the offset. changeState calls
 * removeAllOffsetListeners before it attaches the fade listener, then sets the scroll flags and
 * unlocks the bar without forcing it open.
 */
package com.beltelio.presentation.features.appbar

import androidx.annotation.ColorInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL

@Deprecated("Use AppBarExt")
class AppBarExpandableTitleFades(@ColorInt override val titleColor: Int) : BaseAppBar() {

    override fun changeState(appBarManager: AppBarManager) {
        with(appBarManager) {
            // Does nothing when collapsingToolbar is null, and skips the flags when the layout
            // params are not AppBarLayout.LayoutParams.
            collapsingToolbar?.apply {
                appBarManager.removeAllOffsetListeners()
                appbar?.addOnOffsetChangedListener(titleFadeOffsetListener)
                (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                appBarManager.toggleAppBar(lockAppBar = false, forceExpand = false)
            }
        }
    }
}
