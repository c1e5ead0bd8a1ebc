/*
 * Switches a ViewFlipper between list content, a loading spinner, a no-results panel and an error
 * panel, based on Paging load states. The constructor adds the three status views and shows the
 * spinner. Callers then pass each CombinedLoadStates update, with the current item count, to
 * onLoadStateChanged. The index it picks is only right if the children stay in the order they were
 * added.
 */
package com.beltelio.presentation.common.paging

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ViewFlipper
import androidx.annotation.StringRes
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.beltelio.presentation.common.FallbackView
import com.beltelio.presentation.common.extensions.dp
import de.beltelio.app.beltelio.R

/**
 * The flipper must already hold exactly one child, the content, before construction. The three
 * views added in init take indexes 1 to 3, and CONTENT_INDEX assumes that index 0 is that content
 * child.
 */
class PagingLoadStateFlipper(
    private val viewFlipper: ViewFlipper,
    private val retryButtonPressed: () -> Unit,
    private val noResultsButtonPressed: () -> Unit,
    @StringRes private val noResultsTitleRes: Int,
    @StringRes private val noResultsDescriptionRes: Int,
    @StringRes private val noResultsButtonRes: Int? = null
) {

    private val context = viewFlipper.context

    init {
        // The addView order must match LOADING_INDEX, NO_RESULTS_INDEX and ERROR_INDEX. Reordering
        // these calls would make onLoadStateChanged show the wrong panel.
        viewFlipper.addView(createLoadingProgressBar())
        viewFlipper.addView(createNoResultsView())
        viewFlipper.addView(createErrorView())
        viewFlipper.displayedChild = LOADING_INDEX
    }

    private fun createErrorView(): View {
        return FallbackView(context).apply {
            id = R.id.layoutError
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).prepare()
            setDrawable(com.beltelio.shared.R.drawable.ic_info)
            setTitle(com.beltelio.shared.R.string.progress_tab_history_error_title)
            setSubtitle(com.beltelio.shared.R.string.progress_tab_history_error_subtitle)
            setButtonText(com.beltelio.shared.R.string.progress_tab_history_error_button)
            // The button only forwards to the caller's retry lambda. This class never reloads
            // anything itself.
            setOnButtonClickListener { retryButtonPressed() }
        }
    }

    private fun createLoadingProgressBar(): ProgressBar {
        return ProgressBar(context).apply {
            id = com.beltelio.player.R.id.loading_indicator
            isIndeterminate = true
            layoutParams =
                FrameLayout.LayoutParams(WRAP_CONTENT, context.dp(48)).prepare()
        }
    }

    private fun createNoResultsView(): View {
        return FallbackView(context).apply {
            id = R.id.layoutNoResults
            layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).prepare()
            setDrawable(com.beltelio.shared.R.drawable.ic_no_fitness_results)
            setTitle(noResultsTitleRes)
            setSubtitle(noResultsDescriptionRes)
            // A null button resource is passed on as 0, and the no-results callback is still
            // attached.
            setButtonText(noResultsButtonRes ?: 0)
            setOnButtonClickListener { noResultsButtonPressed() }
        }
    }

    /**
     * All three added views use this, so each status panel sits centered horizontally, 124dp below
     * the top.
     */
    private fun FrameLayout.LayoutParams.prepare() = apply {
        gravity = Gravity.CENTER_HORIZONTAL
        topMargin = context.dp(124)
    }

    /**
     * Picks one child from the refresh state, the item count and the end-of-pagination flags. For
     * example, refresh NotLoading with itemCount 0 and both ends reached shows NO_RESULTS_INDEX,
     * while the same state with itemCount 5 shows CONTENT_INDEX.
     */
    fun onLoadStateChanged(combinedLoadStates: CombinedLoadStates, itemCount: Int) {
        // Both append and prepend must report end of pagination before an empty list counts as no
        // results.
        val noResults = combinedLoadStates.append.endOfPaginationReached &&
            combinedLoadStates.prepend.endOfPaginationReached

        // Order sets priority: refresh loading, then refresh error, then items, then no results. If
        // nothing matches, such as zero items without both ends reached, the current view stays.
        when {
            combinedLoadStates.refresh is LoadState.Loading -> viewFlipper.displayedChild = LOADING_INDEX
            combinedLoadStates.refresh is LoadState.Error -> viewFlipper.displayedChild = ERROR_INDEX
            itemCount > 0 -> viewFlipper.displayedChild = CONTENT_INDEX
            noResults -> viewFlipper.displayedChild = NO_RESULTS_INDEX
        }
    }

    companion object {
        private const val CONTENT_INDEX = 0
        private const val LOADING_INDEX = 1
        private const val NO_RESULTS_INDEX = 2
        private const val ERROR_INDEX = 3
    }
}
