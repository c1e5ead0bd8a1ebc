/*
 * Binds a ViewPager2 and a TabLayout to a TabConfig list, where the pager position equals the list
 * index for the adapter, the page callback and the tab titles. It also adds fragment helpers for
 * tablet checks and for hiding the keyboard.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.entities.tabs.TabConfig

/**
 * Creates [FragmentStateAdapter]s and [TabLayout] for [ViewPager2] instances.
 */
fun Fragment.createPagerAdapterAndTabs(
    tabs: TabLayout,
    pager: ViewPager2,
    tabConfigs: List<TabConfig>,
    defaultSelectedIndex: Int = 0,
    onPageSelected: (TabConfig) -> Unit = {},
) {
    pager.adapter = createFragmentPagerAdapter(this, tabConfigs)
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageSelected.invoke(tabConfigs[position])
        }
    })
    // attach needs the adapter set above, because TabLayoutMediator throws if the pager has none.
    TabLayoutMediator(tabs, pager) { tab, position -> tab.text = getString(tabConfigs[position].titleRes) }.attach()
    // Passing false jumps straight to the start page without a scroll animation.
    pager.setCurrentItem(defaultSelectedIndex, false)
}

private fun createFragmentPagerAdapter(
    fragment: Fragment,
    tabConfigs: List<TabConfig>
): FragmentStateAdapter {
    return object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // newInstance calls the no-argument constructor by reflection, so each fragment class
            // needs one or creation throws.
            return tabConfigs[position].fragmentClass.newInstance()
        }

        override fun getItemCount(): Int {
            return tabConfigs.size
        }
    }
}

/**
 * requireContext throws if the fragment is not attached to a context.
 */
val Fragment.deviceIsTablet: Boolean
    get() = requireContext().deviceIsTablet

/**
 * Hides the keyboard.
 */
fun Fragment.hideKeyboard() {
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
}
