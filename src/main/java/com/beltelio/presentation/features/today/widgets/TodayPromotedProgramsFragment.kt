/*
 * Shows a horizontally scrolling list of promoted programs and removes itself from its parent
 * dashboard when loading finds nothing or fails. The host must call setMarginProvider before the
 * view is created and setSpacingProvider before the first resume, because both fields are lateinit
 * and are read in onViewCreated and onResume. The shared view model's LiveData feeds results into
 * the adapter. Tapping a card logs the tap and opens that program's detail screen, and "show more"
 * opens the timeline.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.dashboardwidget.DashboardWidgetController
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.extensions.removeWidget
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.features.onboarding.PromotedProgramsViewModel
import com.beltelio.presentation.features.today.MarginProvider
import com.beltelio.presentation.features.today.SpacingProvider
import com.beltelio.presentation.features.today.TodayPromotedProgramsAdapter
import com.beltelio.presentation.features.today.TodayTracking
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentTodayPromotedProgramsBinding

class TodayPromotedProgramsFragment : Fragment(R.layout.fragment_today_promoted_programs) {

    private lateinit var marginProvider: MarginProvider

    private lateinit var spacingProvider: SpacingProvider

    /**
     * The adapter belongs to the fragment, not the view, so its data lasts while the view is
     * destroyed and rebuilt. The click callback records the card's title and id before it
     * navigates, so tracking runs even if navigation throws.
     */
    private val adapter: TodayPromotedProgramsAdapter = TodayPromotedProgramsAdapter(DeviceProperties.cardWidth) { program ->
        TodayTracking(App.instance.injection.tracking()).programRecommendationCardOpen(program.title, program.id)
        findNavController().navigate(NavigationGraphDirections.toProgramDetail(program.id))
    }

    private val binding by FragmentViewBindingDelegate(FragmentTodayPromotedProgramsBinding::class.java, this)

    /**
     * Scoped to the R.id.fragmentToday navigation graph entry, so this instance is shared with
     * other fragments in that graph and survives this fragment being recreated.
     */
    private val promotedProgramsViewModel: PromotedProgramsViewModel by navGraphViewModels(R.id.fragmentToday) {
        App.instance.injection.getSavedStateViewModelFactory(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume scrolls back to the first card. runCatching discards any exception the
        // scroll throws.
        binding.listRecommendedPrograms.runCatching {
            scrollToPosition(0)
        }
        // The view survives stop/resume, so add the spacing only once
        if (binding.listRecommendedPrograms.itemDecorationCount == 0) {
            // Reads spacingProvider here, so a resume before setSpacingProvider throws
            // UninitializedPropertyAccessException.
            val programSpacing = LinearItemDecoration(spacingProvider.spacing)
            binding.listRecommendedPrograms.addItemDecoration(programSpacing)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // rebuilt view does not collect duplicate observers.
        promotedProgramsViewModel.promotedProgramsLiveData.observe(viewLifecycleOwner) { program ->
            when (program) {
                // Idle, Loading and Unauthorised leave the current list unchanged.
                LoadStatus.Idle -> Unit

                LoadStatus.Loading -> Unit

                LoadStatus.Unauthorised -> Unit

                is LoadStatus.Result ->
                    adapter.data = program.data

                // The widget removes itself only when the parent fragment is a
                // DashboardWidgetController. With any other parent, the failure is ignored.
                LoadStatus.NotFound, is LoadStatus.Error ->
                    (parentFragment as? DashboardWidgetController)?.removeWidget(this)
            }
        }

        // Called after the observer is registered, on every view creation.
        promotedProgramsViewModel.fetchProgramList()

        // Throws if setMarginProvider has not been called before the view is created.
        val horizontalMargin = marginProvider.margin

        binding.txtTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = horizontalMargin }
        binding.txtShowMore.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = horizontalMargin }

        binding.listRecommendedPrograms.itemAnimator = DefaultItemAnimator()
        binding.listRecommendedPrograms.adapter = adapter
        // The list is padded with the same margin as the title and "show more", so the cards line
        // up with them.
        binding.listRecommendedPrograms.setHorizontalPadding(horizontalMargin)

        binding.txtShowMore.setOnClickListener {
            findNavController().navigate(NavigationGraphDirections.toTimeline())
        }
    }

    /**
     * Must be called before onViewCreated runs.
     */
    fun setMarginProvider(marginProvider: MarginProvider) {
        this.marginProvider = marginProvider
    }

    /**
     * Must be called before the first onResume.
     */
    fun setSpacingProvider(spacingProvider: SpacingProvider) {
        this.spacingProvider = spacingProvider
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
