/*
 * Draws the statistics card that lists workout categories in a grid flow, plus a loading state of
 * six placeholder rows. Content refreshes bind the view, wait for the category layout to be laid
 * out, upsert one widget per list position keyed by its index, then show or hide those widgets.
 * `isExpanded` and `workoutCategories` are shared between each refresh and the "see more" click
 * handler. The handler flips the flag, reports it through the data's callback and reapplies
 * visibility without rebuilding any widget.
 */
package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.view.doOnLayout

import com.beltelio.common.models.StatisticsCategoryData
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.removeFlowViews
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.gridflow.LegacyGridFlowLayout

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsCategoriesContentBinding
import de.beltelio.app.beltelio.databinding.ViewStatisticsCategoriesLoadingBinding

import kotlin.math.max

@SuppressLint("ViewConstructor")
class CategoriesCardView(context: Context) :
    StatisticsWidgetView<StatisticsCategoryData, Unit>(
        context = context,
        contentLayoutRes = R.layout.view_statistics_categories_content,
        loadingLayoutRes = R.layout.view_statistics_categories_loading,
    ) {

    /**
     * Seeded from the incoming data on every content refresh and flipped by the "see more" click,
     * so the toggle state survives until the next refresh.
     */
    private var isExpanded: Boolean = false
    /**
     * Last rendered list, padded with nulls, so its size never drops below the size reached by an
     * earlier refresh.
     */
    private var workoutCategories: List<WorkoutCategory?> = emptyList()

    companion object {
        private const val CATEGORIES_TO_SHOW = 6
    }

    private fun refreshContentUi(binding: ViewStatisticsCategoriesContentBinding, data: StatisticsCategoryData) {
        this.isExpanded = data.isExpanded
        val categories = data.workoutCategories
        binding.layoutCategories.doOnLayout {
            // Pad with nulls so widgets left over from a longer previous list get hidden
            workoutCategories = categories + List(
                max(
                    workoutCategories.size - categories.size,
                    0
                )
            ) {
                null
            }

            // Widgets are keyed by index. With a previous list of 8 and a new list of 5, keys 5 to
            // 7 receive null data and are hidden further down.
            workoutCategories.forEachIndexed { index, item ->
                binding.layoutCategories.upsertWidget(
                    widgetViewCreator = TopCategoryWidgetViewCreator(
                        key = index,
                        spanCount = if (deviceIsTablet) 1 else 2
                    ),
                    data = item
                )
            }

            updateCategoryVisibility(binding.layoutCategories, binding.txtSeeMore)

            // The listener is replaced on every refresh, so it always toggles against the list and
            // callback from the latest data.
            binding.txtSeeMore.setOnClickListener {
                isExpanded = !isExpanded
                data.onExpandedCallback(isExpanded)
                updateCategoryVisibility(binding.layoutCategories, binding.txtSeeMore)
            }
        }
    }

    private fun refreshLoadingUi(binding: ViewStatisticsCategoriesLoadingBinding) {
        // Clears earlier placeholders from the flow first, so repeated loading refreshes do not
        // pile up rows.
        binding.layoutCategories.removeFlowViews(binding.flowCategories)
        repeat(CATEGORIES_TO_SHOW) {
            val loadingView = inflate(context, R.layout.view_statistics_category_loading, null)
            // The flow tracks its members by view id, so each inflated placeholder needs a unique
            // one.
            loadingView.id = generateViewId()
            binding.layoutCategories.addView(loadingView, 0, binding.dp(42))
            binding.flowCategories.addView(loadingView)
        }
    }

    private fun updateCategoryVisibility(
        layoutCategories: LegacyGridFlowLayout,
        txtSeeMore: TextView,
    ) {
        txtSeeMore.setText(
            if (isExpanded) {
                R.string.see_less
            } else {
                R.string.see_more
            }
        )

        // A widget is shown only when its item is non-null and it is among the first six or the
        // card is expanded. For example, a non-null item at index 7 is hidden when collapsed and
        // shown when expanded, and a padded null stays hidden either way.
        workoutCategories.forEachIndexed { index, workoutCategory ->
            layoutCategories.setWidgetItemViewsVisibility(
                key = index,
                isVisible = workoutCategory != null && (
                    index < CATEGORIES_TO_SHOW || isExpanded
                    )
            )
        }
    }

    override fun refreshContentView(contentView: View, data: StatisticsCategoryData) {
        refreshContentUi(
            binding = ViewStatisticsCategoriesContentBinding.bind(contentView),
            data = data
        )
    }

    override fun refreshLoadingView(loadingView: View, loadingData: Unit) {
        refreshLoadingUi(ViewStatisticsCategoriesLoadingBinding.bind(loadingView))
    }
}
