/*
 * Inflates a menu whose menuDownload item shows a WorkoutDownloadButton as its custom view. The
 * button is set up for the given workout at the workout detail tracking position and receives
 * goPremium.
 */
package com.beltelio.presentation.common.menuprovider

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider

import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.common.setCustomView
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.workout.detail.WorkoutDownloadButton

import de.beltelio.app.beltelio.R

class DownloadMenuProvider(
    private val context: Context,
    private val resourceData: ResourceData?,
    private val goPremium: () -> Unit
) : MenuProvider {

    private fun createDownloadButton(): View {
        val button = WorkoutDownloadButton(context)

        // When resourceData is null, the button is still added but never initialized.
        resourceData?.apply {
            button.initialize(resourceData.workout, true, TrackingPosition.WORKOUT_DETAIL, goPremium)
        }
        return button
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_download_button, menu)

        // If the inflated menu has no menuDownload item, no button is created.
        menu.findItem(R.id.menuDownload)?.apply {
            setCustomView(createDownloadButton())
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Consumes selection of the download item without any action here.
        return menuItem.itemId == R.id.menuDownload
    }
}
