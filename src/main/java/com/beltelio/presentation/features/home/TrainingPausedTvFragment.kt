/*
 * Shows a TV screen for a paused training plan held by the hosting popup activity, offering to
 * resume it or to browse programs instead. The resume observer is attached before the views are
 * filled, so a resume tap drives which of the loading, error or content views is visible. A
 * successful resume closes the popup and opens the home activity, and an unauthorised result asks
 * for re-login.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.TrainingStatsHelper
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentTrainingPausedBinding
import de.beltelio.app.beltelio.databinding.ViewErrorBinding

class TrainingPausedTvFragment : Fragment(R.layout.tv_fragment_training_paused) {
    private val binding by viewBinding(TvFragmentTrainingPausedBinding::bind)

    private val viewModel by viewModel<PlanSettingsViewModel, TvViewModelMetaFactory> { providePlanSettingsViewModel() }

    /**
     * The cast throws if the fragment is hosted by any activity other than PopUpTvActivity.
     */
    private val controller: PopUpTvActivity
        get() = activity as PopUpTvActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        binding.includeNetworkError.setupErrorUI()
        // With no plan, the content views stay empty and neither action button gets a click
        // listener.
        controller.plan?.let { binding.setupUI(it) }
    }

    private fun TvFragmentTrainingPausedBinding.setupUI(plan: Plan) {
        TrainingStatsHelper(
            requireContext(),
            plan,
            App.systemLocale
        ).updateViews(
            listOf(progressWorkouts),
            listOf(txtWorkouts),
            com.beltelio.player.R.font.guillon_regular
        )

        plan.program.image.logo.rectUrl.toString().also {
            Glide.with(root)
                .load(it)
                .centerInside()
                .into(imgTitle)
        }

        txtDescription.setText(com.beltelio.shared.R.string.program_paused_description)

        btnPrimaryAction.setOnClickListener {
            viewModel.resumePlan(plan.id)
        }

        btnSecondaryAction.setOnClickListener {
            // Finishing first means that going back from the programs menu does not return to this
            // popup.
            controller.finish()
            controller.startActivity(MenuTvActivity.newIntent(MenuItemEnum.PROGRAMS))
        }
    }

    private fun setupViewModel() {
        // Only Idle shows the content group, so a Result or Unauthorised state hides the loading,
        // error and content views while the screen is being left.
        viewModel.resumePlanLiveData.observe(viewLifecycleOwner) { resumeState ->
            binding.includeLoading.root.isVisible = resumeState is LoadStatus.Loading
            binding.includeNetworkError.root.isVisible =
                resumeState is LoadStatus.Error || resumeState is LoadStatus.NotFound
            binding.groupContent.isVisible = resumeState is LoadStatus.Idle
            when (resumeState) {
                is LoadStatus.Error, is LoadStatus.NotFound, is LoadStatus.Loading, is LoadStatus.Idle -> Unit
                is LoadStatus.Result<*> -> closeAndLaunchHomeActivity()
                is LoadStatus.Unauthorised -> controller.askForReLogin()
            }
        }
    }

    private fun closeAndLaunchHomeActivity() {
        controller.finish()
        controller.startActivity(HomeFactoryActivity.newIntent())
    }

    private fun ViewErrorBinding.setupErrorUI() {
        // Retry does not call resumePlan again; it goes to the home activity, just as a successful
        // resume does.
        btnRetry.setOnClickListener { closeAndLaunchHomeActivity() }
    }
}
