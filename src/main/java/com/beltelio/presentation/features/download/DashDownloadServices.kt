/*
 * Returns the first of three settings actions, tried in the listed order, that an installed
 * activity can handle.
 */
package com.beltelio.presentation.features.download

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

fun getValidActionForSettings(packageManager: PackageManager): String? {
  val possibleActions = arrayListOf(
    Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
    Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
    Settings.ACTION_SETTINGS
  )

  possibleActions.forEach { action ->
    val queryResult = packageManager.queryIntentActivities(Intent(action), 0)
    if (queryResult.isNotEmpty()) {
      return action
    }
  }
  // Reached only when no action resolves, so callers must handle null.
  return null
}
