/*
 * Shows a grid of workout-category widgets with a see-more toggle, plus a placeholder grid while
 * data loads. refreshContentView and refreshLoadingView bind the given view and delegate to
 * refreshContentUi or refreshLoadingUi. A content refresh pads the stored slot list with nulls so
 * that earlier slots stay addressable. It then upserts one widget per slot, keyed by index, and
 * lets updateCategoryVisibility pick the visible slots from isExpanded and CATEGORIES_TO_SHOW.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.beltelio.common.models.StatisticsCategoryData
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.removeFlowViews
import com.beltelio.presentation.common.gridflow.LegacyGridFlowLayout
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewStatisticsCategoriesContentBinding
import de.beltelio.app.beltelio.databinding.ViewStatisticsCategoriesLoadingBinding

@SuppressLint("ViewConstructor")
class CategoriesCardView(context: Context) : StatisticsWidgetView<StatisticsCategoryData, Unit>(
    context = context,
    contentLayoutRes = R.layout.view_statistics_categories_content,
    loadingLayoutRes = R.layout.view_statistics_categories_loading,
) {
    /**
     * Taken from each content update and flipped by the see-more label; updateCategoryVisibility
     * reads it to reveal slots past the first six.
     */
    var isExpanded: Boolean = false

    /**
     * One entry per widget slot filled so far, by index; a null keeps a slot that no longer has a
     * category, so its widget can be hidden.
     */
    private var workoutCategories: List<WorkoutCategory?> = emptyList()

    @SuppressLint("ClickableViewAccessibility")
    private fun refreshContentUi(
        binding: ViewStatisticsCategoriesContentBinding,
        contentData: StatisticsCategoryData,
    ) {
        // Incoming data overrides any local toggle, so the state persists across refreshes only if
        // the owner keeps what onExpandedCallback reports.
        isExpanded = contentData.isExpanded
        val categories = contentData.workoutCategories

        // Widgets are placed only once the grid has been laid out
        if (!ViewCompat.isLaidOut(binding.layoutCategories) || binding.layoutCategories.isLayoutRequested) {
            // The listener removes itself on the first layout pass, so this placement runs once
            // per refresh, not on every later layout.
            binding.layoutCategories.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Pads with nulls up to the previous length: eight old slots and five new
                    // categories give five categories plus three nulls, so slots 5 to 7 get
                    // hidden; a longer new list is used as is because the difference is clamped to
                    // zero.
                    workoutCategories = categories + arrayOfNulls<WorkoutCategory?>(
                        (workoutCategories.size - categories.size).coerceAtLeast(
                            0,
                        ),
                    ).asList()
                    // The slot index becomes the widget key passed to upsertWidget along with the
                    // category or null; span count is 1 on tablets and 2 otherwise.
                    workoutCategories.forEachIndexed { index, workoutCategory ->
                        val topCategoryWidgetViewCreator = TopCategoryWidgetViewCreator(
                            key = index,
                            spanCount = if (deviceIsTablet) 1 else 2,
                        )
                        binding.layoutCategories.upsertWidget(
                            widgetViewCreator = topCategoryWidgetViewCreator,
                            workoutCategory,
                        )
                    }
                    updateCategoryVisibility(binding.layoutCategories, binding.txtSeeMore)

                    // Reassigned on each refresh so it captures the latest contentData; it flips
                    // the flag, reports it, and reapplies visibility without rebuilding widgets.
                    binding.txtSeeMore.setOnClickListener {
                        isExpanded = !isExpanded
                        contentData.onExpandedCallback(isExpanded)

                        updateCategoryVisibility(binding.layoutCategories, binding.txtSeeMore)
                    }
                }
            })
        } else {
            workoutCategories = categories + arrayOfNulls<WorkoutCategory?>(
                (workoutCategories.size - categories.size).coerceAtLeast(
                    0,
                ),
            ).asList()
            workoutCategories.forEachIndexed { index, workoutCategory ->
                val topCategoryWidgetViewCreator = TopCategoryWidgetViewCreator(
                    key = index,
                    spanCount = if (deviceIsTablet) 1 else 2,
                )
                binding.layoutCategories.upsertWidget(
                    widgetViewCreator = topCategoryWidgetViewCreator,
                    workoutCategory,
                )
            }
            updateCategoryVisibility(binding.layoutCategories, binding.txtSeeMore)

            binding.txtSeeMore.setOnClickListener {
                isExpanded = !isExpanded
                contentData.onExpandedCallback(isExpanded)

                updateCategoryVisibility(binding.layoutCategories, binding.txtSeeMore)
            }
        }
    }

    private fun refreshLoadingUi(binding: ViewStatisticsCategoriesLoadingBinding) {
        // Clears earlier placeholders first, so repeated loading refreshes do not stack them.
        binding.layoutCategories.removeFlowViews(binding.flowCategories)

        repeat(CATEGORIES_TO_SHOW) {
            // Each of the six placeholders gets a fresh generated id, then is added to the layout
            // with width 0 and height 42 dp and to flowCategories.
            val newView = inflate(
                context,
                R.layout.view_statistics_category_loading,
                null,
            ).apply {
                id = View.generateViewId()
            }
            binding.layoutCategories.addView(newView, 0, binding.dp(42))
            binding.flowCategories.addView(newView)
        }
    }

    private fun updateCategoryVisibility(
        layoutCategories: LegacyGridFlowLayout,
        txtSeeMore: TextView,
    ) {
        txtSeeMore.setText(if (isExpanded) R.string.see_less else R.string.see_more)

        // A slot shows only if it holds a category and is among the first six or the card is
        // expanded: ten categories collapsed show indices 0-5; a null slot stays hidden even when
        // expanded.
        workoutCategories.forEachIndexed { index, category ->
            layoutCategories.setWidgetItemViewsVisibility(
                index,
                category != null && (index < CATEGORIES_TO_SHOW || isExpanded),
            )
        }
    }

    override fun refreshContentView(contentView: View, contentData: StatisticsCategoryData) {
        val binding = ViewStatisticsCategoriesContentBinding.bind(contentView)
        refreshContentUi(binding, contentData)
    }

    override fun refreshLoadingView(loadingView: View, loadingData: Unit) {
        val binding = ViewStatisticsCategoriesLoadingBinding.bind(loadingView)
        refreshLoadingUi(binding)
    }

    companion object {
        private const val CATEGORIES_TO_SHOW = 6
    }
}
