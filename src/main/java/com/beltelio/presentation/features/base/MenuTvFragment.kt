/*
 * Builds the leanback browse menu from MenuItemEnum and reacts when the user picks a header.
 * onCreate sets the header presenters, registers a factory for PageRow headers with this fragment
 * as its listener, and adds one row per menu item in enum order. onCreateFragment then either
 * launches something and restores the selection, or updates the title area, badge, search button
 * and gradient for the page now shown. shownPosition links the two paths.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SectionRow
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.entities.menu.MenuItemBase
import de.beltelio.app.beltelio.R

/**
 * The TV's side menu: one header for each MenuItemEnum entry, the user's name and picture on top.
 * A fragment entry shows its fragment beside the menu; an activity or callback entry starts its
 * activity or runs its callback, and the selection returns to the entry shown before.
 */
class MenuTvFragment : BrowseSupportFragment(), MenuTvFragmentFactory.FragmentFactoryListener {

    /**
     * Kept in enum order, so an item's list index, its row index and its MenuItemEnum ordinal are
     * the same number; setSelectedPosition(MenuItemEnum) relies on this.
     */
    val menuItems: List<MenuItemBase> = MenuItemEnum.values().map { it.menuItem }

    /**
     * Only entries that open a page are stored here; an activity or callback entry never is, so
     * the selection can return to this position.
     */
    private var shownPosition = MenuItemEnum.HOME.ordinal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headersState = HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        brandColor = ContextCompat.getColor(requireContext(), R.color.black_90)
        // SectionRow items get the section presenter; every other header item, such as each
        // PageRow, gets the row header presenter.
        setHeaderPresenterSelector(object : PresenterSelector() {
            private val sectionPresenter = MenuTvSectionPresenter()
            private val headerPresenter = MenuTvRowHeaderPresenter()
            override fun getPresenter(item: Any?): Presenter =
                if (item is SectionRow) sectionPresenter else headerPresenter
        })
        // Every PageRow header is turned into its page by MenuTvFragmentFactory, which receives
        // this fragment as its FragmentFactoryListener together with the same menuItems list.
        mainFragmentRegistry.registerFragment(PageRow::class.java, MenuTvFragmentFactory(this, menuItems))
        adapter = ArrayObjectAdapter(ListRowPresenter()).apply {
            menuItems.forEachIndexed { index, item -> add(item.getRow(index, requireContext())) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on recreation, where shownPosition keeps its initial HOME ordinal until
        // onCreateFragment sets it.
        if (savedInstanceState == null) {
            // A missing bundle and a missing key both fall back to HOME. For example, arguments
            // holding ARG_MENU_ITEM = 2 select the third row.
            shownPosition = arguments?.getInt(ARG_MENU_ITEM, MenuItemEnum.HOME.ordinal) ?: MenuItemEnum.HOME.ordinal
            setSelectedPosition(shownPosition)
        }
    }

    fun setSelectedPosition(menuItem: MenuItemEnum) {
        setSelectedPosition(menuItem.ordinal)
    }

    override fun onCreateFragment(menuItem: MenuItemBase) {
        // indexOf compares by equality; the position is only stored further down, when the item
        // opens a page.
        val position = menuItems.indexOf(menuItem)
        val activityIntent = menuItem.getActivityIntent(context)
        val callback = menuItem.callback
        // An entry with an intent, a callback or both leaves the shown page in place. It starts
        // the intent first, then runs the callback.
        if (activityIntent != null || callback != null) {
            activityIntent?.let { startActivity(it) }
            callback?.invoke()
            // Posted so that it runs after the current selection change has finished. For example,
            // with HOME shown, picking an activity entry starts it and leaves HOME selected.
            view?.post { setSelectedPosition(shownPosition) }
            return
        }
        shownPosition = position
        titleViewAdapter?.updateComponentsVisibility(menuItem.getTitleFlags())
        // The badge and the title exclude each other: an entry with a badge image shows the logo
        // and no title, and any other entry shows its title string and no badge.
        badgeDrawable = if (menuItem.hasBadgeImage()) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_logo_outline_white)
        } else {
            null
        }
        title = if (menuItem.hasBadgeImage()) null else getString(menuItem.getTitleId())
        // The colours are replaced only when the entry defines them; otherwise the previous
        // entry's colours stay.
        menuItem.getSearchColors()?.let { searchAffordanceColors = it }
        // An entry without a query type, or a host that is not a BaseTvActivityCompat, leaves a
        // null search listener.
        setOnSearchClickedListener(
            menuItem.getQueryType()?.let { (activity as? BaseTvActivityCompat)?.getSearchClickListener(it) }
        )
        activity?.findViewById<View>(R.id.gradientOverlayView)?.isVisible = menuItem.showGradientOverlay()
    }

    companion object {
        const val ARG_MENU_ITEM = "ARG_MENU_ITEM"

        /**
         * args is stored as given; null opens the menu at HOME.
         */
        fun newInstance(args: Bundle?): Fragment = MenuTvFragment().apply { arguments = args }
    }
}
