/*
 * Maps a string by its prefix, "en" or "de", to a manifest language, or to null for anything else.
 */
package com.beltelio.player.util

import com.beltelio.common.models.videoplayer.Video

fun String.asLanguage(): Video.Manifest.Language? {
    return when {
        startsWith("en") -> Video.Manifest.Language.English
        startsWith("de") -> Video.Manifest.Language.German
        else -> null
    }
}
