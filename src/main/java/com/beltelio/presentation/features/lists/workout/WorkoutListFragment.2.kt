package com.beltelio.presentation.features.lists.workout

import android.view.View
import androidx.core.view.ViewCompat
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.features.workout.WorkoutListAdapter
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentWorkoutListBinding
import kotlin.math.max

private val LoadState.notLoading: Boolean
    get() {
      return this is LoadState.NotLoading
    }

private val LoadState.isLoading: Boolean
    get() {
      return this is LoadState.Loading
    }

/**
 * Returns null for every state other than Error, including Loading and NotLoading.
 */
private val LoadState.errorOrNull: Throwable?
    get() = (this as? LoadState.Error)?.error

/**
 * Call this once per binding. Each call adds another decoration, so repeated calls stack the 12
 * spacing.
 */
private fun FragmentWorkoutListBinding.setAdapter(
    adapter: WorkoutListAdapter,
) {
  layoutRecyclerView.apply {
    addItemDecoration(LinearItemDecoration(dimen(R.dimen.spacing_12)))
    this.adapter = adapter
    // With no item animator, item updates apply without change animations.
    itemAnimator = null
  }
}

private fun FragmentWorkoutListBinding.setPadding() {
  val root = root
  // Before the first layout the width is 0, and a pending layout may still change it. In either
  // case the padding is computed after the next layout pass.
  if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
    root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
        // Removed first so the padding is applied once, not on every later layout.
        view.removeOnLayoutChangeListener(this)
        // Centres content to the tablet dashboard width, never less than the default margin. For
        // example, width 1200 with dashboard 800 gives 200. Width 400 gives a negative value, so
        // the default margin is used. Integer division drops an odd pixel.
        val padding =
          max((view.width - view.dimen(R.dimen.tablet_dashboard_width)) / 2, view.dimen(com.beltelio.shared.R.dimen.default_margin))
        layoutRecyclerView.setHorizontalPadding(
            padding
        )
        // The filters get the padding only at the end and the chips only at the start, while the
        // list gets it on both sides.
        recyclerViewFilters.setPaddingRelative(
            recyclerViewFilters.paddingStart,
            recyclerViewFilters.paddingTop,
            padding,
            recyclerViewFilters.paddingBottom,
        )
        chips.setPaddingRelative(
            padding,
            chips.paddingTop,
            chips.paddingEnd,
            chips.paddingBottom,
        )
      }
    })
  } else {
    val padding =
      max((root.width - root.dimen(R.dimen.tablet_dashboard_width)) / 2, root.dimen(com.beltelio.shared.R.dimen.default_margin))
    layoutRecyclerView.setHorizontalPadding(
        padding
    )
    recyclerViewFilters.setPaddingRelative(
        recyclerViewFilters.paddingStart,
        recyclerViewFilters.paddingTop,
        padding,
        recyclerViewFilters.paddingBottom,
    )
    chips.setPaddingRelative(
        padding,
        chips.paddingTop,
        chips.paddingEnd,
        chips.paddingBottom,
    )
  }
}
