/*
 * Shows the collapsing toolbar and lets it scroll away until collapsed, after clearing the
 * manager's offset listeners. Does nothing when the manager has no collapsing toolbar.
 */
package com.beltelio.presentation.features.appbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import de.beltelio.app.beltelio.R

@Deprecated("Use AppBarExt")
class AppBarCollapsed(override val hasTabs: Boolean, override val titleColor: Int = R.color.gray_dark) :
    BaseAppBar() {
    override fun changeState(appBarManager: AppBarManager) {
        appBarManager.collapsingToolbar?.apply {
            appBarManager.removeAllOffsetListeners()

            visibility = View.VISIBLE
            val params = layoutParams as? AppBarLayout.LayoutParams
            // scroll | exit until collapsed
            params?.scrollFlags = 3
            // Passes true, where the expandable-title variant passes false.
            appBarManager.toggleAppBar(true)
        }
    }
}
