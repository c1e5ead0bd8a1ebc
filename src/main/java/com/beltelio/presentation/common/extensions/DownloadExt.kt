/*
 * Wires a workout's download control to its current DownloadState. The state is pushed into the
 * DownloadButton, and a click on the surrounding layout either starts a download or opens a popup
 * menu that matches the state. Menu choices go back through DownloadClickListener, and cancel and
 * delete first ask for confirmation in an alert dialog. Each call sets a new click listener on the
 * layout, replacing the previous one, so rebinding with a new state replaces the old click
 * behaviour.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.beltelio.presentation.common.downloadbutton.DownloadButton
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The receiver state is captured inside the click lambda, so a click acts on the state from bind
 * time; callers must rebind whenever the state changes.
 */
fun DownloadState.bindDownloadButton(
    workoutId: Long,
    layoutDownload: View,
    downloadButton: DownloadButton,
    clickListener: DownloadClickListener,
    downloadTrackingPosition: TrackingPosition,
    lockedTrackingPosition: TrackingPosition
) {
    downloadButton.downloadState = this@bindDownloadButton

    layoutDownload.setOnClickListener {
        when (this@bindDownloadButton) {
            // Only Idle starts a download directly, and both tracking positions are forwarded to
            // the listener unchanged.
            DownloadState.Idle -> clickListener.onDownloadWorkoutClicked(
                workoutId,
                downloadTrackingPosition,
                lockedTrackingPosition
            )
            // Pending uses the same menu as an active download.
            DownloadState.Pending, is DownloadState.Downloading -> createOverflowMenu(
                R.menu.menu_download_downloading,
                workoutId,
                downloadButton,
                clickListener
            ).show()
            is DownloadState.Paused -> createOverflowMenu(
                R.menu.menu_download_paused,
                workoutId,
                downloadButton,
                clickListener
            ).show()
            DownloadState.Complete -> createOverflowMenu(
                R.menu.menu_download_complete,
                workoutId,
                downloadButton,
                clickListener
            ).show()
        }
    }
}

/**
 * Builds the popup but does not show it; the caller calls show(). The popup is anchored on the
 * download button rather than on the clicked layout.
 */
private fun createOverflowMenu(
    overflowMenuRes: Int,
    workoutId: Long,
    anchor: View,
    clickListener: DownloadClickListener
): PopupMenu {
    val context = anchor.context
    val menu = PopupMenu(context, anchor)
    menu.menuInflater.inflate(overflowMenuRes, menu.menu)
    menu.setOnMenuItemClickListener {
        // Item handling runs in a new main-dispatcher scope that is not tied to any lifecycle, and
        // the listener returns true without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            when (it.itemId) {
                R.id.menu_download_cancel -> showCancelConfirmation(
                    com.beltelio.shared.R.string.download_cancel_confirm,
                    workoutId,
                    context,
                    clickListener
                )
                // Delete reuses the cancel confirmation with its own message, and both end in
                // removing the workout from downloads.
                R.id.menu_download_delete -> showCancelConfirmation(
                    com.beltelio.shared.R.string.download_delete_confirm,
                    workoutId,
                    context,
                    clickListener
                )
                // Pause and resume are called without the workout id.
                R.id.menu_download_pause -> clickListener.onPauseDownloadClicked()
                R.id.menu_download_resume -> clickListener.onResumeDownloadClicked()
            }
            // Dismisses the popup after any item, including ids not matched above.
            menu.dismiss()
        }
        true
    }
    return menu
}

/**
 * Only the positive button calls the listener; the negative button just closes the dialog.
 */
private fun showCancelConfirmation(
    messageStringRes: Int,
    workoutId: Long,
    context: Context,
    clickListener: DownloadClickListener
) {
    context.getAlertBuilder()
        .setTitle(com.beltelio.shared.R.string.warning)
        .setMessage(messageStringRes)
        .setPositiveButton(R.string.ok) { _, _ ->
            clickListener.onRemoveWorkoutFromDownloads(workoutId)
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
}
