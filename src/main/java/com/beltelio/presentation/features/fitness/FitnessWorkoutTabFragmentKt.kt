/*
 * Binding helpers for the workout tab: they attach the list adapter with item spacing, centre the
 * content on wide screens through horizontal padding, and toggle views for each screen state.
 */
@file:JvmName("FitnessWorkoutTabFragmentKt")

package com.beltelio.presentation.features.fitness

import android.content.Context
import android.graphics.Point
import androidx.core.view.isVisible
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.windowManager
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessWorkoutTabBinding
import com.beltelio.shared.R as sR

private fun Context.getScreenSize(): Point {
    // Display size in pixels; only x is used below.
    return Point().apply { windowManager.defaultDisplay.getSize(this) }
}

internal fun FragmentFitnessWorkoutTabBinding.setAdapter(recommendationAdapter: FitnessAdapter) {
    layoutRecyclerView.adapter = recommendationAdapter
    layoutRecyclerView.addItemDecoration(LinearItemDecoration(root.dp(12)))
}

internal fun FragmentFitnessWorkoutTabBinding.setPadding(adapter: FitnessAdapter) {
    val tabletWidth = root.dimen(R.dimen.tablet_dashboard_width)
    val defaultMargin = root.dimen(sR.dimen.default_margin)
    // Half the space left over beside the tablet width, never less than the default margin. A 1600
    // screen with a 1000 tablet width gives 300, while a narrower screen gives a negative value
    // and falls back to the margin.
    val padding = maxOf((root.context.getScreenSize().x - tabletWidth) / 2, defaultMargin)
    adapter.setHorizontalPadding(padding)
}

internal fun FragmentFitnessWorkoutTabBinding.setScreenState(
    state: FitnessWorkoutScreenState,
    adapter: FitnessAdapter,
) {
    layoutRecyclerView.isVisible = state is FitnessWorkoutScreenState.Result
    progressBar.isVisible = state is FitnessWorkoutScreenState.Loading
    layoutNoInternet.isVisible = state is FitnessWorkoutScreenState.Error
    // Loading and error states leave the adapter's previous items in place.
    if (state is FitnessWorkoutScreenState.Result) {
        adapter.setItems(state.fitnessItems)
    }
}
