/*
 * Shows one day of a nutrition plan: a header with a points progress bar, the average and zone,
 * date navigation, and a list of toggles for the plan's actions. The view model's flows are
 * collected only while the view is RESUMED. Each Result state runs refreshUi, which fills the
 * shared adapter, updates the texts and navigation, tints the header and, after the first real
 * layout, may show a tutorial on the first row. Toggling a row creates or deletes a plan action
 * through the view model and sets RESULT_PLAN_CHANGED for the previous screen.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.getRelativeDayOrFullDateString
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsState.Error
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsState.Idle
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsState.Loading
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsState.Result
import com.beltelio.presentation.features.nutrition.colorRes
import com.beltelio.presentation.features.nutrition.darkColorRes
import com.beltelio.presentation.features.nutrition.drawableRes
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionEnterPointsBinding
import de.beltelio.app.beltelio.databinding.IncludeNutritionEnterPointsBinding
import de.beltelio.app.beltelio.databinding.ViewErrorBinding
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

internal class NutritionEnterPointsFragment :
    Fragment(R.layout.fragment_nutrition_enter_points) {
    private val viewModel: NutritionEnterPointsViewModel by viewModel { provideNutritionEnterPointsViewModel() }
    private val binding by viewBinding(FragmentNutritionEnterPointsBinding::bind)
    /**
     * One adapter per fragment instance. It lives longer than any single view, and renderView
     * attaches it to each new list.
     */
    private val adapter = NutritionEnterPointsAdapter()
    /**
     * Kept so onDestroyView can remove the showcase overlay. It is null until showTutorial finds a
     * first row.
     */
    private var tutorial: MaterialShowcaseView? = null

    override fun onDestroyView() {
        // Removes the overlay from the window before the view goes away, so it does not stay on
        // screen after this fragment's view is destroyed.
        tutorial?.removeFromWindow()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors started here only receive values once the view lifecycle reaches RESUMED,
        // which is after the setup below has finished.
        observeLoadingStatus(binding)
        binding.layoutError.setupErrorUI()
        binding.layoutMain.also {
            it.setupToolbar()
            it.setupUi()
            it.observeForHeader()
            observeForNotifications()
        }

        val menuProvider = HomeMenuProvider {
            findNavController().navigateUp()
        }
        // Tied to the view lifecycle and RESUMED, so the provider is removed with the view; the
        // home button just navigates up.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun IncludeNutritionEnterPointsBinding.observeForHeader() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The total for the day sets the progress maximum; nulls are skipped until a value is
            // known.
            viewModel.totalPointsCurrentDate
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .filterNotNull()
                .collect { points: Int ->
                    progressPoints.animateBackgroundAndSetMax(points)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pointsCurrentDate
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .filterNotNull()
                .collect { pointsCurrentDate: Int ->
                    progressPoints.setValueAndAnimateDifference(pointsCurrentDate)
                    // Reaching TARGET_POINTS fades the star in. For example, 15 points gives alpha
                    // 1 and 14 points fades it back to 0.
                    if (pointsCurrentDate >= TARGET_POINTS) {
                        layoutStarContainer.animate().alpha(1f)
                    } else {
                        layoutStarContainer.animate().alpha(0f)
                    }
                }
        }
    }

    private fun observeForNotifications() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nutritionNotifier
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Blank strings are not shown. Clearing the notifier after showing the
                    // snackbar keeps the same message from appearing again when collection
                    // restarts.
                    if (it.isNotBlank()) {
                        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG)
                            .asPrimary()
                            .show()
                        viewModel.cleanNotifier()
                    }
                }
        }
    }

    private fun observeLoadingStatus(
        binding: FragmentNutritionEnterPointsBinding
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Exactly one of the three layouts is visible for each state, and Idle shares
                    // the loading layout.
                    binding.layoutMain.root.isVisible = it is Result
                    binding.layoutLoading.root.isVisible = it is Loading || it == Idle
                    binding.layoutError.root.isVisible = it is Error
                    if (it is Result) {
                        refreshUi(
                            binding = this@NutritionEnterPointsFragment.binding.layoutMain,
                            result = it
                        )
                    }
                }
        }
    }

    private fun refreshAdapter(result: Result) {
        // Destructures Result into the plan and its selected plan actions, in the order of its
        // components.
        val (plan, actions) = result
        adapter.apply {
            // Listeners are reassigned on every Result so they capture the current plan's id. Each
            // change also sets a fragment result for the caller.
            createClickListener = {
                viewModel.createNutritionPlanAction(plan.id, it)
                setFragmentResult(
                    RESULT_PLAN_CHANGED,
                    bundleOf(KEY_PLAN_CHANGED to true)
                )
            }
            deleteClickListener = {
                viewModel.deleteNutritionPlanAction(it)
                setFragmentResult(
                    RESULT_PLAN_CHANGED,
                    bundleOf(KEY_PLAN_CHANGED to true)
                )
            }
        }
        // BONUS actions get no toggle, and the rest are sorted by type. Each toggle pairs an
        // action with the first selected plan action whose actionId matches, or with null if none
        // matches.
        val toggles = plan.program.actions
            .filterNot { it.type == Nutrition.Action.Type.BONUS }
            .sortedBy { it.type }.map {
                NutritionEnterPointsToggle(
                    action = it,
                    planAction = actions.firstOrNull { selectedAction ->
                        selectedAction.actionId == it.id
                    }
                )
            }

        adapter.submitList(toggles)
    }

    @Suppress("MagicNumber")
    private fun setCurveColorFilter(
        @ColorRes colorResId: Int
    ) {
        @Suppress("MagicNumber")
        val color = color(colorResId)
        // A 4x5 colour matrix that scales red, green and blue by the target colour's channel
        // divided by 255 and keeps alpha. With a target of (255, 128, 0), white pixels become
        // roughly (255, 128, 0) and black stays black.
        val colorTransform = floatArrayOf(
            Color.red(color) / COLOR_DIVISOR, 0f, 0f, 0f, 0f,
            0f, Color.green(color) / COLOR_DIVISOR, 0f, 0f, 0f,
            0f, 0f, Color.blue(color) / COLOR_DIVISOR, 0f, 0f,
            0f, 0f, 0f, 1f, 0f
        )
        // Sets the filter on the drawable the ImageView currently holds.
        binding.layoutMain.imgCurve.drawable.colorFilter =
            ColorMatrixColorFilter(colorTransform)
    }

    private fun IncludeNutritionEnterPointsBinding.refreshAverage(average: Float) {
        // The rounded average is both the plural quantity and the shown number. For example, 7.5
        // rounds to 8 and 7.4 to 7.
        txtAverage.text = resources.getQuantityString(
            com.beltelio.shared.R.plurals.nutrition_average,
            average.roundToInt(),
            average.roundToInt()
        )
        // The zone is chosen from the unrounded average.
        txtZone.setText(average.getZoneStringRes())
    }

    private fun IncludeNutritionEnterPointsBinding.refreshHeaderUi(
        nutritionProgram: Nutrition.Program
    ) {
        Draw.loadVector(com.beltelio.shared.R.drawable.ic_chevron_left)
            .colorRes(nutritionProgram.darkColorRes)
            .into(imgPrev)

        Draw.loadVector(com.beltelio.shared.R.drawable.ic_chevron_right)
            .colorRes(nutritionProgram.darkColorRes)
            .into(imgNext)

        Draw.loadVector(com.beltelio.shared.R.drawable.ic_star)
            .colorRes(com.beltelio.shared.R.color.white_50)
            .into(imgNutritionClearZoneIndicator)

        // Background, curve, date pill and text colours all follow the program's light and dark
        // colour resources.
        imgBackground.setImageResource(nutritionProgram.drawableRes)
        setCurveColorFilter(nutritionProgram.colorRes)
        viewDateContainer.setBackgroundResource(nutritionProgram.darkColorRes)
        txtCurrentDate.setTextColor(this.color(nutritionProgram.darkColorRes))
        viewBackground.setBackgroundResource(nutritionProgram.colorRes)
        // This view is nullable in the binding, so it is only present in some layout variants.
        viewStartOfCurve?.setBackgroundResource(nutritionProgram.colorRes)
        // The app bar is shown only after the header has been styled for the program.
        appbar.isVisible = true
    }

    private fun IncludeNutritionEnterPointsBinding.refreshNavigationUi() {
        // Both the buttons and their surrounding layouts are enabled or disabled, since the click
        // listeners sit on the layouts.
        btnPrev.isEnabled = viewModel.isTherePrevDate()
        btnNext.isEnabled = viewModel.isThereNextDate()
        layoutPrev.isEnabled = viewModel.isTherePrevDate()
        layoutNext.isEnabled = viewModel.isThereNextDate()
        // Converts the view model's epoch millis to a local date in the system time zone, then to
        // a relative or full date string.
        txtCurrentDate.text =
            Instant.fromEpochMilliseconds(viewModel.currentDateInMillis)
                .toLocalDateTime(TimeZone.currentSystemDefault()).date
                .getRelativeDayOrFullDateString(this@NutritionEnterPointsFragment.requireContext())
    }

    private fun refreshUi(
        binding: IncludeNutritionEnterPointsBinding,
        result: Result
    ) {
        // Order: the list first, then the texts and navigation, and the list's manager and
        // adapter, and the header colours last.
        refreshAdapter(result = result)
        binding.refreshAverage(result.nutritionPlan.average.value)
        binding.refreshNavigationUi()
        binding.renderView()

        binding.root.apply {
            // Wait until the view is drawn correctly
            viewTreeObserver.addOnGlobalLayoutListener(
                object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTutorial(binding)
                        }
                    }
                }
            )
        }

        binding.refreshHeaderUi(result.nutritionPlan.program)
    }

    /**
     * Shows the tutorial pointing at the first entry of the actions list.
     */
    private fun showTutorial(binding: IncludeNutritionEnterPointsBinding) {
        // If the first row is not laid out yet, findViewByPosition returns null and no tutorial is
        // shown.
        binding.listActions.layoutManager?.findViewByPosition(0)?.let { view ->
            val shape =
                NutritionEnterPointsHandShape(view, com.beltelio.shared.R.string.nutrition_tutorial_instruction)

            // The mask colour comes from the hand shape that wraps the first row and its
            // instruction text.
            tutorial = MaterialShowcaseView(
                requireActivity(),
                view,
                shape,
                0,
                true,
                false,
                shape.maskColor,
                500L,
                "nutrition_entry_point_tutorial"
            ).also {
                it.show()
            }
        }
    }

    private fun IncludeNutritionEnterPointsBinding.renderView() {
        // This runs on every Result but assigns the layout manager and adapter only once per view.
        if (listActions.layoutManager == null) {
            listActions.layoutManager = LinearLayoutManager(context)
        }
        // Reference comparison avoids setting the same adapter again on each Result, which would
        // make the list rebind all rows.
        if (listActions.adapter !== this@NutritionEnterPointsFragment.adapter) {
            listActions.adapter = this@NutritionEnterPointsFragment.adapter
        }
    }

    private fun ViewErrorBinding.setupErrorUI() {
        // The error button is relabelled to close and leaves the screen instead of retrying.
        btnRetry.setText(com.beltelio.shared.R.string.close_dialog)
        btnRetry.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun IncludeNutritionEnterPointsBinding.setupToolbar() {
        (activity as? AppCompatActivity)?.also {
            // The binding's toolbar becomes the support action bar with an empty title and a white
            // close icon.
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayShowTitleEnabled(true)
            it.supportActionBar?.title = ""
            it.setHomeAsCloseWhite()
            // Pushes the toolbar below the status bar by setting its top margin to the top system
            // inset, and returns the insets unchanged.
            root.setOnApplyWindowInsetsListener { _, insets ->
                (toolbar.layoutParams as? MarginLayoutParams)?.also { params ->
                    params.topMargin = insets.systemWindowInsetTop
                }
                insets
            }
        }

        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val alphaPercentage = 1 - abs(offset.toFloat() / appBarLayout.totalScrollRange)
            txtAverage.alpha = alphaPercentage
            txtChooseGoal.alpha = alphaPercentage
            txtZone.alpha = alphaPercentage
        })
    }

    private fun IncludeNutritionEnterPointsBinding.setupUi() {
        // Gives the date text a rounded background tinted with the primary text colour.
        Draw.load(R.drawable.rounded_background)
            .colorRes(R.color.text_primary)
            .asBackground(txtCurrentDate)

        // Moving the date only updates the view model, and the new day arrives through stateFlow
        // and the points flows.
        layoutPrev.setOnClickListener {
            viewModel.moveToPrevDate()
        }

        layoutNext.setOnClickListener {
            viewModel.moveToNextDate()
        }
    }

    companion object {
        /**
         * Public key pair that the caller listens for after a plan action is created or deleted.
         */
        const val RESULT_PLAN_CHANGED = "RESULT_PLAN_CHANGED"
        const val KEY_PLAN_CHANGED = "KEY_PLAN_CHANGED"
        private const val TARGET_POINTS = 15
        /**
         * The largest value of a colour channel, which turns channel values into scale factors
         * from 0 to 1.
         */
        private const val COLOR_DIVISOR = 255f
    }
}
