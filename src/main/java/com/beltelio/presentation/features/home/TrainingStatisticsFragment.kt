/*
 * Shows a TV screen of training statistics. It collects states from the view model while the view
 * is resumed and switches between the loading, error and content views. On a result it rebuilds
 * two flow layouts from scratch: each plan becomes an inflated progress circle and each statistics
 * entry becomes an inflated card, and each view gets a fresh id before it is registered with its
 * flow. An unauthorised state hands off to the re-login prompt.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Plan
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.models.StatisticsValue
import com.beltelio.common.models.TrainingStatistics
import com.beltelio.presentation.common.StatisticsCircleView
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.bindProgressUi
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.getFormattedString
import com.beltelio.presentation.common.extensions.removeFlowViews
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.trainingStatisticsTitle
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentTrainingStatisticsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TrainingStatisticsFragment : Fragment(R.layout.tv_fragment_training_statistics) {

    private val viewModel by viewModel<TrainingStatisticsViewModel, TvViewModelMetaFactory> { provideTrainingStatisticsViewModel() }

    private val binding by viewBinding(TvFragmentTrainingStatisticsBinding::bind)

    companion object {
        fun newInstance(): TrainingStatisticsFragment = TrainingStatisticsFragment()
    }

    /**
    * Creates a plan circle for the provided [plan]
     * and adds it to the flow view
    */
    private fun createProgressCircle(plan: Plan) {
        // The view is inflated against the progress layout but not attached, so the layout params
        // match while the add happens below.
        val progressView = LayoutInflater.from(context)
            .inflate(R.layout.view_training_progress, binding.layoutProgress, false)

        // Every copy inflated from the same layout shares one id, so each copy gets its own
        // generated id before the flow references it.
        progressView.id = View.generateViewId()
        val progressCircleLayout = progressView.findViewById<StatisticsCircleView>(R.id.progressCircle)
        // The 6 dp stroke is converted to pixels for this view's density.
        progressCircleLayout.setStrokeWidth(progressView.dp(6))
        progressCircleLayout.textSizeSp = 24

        val titleTextView = progressView.findViewById<TextView>(R.id.txtProgramName)
        val subtitleTextView = progressView.findViewById<TextView>(R.id.txtDescription)

        // White is passed for both the active and the paused colour, so paused plans are not set
        // apart by colour here.
        plan.bindProgressUi(
            progressCircleLayout,
            titleTextView,
            subtitleTextView,
            colorInt = progressView.color(R.color.white),
            pausedColorInt = progressView.color(R.color.white),
            baseCircleColorInt = progressView.color(com.beltelio.shared.R.color.white_20)
        )

        // The view joins the layout first and is then added to the flow, which arranges it.
        binding.layoutProgress.addView(progressView)
        binding.flowProgress.addView(progressView)
    }

    /**
     * Creates a statistics card for the provided [statisticsType] and [value]
     * and adds it to the flow view
     */
    private fun createStatisticsCard(statisticsType: StatisticsType, value: StatisticsValue<*>) {
        val statisticsView = LayoutInflater.from(context)
            .inflate(R.layout.view_training_statistics, binding.layoutStatistics, false)

        statisticsView.id = View.generateViewId()

        val txtValue = statisticsView.findViewById<TextView>(R.id.txtValue)
        val txtName = statisticsView.findViewById<TextView>(R.id.txtName)

        txtValue.text = value.getFormattedString()
        txtName.text = statisticsView.string(statisticsType.trainingStatisticsTitle)

        binding.layoutStatistics.addView(statisticsView)
        binding.flowStatistics.addView(statisticsView)
    }


    /**
     * Rebuilds the whole content on each result rather than updating existing views.
     */
    private fun refreshUi(trainingStatistics: TrainingStatistics) {
        (activity as? MenuTvActivity)?.backgroundModel?.bindPlanBackgroundTv(trainingStatistics.plans)

        // Clean up after changes
        binding.layoutProgress.removeFlowViews(binding.flowProgress)
        // This runs before any views are created, so each refresh starts from the current data
        // alone.
        binding.layoutStatistics.removeFlowViews(binding.flowStatistics)

        // One circle is created per plan, in list order; an empty list adds none.
        trainingStatistics.plans.forEach { plan ->
            createProgressCircle(plan)
        }

        // Each entry splits into its statistics type and value, and each pair becomes one card.
        trainingStatistics.statistics.forEach { (statisticsType, statisticsValue) ->
            createStatisticsCard(statisticsType, statisticsValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inner block starts on each resume and is cancelled on each pause, so states are
        // collected only while the screen is resumed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels the unfinished handling of a state when a newer one
                // arrives.
                viewModel.state.collectLatest { state ->
                    binding.progressLoading.isVisible = state == TrainingStatisticsState.Loading
                    binding.errorView.root.isVisible = state == TrainingStatisticsState.Error
                    binding.contentView.isVisible = state is TrainingStatisticsState.Result

                    // Refresh UI with fresh data
                    when (state) {
                        // Loading and Error change only visibility, so views built earlier stay in
                        // the hidden content view.
                        TrainingStatisticsState.Error, TrainingStatisticsState.Loading -> Unit
                        is TrainingStatisticsState.Result -> refreshUi(state.statistics)
                        TrainingStatisticsState.Unauthorised -> askForReLogin()
                    }
                }
            }
        }
    }
}
