/*
 * Declares the callbacks a resource list raises for moving and replacing a workout at a position,
 * playing a resource, opening details with a preview image, hiding the menu and blocked downloads.
 * It is marked deprecated.
 */
package com.beltelio.presentation.common

import android.widget.ImageView

import com.beltelio.data.entities.resource.ResourceData

@Deprecated("Delete")
interface ResourceListClickListener {

  fun onMoveWorkoutClicked(position: Int, resourceData: ResourceData, days: Int)

  fun onReplaceWorkoutClicked(position: Int, resourceData: ResourceData)

  fun onResourcePlayClicked(resourceData: ResourceData)

  fun onResourceDetailsClicked(resourceData: ResourceData, videoPreview: ImageView)

  fun hideMenu(): Boolean

  fun onDownloadNotAllowed()
}
