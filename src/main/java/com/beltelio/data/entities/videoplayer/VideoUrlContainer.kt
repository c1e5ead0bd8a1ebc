/*
 * Holds a video URL with its format, language code and music and HD flags, and can look that
 * language code up as a LanguageEnum.
 */
package com.beltelio.data.entities.videoplayer

import com.beltelio.presentation.entities.LanguageEnum

data class VideoUrlContainer(
    val url: String,
    val videoType: VideoType,
    val videoLanguage: String = LanguageEnum.getCurrent().locale.language,
    val hasMusic: Boolean = false,
    val limitToHD: Boolean = false
) {
    /** The language matching [videoLanguage], or null if none matches. */
    val languageEnum: LanguageEnum?
        get() {
            // Scans the entries in order, so the first one whose locale language equals
            // videoLanguage is returned.
            for (languageEnum in LanguageEnum.entries) {
                if (languageEnum.locale.language == this.videoLanguage) {
                    return languageEnum
                }
            }
            return null
        }
}
