package com.beltelio.presentation.features.popup.whatsnew

/**
 * Each version which should contain "What's New" dialog should be added in this file,
 * together with the app version names it applies to.
 */
@Suppress("EnumEntryName", "ClassName")
enum class WhatsNewVersion(val versions: Array<String>) {
    /**
     * Names are matched case-insensitively against the current and the previously seen version.
     */
    V2024_7(arrayOf("2024.7.0")),
    UPCOMING(arrayOf("debug"))
}
