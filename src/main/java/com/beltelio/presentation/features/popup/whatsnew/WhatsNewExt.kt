/*
 * Picks which What's New pages to show from stored settings. getWhatsNewVersions returns nothing
 * when the feature is disabled. Otherwise it keeps the enum entries whose versions include
 * 2024.7.0 but not the stored previous version, and getWhatsNewPages maps the matching entries to
 * pages. Calling updateWhatsNewPreviousVersion afterwards stores 2024.7.0, so later calls return
 * no V2024_7 pages.
 */
package com.beltelio.presentation.features.popup.whatsnew

import android.content.Context
import com.beltelio.data.preferences.SharedSettings
import com.beltelio.logger.Logger

fun Context.getWhatsNewPages(): List<WhatsNewPage> = getWhatsNewVersions().flatMap { version ->
    when (version) {
        whatsNewPair.first -> whatsNewPair.second
        else -> emptyList()
    }
}

private fun Context.getWhatsNewVersions(): List<WhatsNewVersion> {
    val sharedSettings = SharedSettings(context = this)
    Logger.d("WhatsNew: isDisabled=${sharedSettings.isWhatsNewDisabled}, isLocal=false")
    if (sharedSettings.isWhatsNewDisabled) return emptyList()
    return WhatsNewVersion.values().filter {
        it.showWhatsNewForVersion(sharedSettings.previousVersion)
    }
}

// Shown only when the current version is listed for this entry and the previously seen version is not.
private fun WhatsNewVersion.showWhatsNewForVersion(previousVersion: String?): Boolean {
    Logger.d("WhatsNew: previousVersion=$previousVersion, currentVersion=2024.7.0")
    // A null previousVersion, as before anything is stored, matches no entry, so the pages show.
    val hasPreviousVersion = versions.any { previousVersion.equals(it, ignoreCase = true) }
    val hasCurrentVersion = versions.any { "2024.7.0".equals(it, ignoreCase = true) }
    return !hasPreviousVersion && hasCurrentVersion
}

fun Context.updateWhatsNewPreviousVersion() = SharedSettings(context = this).apply { previousVersion = "2024.7.0" }
