/*
 * Decides which what's-new pages to show and records the last seen version. Each VersionType pairs
 * version strings with page classes. getWhatsNewClasses collects the classes of every type that
 * matches, then stores "6.4.1" as the previous version.
 */
package com.beltelio.presentation.features.popup.whatsnew

import android.content.Context
import com.beltelio.data.preferences.SharedSettings
import com.beltelio.presentation.app.EnvProperties

object WhatsNewHelper {

    enum class VersionType(val versions: Array<String>, val fragmentClasses: List<Class<out WhatsNewFragment>>) {
        V6_4_0(
            arrayOf("6.4.0"),
            listOf(WhatsNewFragment.V640::class.java)
        )
        // add any new VersionType on top
    }

    /**
     * Returns true only when "6.4.1" is one of the type's versions and previousVersion matches
     * none of them, ignoring case. A null previousVersion matches nothing. For V6_4_0, which lists
     * only "6.4.0", contains stays false, so the result is false.
     */
    private fun showWhatsNewForVersion(versionType: VersionType, previousVersion: String?): Boolean {
        var comingFromSpecifiedVersion = false
        var contains = false

        for (version in versionType.versions) {
            if (previousVersion.equals(version, true)) {
                comingFromSpecifiedVersion = true
            }
            if ("6.4.1".equals(version, true)) {
                contains = true
            }
        }

        return !comingFromSpecifiedVersion && contains
    }

    fun getWhatsNewClasses(context: Context): List<Class<out WhatsNewFragment>> {
        val sharedSettings = SharedSettings(context)
        // This early return also skips updatePreviousVersion, so the stored version is left
        // unchanged.
        if (sharedSettings.isWhatsNewDisabled || EnvProperties.isDebug) {
            return emptyList()
        }
        val fragmentClasses = mutableListOf<Class<out WhatsNewFragment>>()

        val previousVersion = sharedSettings.previousVersion

        for (versionType in VersionType.values()) {
            if (showWhatsNewForVersion(versionType, previousVersion)) {
                fragmentClasses.addAll(versionType.fragmentClasses)
            }
        }

        // Runs after the check, so that check still sees the version stored before this launch.
        updatePreviousVersion(context)
        return fragmentClasses
    }

    fun updatePreviousVersion(context: Context?) {
        context?.let {
            SharedSettings(it).previousVersion = "6.4.1"
        }
    }
}
