/*
 * Tracks which of three settings dialogs (quality, language, music) is open, using Compose state
 * so composables reading the flags recompose on change. Each show call opens one dialog and closes
 * the other two, and hide closes all of them. Because the setters are private, at most one flag is
 * ever true.
 */
package com.beltelio.player.ui.workout

import androidx.compose.runtime.mutableStateOf

class WorkoutPlayerDialogState {
    private val isQualityVisibleState = mutableStateOf(false)
    private fun setQualityVisible(visible: Boolean) {
        isQualityVisibleState.value = visible
    }

    private val isLanguageVisibleState = mutableStateOf(false)
    private fun setLanguageVisible(visible: Boolean) {
        isLanguageVisibleState.value = visible
    }

    private val isMusicVisibleState = mutableStateOf(false)
    private fun setMusicVisible(visible: Boolean) {
        isMusicVisibleState.value = visible
    }

    /**
     * These getters read snapshot state, so reading them during composition subscribes the caller
     * to changes.
     */
    val isQualityVisible get() = isQualityVisibleState.value
    val isLanguageVisible get() = isLanguageVisibleState.value
    val isMusicVisible get() = isMusicVisibleState.value

    /**
     * Clearing the other two flags here keeps quality the only visible dialog.
     */
    fun showQuality() {
        setQualityVisible(true)
        setLanguageVisible(false)
        setMusicVisible(false)
    }

    fun showLanguage() {
        setLanguageVisible(true)
        setQualityVisible(false)
        setMusicVisible(false)
    }

    fun showMusic() {
        setMusicVisible(true)
        setQualityVisible(false)
        setLanguageVisible(false)
    }

    fun hide() {
        setQualityVisible(false)
        setLanguageVisible(false)
        setMusicVisible(false)
    }
}
