/*
 * Shows a two-tab pager of recipe and nutrition-plan lists under a collapsing app bar with
 * centered tabs, and passes search and filter actions to whichever list child is resumed.
 * onViewCreated sets up the toolbar, builds the pager and tabs starting at navArgs.tabIndex, wires
 * the clear buttons and applies tablet-landscape margins. The SearchCallback methods collapse or
 * expand the app bar and lock or unlock swiping. setButtonVisibility then brings the clear
 * buttons, bottom padding and collapsed bars in line with the current child's search and filter
 * state. currentFragment is looked up again on every access, so each call acts on the child
 * resumed at that moment and does nothing when none is.
 */
package com.beltelio.presentation.features.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.MarginPageTransformer
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.createPagerAdapterAndTabs
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.hideKeyboard
import com.beltelio.presentation.entities.tabs.TabConfig
import com.beltelio.presentation.features.appbar.collapseAndSaveHeight
import com.beltelio.presentation.features.appbar.collapseAppBar
import com.beltelio.presentation.features.appbar.expandAppBar
import com.beltelio.presentation.features.lists.AbstractListFragment
import com.beltelio.presentation.features.lists.SearchManager
import com.beltelio.presentation.features.lists.recipe.RecipeListFragment
import com.beltelio.presentation.features.nutrition.list.NutritionListFragment
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionBinding
import de.beltelio.app.beltelio.databinding.IncludeAppbarWithTabsCenteredBinding

class NutritionFragment : Fragment(R.layout.fragment_nutrition), SearchManager.SearchCallback {
    private val binding by viewBinding(FragmentNutritionBinding::bind, com.beltelio.shared.R.id.layoutMain)
    private val navArgs by navArgs<NutritionFragmentArgs>()

    /**
     * The order of this list sets the tab positions, so a navArgs.tabIndex of 0 opens recipes and
     * 1 opens the nutrition plan.
     */
    private val tabConfigs = listOf(
        TabConfig(com.beltelio.shared.R.string.title_recipes, RecipeListFragment::class.java),
        TabConfig(com.beltelio.shared.R.string.menu_nutrition_plan, NutritionListFragment::class.java)
    )

    private fun setupToolbar(binding: FragmentNutritionBinding) {
        binding.layoutIncludeAppbarWithTabsCentered.collapsingToolbar.title = getString(com.beltelio.shared.R.string.navigation_bar_nutrition)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.layoutIncludeAppbarWithTabsCentered.toolbar)
            // The up arrow and the action bar's own title are turned off because the title is
            // shown by collapsingToolbar, set just above.
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupClickListeners(binding: FragmentNutritionBinding) {
        binding.btnClearSearch.setOnClickListener {
            currentFragment?.closeSearch()
        }
        binding.btnClearFilter.setOnClickListener {
            currentFragment?.clearFilter()
            setButtonVisibility(binding)
        }
    }

    /**
     * At most one clear button ends up visible, and search wins over filter: with searchText "x"
     * and a filter set, only btnClearSearch is shown.
     */
    private fun setButtonVisibility(binding: FragmentNutritionBinding) {
        // set both hidden...
        binding.btnClearSearch.visibility = View.GONE
        // Both buttons are reset first so that a button left visible by an earlier state does not
        // linger.
        binding.btnClearFilter.visibility = View.GONE

        var hasSearchOrFilter = false
        if (currentFragment?.searchText != null) {
            // show button clear search, hide button clear filter
            binding.btnClearSearch.visibility = View.VISIBLE
            hasSearchOrFilter = true
        } else {
            if (currentFragment?.hasFilter() == true) {
                // show button clear filter, hide button clear search
                binding.btnClearFilter.visibility = View.VISIBLE
                hasSearchOrFilter = true
            }
        }

        // The padding flag is true whenever either clear button is shown.
        currentFragment?.addBottomPadding(hasSearchOrFilter)

        // While a search text exists, the tabs and the current list's filter bar are kept
        // collapsed.
        if (currentFragment?.searchText != null) {
            binding.layoutIncludeAppbarWithTabsCentered.tabs.collapseAndSaveHeight()
            currentFragment?.filterBarLayout?.collapseAndSaveHeight()
        }

        // Runs on every call, including right after doSearch.
        hideKeyboard()
    }

