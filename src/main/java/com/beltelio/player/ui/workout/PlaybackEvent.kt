/*
 * Models player commands as a sealed type; only SeekTo carries data, so a when over events can be
 * exhaustive.
 */
package com.beltelio.player.ui.workout

import com.beltelio.player.core.Position

sealed interface PlaybackEvent {
    object Play : PlaybackEvent
    object Pause : PlaybackEvent
    object NextExercise : PlaybackEvent
    object PrevExercise : PlaybackEvent
    object Close : PlaybackEvent
    object MusicControl : PlaybackEvent
    object LanguageControl : PlaybackEvent
    object QualityControl : PlaybackEvent
    data class SeekTo(val position: Position) : PlaybackEvent
}
