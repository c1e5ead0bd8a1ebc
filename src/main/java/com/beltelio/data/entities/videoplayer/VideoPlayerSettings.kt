package com.beltelio.data.entities.videoplayer

import com.beltelio.data.entities.MusicServiceEnum
import com.beltelio.presentation.entities.LanguageEnum

@Deprecated("This class is used as a state holder directly in the UI. Should be part of ViewModel")
data class VideoPlayerSettings(
    val languageEnum: LanguageEnum = LanguageEnum.getCurrent(),
    val musicServiceEnum: MusicServiceEnum = MusicServiceEnum.BELTELIO,
    val limitToHD: Boolean = false
) {
    /**
     * Only the BELTELIO service counts as having music, so every other music service value makes
     * this false.
     */
    fun hasMusic() = musicServiceEnum == MusicServiceEnum.BELTELIO
}
