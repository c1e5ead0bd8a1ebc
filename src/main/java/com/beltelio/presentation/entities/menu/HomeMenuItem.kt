/*
 * A menu entry that creates a new HomeFragment on each request, shows a badge image and enables
 * the gradient overlay. Its title flags match what the base class would return, because it has no
 * query type and so gets branding-only visibility either way.
 */
package com.beltelio.presentation.entities.menu

import androidx.leanback.widget.TitleViewAdapter
import com.beltelio.presentation.features.base.BaseRowsSupportFragment
import com.beltelio.presentation.features.home.HomeFragment
import com.beltelio.shared.R

class HomeMenuItem : MenuItemBase() {
    override fun getTitleId() = R.string.home
    override fun getFragment(): BaseRowsSupportFragment<*>? = HomeFragment.newInstance()
    override fun hasBadgeImage() = true
    override fun getTitleFlags() = TitleViewAdapter.BRANDING_VIEW_VISIBLE
    override fun showGradientOverlay(): Boolean {
        return true
    }
}
