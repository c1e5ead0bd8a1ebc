/*
 * Returns the first settings action, tried in order from storage through app management to general
 * settings, that some installed activity can open, or null if none resolves.
 */
@file:JvmName("DashDownloadServiceKt")

package com.beltelio.presentation.features.download

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings

fun getValidActionForSettings(packageManager: PackageManager): String? {
    return arrayListOf(
        Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
        Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
        Settings.ACTION_SETTINGS,
    ).firstOrNull { action ->
        packageManager.queryIntentActivities(Intent(action), 0).isNotEmpty()
    }
}