    private fun setupLandscapeUi(binding: FragmentNutritionBinding) {
        // Only tablet landscape changes anything; otherwise the default insets and no page margin
        // are used.
        if (DeviceProperties.isTabletLandscape) {
            binding.layoutIncludeAppbarWithTabsCentered.collapsingToolbar.expandedTitleMarginStart = landscapeMargin
            // If a search is already active, the toolbar keeps the left-aligned insets that
            // searchOpened set.
            if (currentFragment?.searchText == null) {
                setToolbarCentered(binding.layoutIncludeAppbarWithTabsCentered)
            }
            binding.pager.setPageTransformer(MarginPageTransformer(landscapeMargin))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding)
        binding.run {
            this@NutritionFragment.createPagerAdapterAndTabs(
                layoutIncludeAppbarWithTabsCentered.tabs,
                pager,
                tabConfigs,
                navArgs.tabIndex
            ) {
                // This callback passed to createPagerAdapterAndTabs refreshes the buttons for
                // whichever list is resumed at that time.
                setButtonVisibility(binding)
            }
            setupClickListeners(binding)
            setupLandscapeUi(binding)
        }
    }

    // The list fragment of the tab that is currently shown
    private val currentFragment: AbstractListFragment?
        get() {
            // Takes the first resumed AbstractListFragment among the children and returns null
            // when none is resumed, which turns every currentFragment call below into a no-op.
            childFragmentManager.fragments
                .filterIsInstance<AbstractListFragment>()
                .firstOrNull { it.isResumed }
                ?.let {
                    return it
                }

            return null
        }

    private fun setToolbarCentered(binding: IncludeAppbarWithTabsCenteredBinding) {
        binding.toolbar.setContentInsetsRelative(landscapeMargin, landscapeMargin)
    }

    private fun setToolbarLeftAligned(binding: IncludeAppbarWithTabsCenteredBinding) {
        binding.toolbar.setContentInsetsRelative(0, 0)
    }

    // When tablet landscape, the margin on each side of the centered content.
    // Used for the toolbar title, the toolbar insets and the pager's page margin
    private val landscapeMargin: Int
        get() = (DeviceProperties.screenWidth - dimen(com.beltelio.shared.R.dimen.tablet_landscape_content_width)) / 2

    override fun doSearch(query: String) {
        currentFragment?.doSearch(query)
        // The buttons are refreshed after the query is forwarded so they reflect the new search
        // state.
        setButtonVisibility(binding)
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, not only the first.
        trackScreenView()
    }

    override fun searchOpened() {
        // Can be null when no list is resumed or the list has no filter bar; it is read before the
        // app bar is collapsed.
        val filterLayout = currentFragment?.filterBarLayout

        binding.layoutIncludeAppbarWithTabsCentered.run {
            if (DeviceProperties.isTabletLandscape) {
                setToolbarLeftAligned(this)
            }
            collapsingToolbar.collapseAppBar(appbar, tabs, filterLayout)
        }
        // Swiping is locked during a search so the search stays on the list where it started.
        binding.pager.isUserInputEnabled = false
    }

    override fun searchClosed() {
        val filterLayout = currentFragment?.filterBarLayout

        binding.layoutIncludeAppbarWithTabsCentered.run {
            if (DeviceProperties.isTabletLandscape) {
                setToolbarCentered(this)
            }
            collapsingToolbar.expandAppBar(appbar, tabs, filterLayout)
        }
        binding.pager.isUserInputEnabled = true

        // The search is cleared after the app bar is expanded, and setButtonVisibility runs last
        // so the buttons show the cleared state.
        currentFragment?.clearSearch()
        setButtonVisibility(binding)
    }
}
