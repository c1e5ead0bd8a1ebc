/*
 * Shows a nutrition plan summary: a zone label, a personalised encouragement phrase and a
 * horizontal list of stats items, plus a scroll tutorial overlay. After the view is created, the
 * view model's state is collected only while the view is resumed. A Result state fills the header,
 * sets up the list, registers a layout listener that later shows the tutorial, and then feeds the
 * adapter from the state's own items flow. The tutorial overlay is removed from the window when
 * the view is destroyed.
 */
package com.beltelio.presentation.features.nutrition.stats

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltelio.common.models.Nutrition
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.nutrition.NutritionZone
import com.beltelio.presentation.features.nutrition.getZone
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionStatsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

class NutritionStatsFragment : Fragment(de.beltelio.app.beltelio.R.layout.fragment_nutrition_stats) {

    private val viewModel: NutritionStatsViewModel by viewModel { provideNutritionStatsViewModel() }
    private val binding by viewBinding(FragmentNutritionStatsBinding::bind)

    /**
     * One adapter instance lives as long as the fragment, and every list setup attaches this same
     * instance.
     */
    internal var adapter: NutritionStatsAdapter = NutritionStatsAdapter()

    private var tutorial: MaterialShowcaseView? = null

    private suspend fun collectScreenState() {
        // Because of collectLatest, a new state cancels the inner items collection of the previous
        // Result, so only one items stream feeds the adapter at a time. Every Result runs setupUi
        // again, which adds another layout listener.
        viewModel.stateFlow.collectLatest { state ->
            when (state) {
                is NutritionStatsScreenState.Idle,
                is NutritionStatsScreenState.Loading,
                is NutritionStatsScreenState.Error -> {
                    // nothing is shown for these states
                }
                is NutritionStatsScreenState.Result -> {
                    binding.setupUi(state.firstName, state.nutritionPlan)
                    // This inner collection suspends the outer block until the outer flow emits
                    // again or the view drops below RESUMED.
                    state.statsItemsFlow.collectLatest { adapter.submitData(it) }
                }
            }
        }
    }

    private fun FragmentNutritionStatsBinding.createAdapter() {
        if (deviceIsTablet) {
            // Centres the list on tablets by splitting the spare width between both sides, e.g. a
            // screen width of 1200 and a content width of 800 give 200 on each side.
            val padding = ((DeviceProperties.screenWidth - dimen(R.dimen.tablet_centered_content_width)) / 2)
            list.setPaddingRelative(padding, 0, padding, 0)
        }
        // Reverse layout places the first item at the end of the row, so earlier items sit at the
        // far end of the scroll direction.
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        list.adapter = adapter
    }

    private fun FragmentNutritionStatsBinding.listenToShowTutorial() {
        layoutMainContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A global layout pass can fire before the content has a size, and the showcase
                // needs a measured target to place itself.
                val wasViewLaidOut = layoutMainContent.measuredWidth > 0 && layoutMainContent.measuredHeight > 0

                if (wasViewLaidOut) {
                    // The listener unregisters itself before showing, so each registration shows
                    // the tutorial at most once.
                    layoutMainContent.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    showTutorial()
                }
            }
        })
    }

    private fun FragmentNutritionStatsBinding.setupUi(firstName: String?, nutritionPlan: Nutrition.Plan) {
        val zone = nutritionPlan.average.value.getZone()
        // For example, "Anna" becomes "Anna, "; a null or blank name becomes an empty prefix.
        val firstNameWithComma = if (firstName.isNeitherNullNorBlank) {
            "$firstName, "
        } else {
            ""
        }

        // The basic and green zones get the name prefix and the average truncated by toInt (72.9
        // becomes 72). Every other zone uses the clean-zone string with the name as a trailing ",
        // Anna" and no number.
        val encouragementPhrase: String = when (zone) {
            NutritionZone.BASIC -> getString(
                R.string.nutrition_encouragement_basic_zone,
                firstNameWithComma,
                nutritionPlan.average.value.toInt()
            )
            NutritionZone.GREEN -> getString(
                R.string.nutrition_encouragement_green_zone,
                firstNameWithComma,
                nutritionPlan.average.value.toInt()
            )
            else -> getString(
                R.string.nutrition_encouragement_clean_zone,
                if (firstName.isNeitherNullNorBlank) {
                    ", $firstName"
                } else {
                    ""
                }
            )
        }

        txtZone.setText(nutritionPlan.average.value.getZoneStringRes())
        txtEncouragementPhrase.text = encouragementPhrase

        createAdapter()
        listenToShowTutorial()
    }

    internal fun FragmentNutritionStatsBinding.showTutorial() {
        val showLeftToRightTutorial = NutritionStatsHandShape(
            list,
            R.string.nutrition_scroll_instructions,
            R.drawable.ic_scroll_hand
        ).apply {
            drawBorders = false
            setIconWidth(R.dimen.nutrition_scroll_tutorial_icon_width)
            setIconHeight(R.dimen.nutrition_scroll_tutorial_icon_height)
        }
        tutorial = MaterialShowcaseView(
            requireActivity(),
            list,
            showLeftToRightTutorial,
            0,
            true,
            false,
            showLeftToRightTutorial.maskColor,
            500L,
            "nutrition_plan_stats_tutorial"
        )
        tutorial?.show()
    }

    override fun onDestroyView() {
        // The overlay is attached to the activity's window, so it is removed here explicitly while
        // the view is torn down.
        tutorial?.removeFromWindow()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops when the view leaves RESUMED and restarts on each resume, which runs
        // setupUi again for the current Result.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectScreenState() }
        }
    }

    companion object {
        fun newInstance() = NutritionStatsFragment()
    }
}
