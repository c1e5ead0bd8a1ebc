/*
 * Shows a popup that offers a free week for the first plan on the user's dashboard, and closes the
 * hosting activity once the offer is accepted or cannot be loaded. onViewCreated starts observing
 * the view model's dashboardState. Each emission switches between the content group and the
 * loading view. A Result fills in the title, subtitle and program logo, tells the view model the
 * popup was opened, and sets up the primary button to log a trial-conversion event before
 * finishing the activity.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus.Error
import com.beltelio.common.state.LoadStatus.Idle
import com.beltelio.common.state.LoadStatus.Loading
import com.beltelio.common.state.LoadStatus.NotFound
import com.beltelio.common.state.LoadStatus.Result
import com.beltelio.common.state.LoadStatus.Unauthorised
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentPopupStartFreeWeekBinding

class StartFreeWeekFragment : Fragment(R.layout.tv_fragment_popup_start_free_week) {

    private val binding by viewBinding(TvFragmentPopupStartFreeWeekBinding::bind)
    private val startFreeWeekViewModel: StartFreeWeekViewModel by viewModel<StartFreeWeekViewModel, TvViewModelMetaFactory> {
        provideStartFreeWeekViewModel()
    }

    /**
     * Runs again on every Result emission, so each new plan re-binds the texts and logo, replaces
     * the click listener and calls trackFreeWeekOpened again.
     */
    private fun renderUiAndTrackPlan(binding: TvFragmentPopupStartFreeWeekBinding, plan: Plan) {
        with(binding) {
            txtTitle.text = getString(com.beltelio.shared.R.string.tv_popup_start_free_week_title)
            txtSubTitle.text = getString(com.beltelio.shared.R.string.tv_popup_start_free_week_subtitle, plan.program.title)
            Glide.with(root).load(plan.program.image.logo.rectUrl.toString()).into(imgTitleProgram)
        }

        startFreeWeekViewModel.trackFreeWeekOpened()

        binding.btnPrimaryAction.setOnClickListener {
            tracking.programTrialConversionStart(plan.program.id.value)
            activity?.finish()
        }
        // Gives the primary button focus as soon as the content is shown.
        binding.btnPrimaryAction.requestFocus()
    }

    /**
     * Looked up through App.instance on each access rather than stored, so it resolves against
     * this fragment whenever the button is clicked.
     */
    private val tracking: Tracking get() = App.instance.injection.tracking(this)

    private fun setupObserver() {
        with(startFreeWeekViewModel.dashboardState) {
            observe(viewLifecycleOwner) {
                // Idle keeps the content group visible, and Loading shows only the loading view.
                // The error states never reach either view because they finish the activity.
                binding.groupContent.isVisible = it is Idle || it is Result
                binding.includeLoading.root.isVisible = it is Loading
                when (it) {
                    is Result -> renderUiAndTrackPlan(binding, it.data)
                    is Idle, is Loading -> Unit
                    is Unauthorised, is NotFound, is Error -> activity?.finish()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
    }
}
