/*
 * Models the stream choices: two fixed objects, or one wrapping a MusicService.
 */
package com.beltelio.player.workout

import com.beltelio.player.musicservice.MusicService

sealed interface WorkoutStream {
    object Voice : WorkoutStream
    object Music : WorkoutStream
    data class Service(val musicService: MusicService) : WorkoutStream
}
