/*
 * Shows a fitness check result in one of two modes, picked from the navigation argument, that set
 * the colours, the button action and the toolbar. onViewCreated picks the mode config, sets up the
 * toolbar and button, then collects the view model's state while the view is resumed. Each Result
 * state goes through handleState to refreshUI. refreshUI recolours the labels, fills the bar list,
 * level, motivation and date, then calls setupChart, which replaces the chart view and builds the
 * legend row from that chart's legends.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.data.entities.FitnessCheckLegend
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.getFitnessCheckLevelTitleStr
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView.FITNESS_CHECK
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView.PROFILE
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckProfileResultBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

class ProfileFitnessCheckResultFragment : Fragment(R.layout.fragment_fitness_check_profile_result) {

    /**
     * fitnessCheckResultView in these arguments selects both the view config and trackingName.
     */
    private val args by navArgs<ProfileFitnessCheckResultFragmentArgs>()
    private val binding by viewBinding(FragmentFitnessCheckProfileResultBinding::bind)
    private val viewModel: ProfileFitnessCheckResultViewModel by viewModel {
        provideFitnessCheckResultViewModel()
    }
    /**
     * Resolved when the fragment is constructed; used only when a new check is started from this
     * screen.
     */
    private val tracking: Tracking = App.instance.injection.tracking(this)

    /**
     * The config's text colour goes to the headings and level labels, and baseLineColor to the
     * four level lines. setupChart runs after this and recolours the current level's label, so
     * this must come first or the highlight is lost.
     */
    private fun changeColors(
        binding: FragmentFitnessCheckProfileResultBinding,
        textColor: Int,
        baseLineColor: Int,
    ) {
        with(binding) {
            txtYourLevelIs.setTextColor(textColor)
            txtLastDate.setTextColor(textColor)
            txtMotivation.setTextColor(textColor)
            txtChartTitle.setTextColor(textColor)
            lineLevelExpert.setBackgroundColor(baseLineColor)
            lineLevelAdvanced.setBackgroundColor(baseLineColor)
            lineLevelMedium.setBackgroundColor(baseLineColor)
            lineLevelBeginner.setBackgroundColor(baseLineColor)
            txtLevelExpert.setTextColor(textColor)
            txtLevelAdvanced.setTextColor(textColor)
            txtLevelMedium.setTextColor(textColor)
            txtLevelBeginner.setTextColor(textColor)
        }
    }

    /**
     * Idle and Loading leave the views as they are, so whatever was last rendered stays on screen
     * until the next Result.
     */
    private fun handleState(state: ProfileFitnessCheckResultState, config: FitnessCheckResultViewConfig) {
        when (state) {
            ProfileFitnessCheckResultState.Idle, ProfileFitnessCheckResultState.Loading -> {
                // nothing to render until a result arrives
            }

            is ProfileFitnessCheckResultState.Result -> {
                refreshUI(binding, state.data, config)
            }
        }
    }

    /**
     * A null report does nothing, so the views keep their previous content. Colour values in the
     * config are resource ids, resolved here through the context.
     */
    private fun refreshUI(
        binding: FragmentFitnessCheckProfileResultBinding,
        fitnessCheckReport: FitnessCheckReport?,
        config: FitnessCheckResultViewConfig
    ) {
        fitnessCheckReport?.let { fcr ->
            changeColors(
                binding,
                binding.root.context.color(config.textColor),
                binding.root.context.color(config.baseLineColor)
            )

            binding.includeFitnessCheckButton.btnNext.setText(config.labelButton)

            // The layout manager and adapter are recreated on every Result, so a repeated emission
            // replaces the bar list rather than adding to it.
            binding.listChart.layoutManager = LinearLayoutManager(context)
            binding.listChart.adapter = BottomGraphAdapter(
                fcr.target,
                fcr.previous,
                binding.root.context.color(config.textColor),
                config.isPreviousResultBarDark
            )
            binding.txtMotivation.text = fcr.description

            // The score is passed as its string form to look up the level title.
            binding.txtLevel.text = getFitnessCheckLevelTitleStr(fcr.target.qualitativeScore.toString())

            // The report date is turned into a local date in the device's current time zone and
            // formatted with the app's locale. It is hidden when the config has no last date.
            binding.txtLastDate.text = fcr.target.date.toLocalDate(TimeZone.currentSystemDefault())
                .getFullDateFormatted(App.systemLocale)
            binding.txtLastDate.isVisible = config.hasLastDate

            setupChart(
                binding,
                fcr,
                binding.root.context.color(config.lineColor),
                binding.root.context.color(config.iconColor),
                binding.root.context.color(config.textColor)
            )
        }
    }

    private fun returnToProfile() {
        // The check's steps are already popped, so this returns to where the check was started.
        findNavController().popBackStack()
    }

    /**
     * Highlights the reached level, replaces any chart view left from an earlier Result with a new
     * one, and rebuilds the legends from it.
     */
    private fun setupChart(
        binding: FragmentFitnessCheckProfileResultBinding,
        fitnessCheckReport: FitnessCheckReport,
        lineColor: Int,
        iconColor: Int,
        legendColor: Int
    ) {
        val chartLabelColor = binding.root.context.color(R.color.primary03)
        // A null score is highlighted as beginner, the same as BEGINNER.
        when (fitnessCheckReport.target.qualitativeScore) {
            FitnessCheckReport.FitnessCheckResult.Score.EXPERT -> binding.txtLevelExpert.setTextColor(
                chartLabelColor
            )

            FitnessCheckReport.FitnessCheckResult.Score.ADVANCED -> binding.txtLevelAdvanced.setTextColor(
                chartLabelColor
            )

            FitnessCheckReport.FitnessCheckResult.Score.MEDIUM -> binding.txtLevelMedium.setTextColor(
                chartLabelColor
            )

            FitnessCheckReport.FitnessCheckResult.Score.BEGINNER, null ->
                binding.txtLevelBeginner.setTextColor(chartLabelColor)
        }

        val rParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        (binding.layoutChartContainer.childCount - 1 downTo 0)
            .filter { binding.layoutChartContainer.getChildAt(it) is FitnessCheckResultChartView }
            .forEach { binding.layoutChartContainer.removeViewAt(it) }
        val view = FitnessCheckResultChartView(requireContext(), lineColor, iconColor, fitnessCheckReport)
        view.layoutParams = rParams
        // The chart's limit line is set to half the declared height of the expert label, e.g. 40
        // px gives 20.
        view.limitLineY = (binding.txtLevelExpert.layoutParams as ConstraintLayout.LayoutParams).height / 2
        binding.layoutChartContainer.addView(view)

        // The legends come from the chart view just built, so this must run after it is
        // constructed.
        setupLegends(binding, view.legends, legendColor)
    }

    /**
     * Adds one text view per legend with its icon at the start, tinted and sized to the icon
     * dimension.
     */
    private fun setupLegends(
        binding: FragmentFitnessCheckProfileResultBinding,
        legends: List<FitnessCheckLegend>,
        legendColor: Int
    ) {
        val legendSize = resources.getDimensionPixelSize(com.beltelio.shared.R.dimen.fitness_check_icon_size)
        // Clearing first keeps repeated Results from stacking duplicate legends.
        binding.layoutLegends.removeAllViews()
        val fontMedium = ResourcesCompat.getFont(binding.root.context, com.beltelio.player.R.font.guillon_demi)
        legends.forEach {
            val txt = TextView(context)
            txt.typeface = fontMedium
            txt.text = it.text

            val legendDrawable = it.icon
            legendDrawable.setBounds(0, 0, legendSize, legendSize)
            // SRC_ATOP paints the legend colour only where the icon has pixels, so the icon keeps
            // its shape.
            legendDrawable.setColorFilter(it.color, PorterDuff.Mode.SRC_ATOP)
            txt.compoundDrawablePadding = resources.getDimensionPixelSize(com.beltelio.shared.R.dimen.spacing_4)
            txt.setCompoundDrawables(legendDrawable, null, null, null)

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // A right margin separates each legend from the next one in the row.
            layoutParams.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.spacing_16), 0)
            txt.layoutParams = layoutParams
            txt.setTextColor(legendColor)
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
            // second time.
            txt.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(com.beltelio.shared.R.dimen.text_12)
            )
            txt.gravity = Gravity.CENTER_VERTICAL

            binding.layoutLegends.addView(txt)
        }
    }

    /**
     * The toolbar must be installed as the support action bar before its back button and title
     * flags can be set.
     */
    private fun setupToolbar(controller: AppCompatActivity, hasButtonBack: Boolean, hasTitle: Boolean) {
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(hasButtonBack)
        controller.supportActionBar?.setDisplayShowTitleEnabled(hasTitle)
        binding.toolbar.setTitle(com.beltelio.shared.R.string.fitness_check_title)
    }

    /**
     * This result is popped before navigating, so the new check does not sit on top of an old
     * result screen.
     */
    private fun startFitnessCheck() {
        with(findNavController()) {
            popBackStack()
            tracking.fitnessCheckStart(TrackingPosition.FITNESS_CHECK_RESULT)
            navigate(NavigationGraphDirections.toFitnessCheck())
        }
    }

    /**
     * Covers both view modes without an else, so adding a mode forces a change here.
     */
    val trackingName: String
        get() = when (args.fitnessCheckResultView) {
            PROFILE -> "fitness_check_results"
            FITNESS_CHECK -> "fitness_check_end_results"
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any mode other than PROFILE uses the end-of-check config.
        val viewConfig = when (args.fitnessCheckResultView) {
            PROFILE -> FitnessCheckResultViewConfig.Profile
            else -> FitnessCheckResultViewConfig.FitnessCheck
        }
        setupToolbar(activity as AppCompatActivity, viewConfig.hasBackButton, viewConfig.hasTitle)
        binding.scrollView.isNestedScrollingEnabled = false
        binding.includeFitnessCheckButton.btnNext.setOnClickListener {
            // At the end of a check the button returns to where the check was started. From the
            // profile it starts a new check.
            when (viewConfig) {
                FitnessCheckResultViewConfig.FitnessCheck -> returnToProfile()
                FitnessCheckResultViewConfig.Profile -> startFitnessCheck()
            }
        }
        // Collection runs only while the view is resumed and is cancelled when it pauses. Each
        // resume collects again, and if the flow replays its current state, the chart and legends
        // are rebuilt.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow.onEach { state ->
                    handleState(state, viewConfig)
                }.collect()
            }
        }
        // The home action pops this screen. Tying the provider to the view lifecycle removes it
        // when the view is destroyed, and it is only active while resumed.
        val menuProvider = HomeMenuProvider {
            findNavController().popBackStack()
        }
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
