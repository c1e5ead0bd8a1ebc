/*
 * Sets up the collapsing toolbar like the collapsed variant, but leaves its visibility untouched
 * and passes false to toggleAppBar.
 */
package com.beltelio.presentation.features.appbar

import com.google.android.material.appbar.AppBarLayout
import de.beltelio.app.beltelio.R

@Deprecated("Use AppBarExt")
class AppBarExpandableTitleVisible(
    override var centerTitle: Boolean = false,
    override val titleColor: Int = R.color.gray_dark
) : BaseAppBar() {
    override fun changeState(appBarManager: AppBarManager) {
        appBarManager.collapsingToolbar?.apply {
            appBarManager.removeAllOffsetListeners()

            // as? yields null for other layout params, and the flag assignment is then skipped.
            val params = layoutParams as? AppBarLayout.LayoutParams
            // scroll | exit until collapsed
            params?.scrollFlags = 3
            appBarManager.toggleAppBar(false)
        }
    }
}
