/*
 * Shows the favorites screen as a collapsing toolbar over two swipeable tabs, favorite workouts
 * first and favorite recipes second. onViewCreated runs its steps in a fixed order. First the
 * toolbar is set up and handed to the hosting activity. Then the tab strip and pager are bound to
 * the tab list, and only after that is the tablet-landscape layout applied. The up arrow enabled
 * during toolbar setup is handled in onOptionsItemSelected, which navigates back. In tablet
 * landscape, one computed side margin is shared by the expanded title, the toolbar insets and the
 * pager page spacing.
 */
package com.beltelio.presentation.features.lists.favorite

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.createPagerAdapterAndTabs
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.entities.tabs.TabConfig
import com.beltelio.presentation.features.base.BaseDashboardFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R
import com.beltelio.shared.R as SharedR

class FavoriteDashboardFragment : BaseDashboardFragment<NavigationActivity>() {

    /**
     * Tab order follows list order, so workouts are tab index 0 and recipes tab index 1.
     */
    private val tabConfigs: List<TabConfig> = listOf(
            TabConfig(
                    titleRes = SharedR.string.title_workouts,
                    fragmentClass = FavoriteWorkoutListFragment::class.java
            ),
            TabConfig(
                    titleRes = SharedR.string.title_recipes,
                    fragmentClass = FavoriteRecipeListFragment::class.java
            )
    )

    /**
     * Half the horizontal space left beside the fixed content width, recomputed on each read. For
     * example, a 1920 px screen with 1200 px content gives (1920 - 1200) / 2 = 360, and integer
     * division drops any odd leftover pixel.
     */
    private val landscapeMargin: Int
        get() = (DeviceProperties.screenWidth - dimen(SharedR.dimen.tablet_landscape_content_width)) / 2

    @LayoutRes override fun getViewLayoutId() = R.layout.fragment_dashboard_favorite

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        val tabs = requireView().findViewById<TabLayout>(R.id.tabs)
        val pager = requireView().findViewById<ViewPager2>(R.id.pager)
        createPagerAdapterAndTabs(tabs, pager, tabConfigs)

        setupLandscapeUi()
    }

    @Suppress("DEPRECATION")
    private fun setupToolbar() {
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = getString(R.string.title_favorites)

        // Without this the fragment gets no menu callbacks, so a tap on the up arrow would never
        // reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        // The toolbar must become the action bar before supportActionBar is read on the next
        // lines; when controller is null, all three calls are skipped.
        controller?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupLandscapeUi() {
        if (!DeviceProperties.isTabletLandscape) return // Nothing to do.

        val marginPx = landscapeMargin
        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).expandedTitleMarginStart = marginPx

        setToolbarCentered()

        requireView().findViewById<ViewPager2>(R.id.pager).setPageTransformer(MarginPageTransformer(marginPx))
    }

    /**
     * Applies margins on left and right to get the toolbar items in a horizontal center.
     */
    @Suppress("DEPRECATION")
    private fun setToolbarCentered() {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // Both the start and end insets take the same margin.
            setContentInsetsAbsolute(landscapeMargin, landscapeMargin)
        }
    }
}
