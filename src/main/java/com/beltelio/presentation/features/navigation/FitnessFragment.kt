/*
 * Shows the fitness screen: a collapsing toolbar over tabs and a ViewPager2 with one page per
 * entry of tabConfigs. In onViewCreated the views are bound first, and then everything else reads
 * them. A cast menu is added for the view's lifecycle. The toolbar becomes the host activity's
 * action bar. The pager and tabs are built with a start tab taken from the navigation arguments.
 * On tablets and in landscape the screen adds side margins, and user swiping between pages is
 * turned off. The tracking object is created with the fragment and used when the Challenges tab
 * comes up.
 */
package com.beltelio.presentation.features.navigation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.createPagerAdapterAndTabs
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.orientationIsPortrait
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.menuprovider.CastMenuProvider
import com.beltelio.presentation.entities.tabs.TabConfig
import com.beltelio.presentation.features.challenges.ChallengeCollectionTabFragment
import com.beltelio.presentation.features.featured.WorkoutsHomeFragment
import com.beltelio.presentation.features.fitness.FitnessProgramTabFragment
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R as SharedR
import com.beltelio.player.R as PlayerR
import de.beltelio.app.beltelio.R
import androidx.core.view.MenuHost

class FitnessFragment : Fragment(R.layout.fragment_fitness) {
    /**
     * mapOf keeps insertion order, so this order sets both the tab order and the position lookup
     * for navArgs.fitnessTab in onViewCreated.
     */
    private val tabConfigs = mapOf(
        FitnessTab.Workouts to TabConfig(
            SharedR.string.title_workouts,
            WorkoutsHomeFragment::class.java
        ),
        FitnessTab.Programs to TabConfig(
            SharedR.string.title_programs,
            FitnessProgramTabFragment::class.java
        ),
        FitnessTab.Challenges to TabConfig(
            SharedR.string.title_challenges,
            ChallengeCollectionTabFragment::class.java
        )
    )

    private val tracking: Tracking = App.instance.injection.tracking(this)
    private val navArgs by navArgs<FitnessFragmentArgs>()
    /**
     * This is worked out again on each read, so the content sits in a centred column of
     * tablet_dashboard_width. For example, a screen width of 1200 and a dimen of 800 give 200 on
     * each side.
     */
    private val landscapeMargin get() = (DeviceProperties.screenWidth - requireContext().dimen(R.dimen.tablet_dashboard_width)) / 2

    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var toolbar: Toolbar
    private lateinit var appbar: AppBarLayout
    private lateinit var viewPager: ViewPager2

    /**
     * This is null when the host is not a NavigationActivity, and then the toolbar and menu calls
     * become no-ops.
     */
    private val controller get() = activity as? NavigationActivity

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    private fun bindViews(view: View) {
        collapsingToolbar = view.findViewById(R.id.collapsingToolbar)
        tabLayout = view.findViewById(R.id.tabs)
        toolbar = view.findViewById(PlayerR.id.toolbar)
        appbar = view.findViewById(R.id.appbar)
        viewPager = view.findViewById(R.id.pager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first, because every later step reads the lateinit view fields.
        bindViews(view)
        (requireActivity() as? MenuHost)?.addMenuProvider(
            CastMenuProvider(view.context),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        setupToolbar()
        // indexOf returns -1 for a null or unknown tab, so the start page falls back to index 0
        // (Workouts).
        createPagerAdapterAndTabs(
            tabLayout,
            viewPager,
            tabConfigs.values.toList(),
            tabConfigs.keys.indexOf(navArgs.fitnessTab).takeIf { it >= 0 } ?: 0
        ) {
            // The callback gets the TabConfig of the page. The options menu is rebuilt each time,
            // and only the Challenges tab sends a tracking event, with the FITNESS position.
            controller?.invalidateOptionsMenu()
            if (it.fragmentClass == ChallengeCollectionTabFragment::class.java) {
                tracking.challengesOpen(TrackingPosition.FITNESS)
            }
        }
        setupLandscapeUi(view.context)
        // Pages can't be changed by a user swipe.
        viewPager.isUserInputEnabled = false
    }

    private fun setupLandscapeUi(context: Context) {
        // This applies on tablets in any orientation and on phones in landscape, and leaves
        // portrait phones untouched.
        if (context.deviceIsTablet || !context.orientationIsPortrait) {
            collapsingToolbar.expandedTitleMarginStart = landscapeMargin
            tabLayout.setPaddingRelative(
                landscapeMargin,
                tabLayout.paddingTop,
                landscapeMargin,
                tabLayout.paddingBottom
            )
            setToolbarCentered()
            viewPager.setPageTransformer(MarginPageTransformer(landscapeMargin))
        }
    }

    private fun setToolbarCentered() {
        // Equal start and end insets keep the toolbar's content inside the same centred column as
        // the tabs and pages.
        toolbar.setContentInsetsRelative(landscapeMargin, landscapeMargin)
    }

    private fun setupToolbar() {
        collapsingToolbar.title = getString(SharedR.string.navigation_bar_fitness)
        // The title lives on collapsingToolbar, so the action bar's own title is hidden so that it
        // isn't shown twice.
        controller?.setSupportActionBar(toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        controller?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

}
