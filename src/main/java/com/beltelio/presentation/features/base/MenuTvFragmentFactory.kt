package com.beltelio.presentation.features.base

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.Row
import com.beltelio.presentation.entities.menu.MenuItemBase

class MenuTvFragmentFactory(private val listener: FragmentFactoryListener,
                            private val menuItems: List<MenuItemBase>) : BrowseSupportFragment.FragmentFactory<Fragment>() {

    override fun createFragment(rowObj: Any): Fragment {
        val row = rowObj as Row
        // The header item id is used as an index into menuItems, so ids must be 0-based positions.
        // An id out of range throws IndexOutOfBoundsException.
        val menuItem = menuItems.get(row.headerItem.id.toInt())
        // The listener runs before the fragment is returned. An entry that shows no fragment (an
        // activity or a callback) gets an empty rows fragment, as the browse fragment takes only main fragments.
        listener.onCreateFragment(menuItem)
        return menuItem.getFragment() ?: RowsSupportFragment()
    }

    interface FragmentFactoryListener {
        fun onCreateFragment(menuItem: MenuItemBase)
    }
}
