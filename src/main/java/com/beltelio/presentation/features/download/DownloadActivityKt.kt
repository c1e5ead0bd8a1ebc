/*
 * Binding extensions that push download screen state into the views: setFallback copies the
 * fallback title and subtitle, and updateUi matches the select-all row and the delete button to
 * the current selection.
 */
@file:JvmName("DownloadActivityKt")

package com.beltelio.presentation.features.download

import android.animation.Animator
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import com.beltelio.presentation.common.extensions.visibility
import de.beltelio.app.beltelio.databinding.ActivityDownloadBinding

fun ActivityDownloadBinding.setFallback(state: DownloadScreenState.Fallback) {
    fallbackView.setTitle(state.title)
    fallbackView.setSubtitle(state.subtitle)
}

fun ActivityDownloadBinding.updateUi(
        selectedIds: List<Long>,
        workoutsCount: Int,
        isInEditMode: Boolean,
) {
    includeToolbar.layoutSelectAll.isVisible = isInEditMode
    // Checked when every workout is selected, for example 4 of 4; with 0 workouts and 0 selected
    // it is also checked.
    includeToolbar.chkSelectAll.isChecked = workoutsCount == selectedIds.size
    // setListener replaces the animator's earlier listener, so the visibility set when the
    // animation ends follows this call's selection.
    btnDelete.animate().setListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            btnDelete.visibility = if (selectedIds.isNotEmpty()) VISIBLE else GONE
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }
    }).visibility(selectedIds.isNotEmpty()).setDuration(200L).start()
}
