/*
 * Turns a click on a download button into the action for its current DownloadState: Idle starts a
 * download through the listener, and every other state opens a popup menu anchored on the view.
 * Pause and resume items go straight to the listener, while cancel and delete first ask for
 * confirmation in an alert dialog before removing the workout from downloads. The workout id given
 * to onDownloadClicked travels through the menu listener into that dialog.
 */
package com.beltelio.presentation.common.downloadbutton

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

class DownloadButtonMenu(
    private val anchorView: View,
    private val downloadClickListener: DownloadClickListener,
) {

    private fun createOverflowMenu(menu: Int, workoutId: Long): PopupMenu {
        val popupMenu = PopupMenu(anchorView.context, anchorView).apply {
            menuInflater.inflate(menu, this.menu)
            setOnMenuItemClickListener(getOnMenuItemClickListener(workoutId) { dismiss() })
        }
        return popupMenu
    }

    private fun getOnMenuItemClickListener(
        workoutId: Long,
        onMenuItemClicked: () -> Unit,
    ): PopupMenu.OnMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        val context = anchorView.context
        when (item.itemId) {
            R.id.menu_download_pause -> downloadClickListener.onPauseDownloadClicked()
            R.id.menu_download_resume -> downloadClickListener.onResumeDownloadClicked()
            // Cancel and delete share one dialog; only the message differs, and confirming either
            // removes the workout from downloads.
            R.id.menu_download_cancel -> showCancelConfirmation(
                context, com.beltelio.shared.R.string.download_cancel_confirm, workoutId
            )
            R.id.menu_download_delete -> showCancelConfirmation(
                context, com.beltelio.shared.R.string.download_delete_confirm, workoutId
            )
            else -> return@OnMenuItemClickListener false
        }
        // Reached only for handled ids; unknown items return false above, so dismiss is skipped
        // for them.
        onMenuItemClicked()
        true
    }

    private fun showCancelConfirmation(
        context: Context,
        @StringRes messageStringRes: Int,
        workoutId: Long,
    ) {
        // The negative button has an empty handler, so choosing cancel just closes the dialog and
        // leaves the download as it was.
        context.getAlertBuilder()
            .setTitle(com.beltelio.shared.R.string.warning)
            .setMessage(messageStringRes)
            .setPositiveButton(R.string.ok) { _, _ ->
                downloadClickListener.onRemoveWorkoutFromDownloads(workoutId)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    fun onDownloadClicked(workoutId: Long, downloadState: DownloadState) {
        return when (downloadState) {
            // Idle always reports DOWNLOAD_TODAY and TODAY_LOCKED_WORKOUT as tracking positions,
            // whichever screen hosts this menu.
            DownloadState.Idle -> downloadClickListener.onDownloadWorkoutClicked(
                workoutId,
                TrackingPosition.DOWNLOAD_TODAY,
                TrackingPosition.TODAY_LOCKED_WORKOUT
            )
            // Pending shares the downloading menu with Downloading, so both states offer the same
            // items.
            DownloadState.Pending,
            is DownloadState.Downloading,
            -> createOverflowMenu(R.menu.menu_download_downloading, workoutId).show()
            is DownloadState.Paused -> createOverflowMenu(R.menu.menu_download_paused, workoutId)
                .show()
            DownloadState.Complete -> createOverflowMenu(R.menu.menu_download_complete, workoutId)
                .show()
        }
    }
}
