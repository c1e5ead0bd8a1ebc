/*
 * Shows the end-of-program screen on TV inside PopUpTvActivity, using the plan held by that
 * activity. It fills the background, logo, workout stats and subtitle, then asks the view model to
 * finish the plan. It collects the view model's state and shows the matching panel: loading, error
 * or content. The primary button, the error panel's button and back all lead to the same exit:
 * start the home activity and finish the activity's task stack.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.beltelio.common.models.Plan
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.TrainingStatsHelper
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.PlanBackground
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.popup.PopUpTvActivity
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentPopupProgramCompleteBinding
import de.beltelio.app.beltelio.databinding.ViewErrorBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProgramCompletedTvFragment : Fragment(R.layout.tv_fragment_popup_program_complete) {
    private val binding by viewBinding(TvFragmentPopupProgramCompleteBinding::bind)
    private val viewModel: ProgramCompletedViewModel by viewModel<ProgramCompletedViewModel, TvViewModelMetaFactory> { provideProgramCompletedViewModel() }
    /**
     * The host must be PopUpTvActivity: the cast throws if the fragment is attached anywhere else.
     */
    private val controller: PopUpTvActivity get() = activity as PopUpTvActivity

    private fun closeAndLaunchHomeActivity() {
        startActivity(HomeFactoryActivity.newIntent())
        // Finishing the whole affinity, not just the popup, leaves the newly started home activity
        // as the only screen, so back cannot return here.
        controller.finishAffinity()
    }

    private fun finishPlan(plan: Plan) {
        viewModel.finishPlan(plan.id)
    }

    private fun setupErrorUI(binding: ViewErrorBinding) = with(binding) {
        // On this screen the error panel's retry button is relabelled as a close action and simply
        // exits home.
        btnRetry.setText(com.beltelio.shared.R.string.close_dialog)
        btnRetry.setOnClickListener {
            closeAndLaunchHomeActivity()
        }
    }

    private fun setupUI(binding: TvFragmentPopupProgramCompleteBinding, plan: Plan) = with(binding) {
        // The overlay drawable is looked up from the plan goal's id, so each goal gets its own
        // tint over the small TV background image.
        controller.backgroundModel.bindSinglePlanBackgroundTv(
            PlanBackground(
                plan.program.image.backgroundTv.small.toString(),
                AppCompatResources.getDrawable(
                    requireContext(),
                    Goal.getById(plan.program.goal.id.value).overlayDrawable
                )!!
            )
        )

        val logoUrl = plan.program.image.logo.rectUrl.toString()
        TrainingStatsHelper(
            requireContext(), plan, App.systemLocale
        ).updateViews(
            listOf(progressWorkouts),
            listOf(txtWorkouts),
            com.beltelio.player.R.font.guillon_regular,
        )

        Glide.with(requireContext())
            .load(logoUrl)
            .fitCenter()
            .into(imgTitle)

        txtTitle.visibility = View.GONE
        // "Ended" needs all three conditions; for example, 12 of 12 workouts done on a finite,
        // running plan shows ended, while 10 of 12, an infinite program or a non-running status
        // shows cancelled.
        if (plan.completedWorkouts == plan.totalWorkouts && !plan.program.isInfinite && plan.status == Plan.Status.RUNNING) {
            txtSubtitle.setText(com.beltelio.shared.R.string.program_completed_subtitle_ended)
        } else {
            txtSubtitle.setText(com.beltelio.shared.R.string.program_completed_subtitle_cancelled)
        }

        btnPrimaryAction.setOnClickListener {
            closeAndLaunchHomeActivity()
        }

        // The finish request is sent only after the views are filled, and setupViewModel has
        // already started collecting, so the state changes it triggers are shown.
        finishPlan(plan)
    }

    private fun setupViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for a superseded state, and flowWithLifecycle stops
            // collection below STARTED. Idle hides all three panels, and each other state shows
            // exactly one.
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { state ->
                binding.includeLoading.root.visibility = if (state is ProgramCompletedViewModel.State.Loading) View.VISIBLE else View.GONE
                binding.includeNetworkError.root.visibility = if (state is ProgramCompletedViewModel.State.Error) View.VISIBLE else View.GONE
                binding.groupContent.visibility = if (state is ProgramCompletedViewModel.State.Result) View.VISIBLE else View.GONE

                when (state) {
                    ProgramCompletedViewModel.State.Idle -> {}
                    ProgramCompletedViewModel.State.Loading -> {}
                    ProgramCompletedViewModel.State.Result -> {
                        // Giving the button focus when content appears lets a remote's centre key
                        // press it straight away.
                        binding.btnPrimaryAction.requestFocus()
                    }
                    ProgramCompletedViewModel.State.Error -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so back exits home only while the fragment is
        // alive.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            closeAndLaunchHomeActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupErrorUI(binding.includeNetworkError)
        // With no plan on the activity, the content stays unfilled and finishPlan is never
        // requested.
        controller.plan?.let { plan ->
            setupUI(binding, plan)
        }
    }
}
