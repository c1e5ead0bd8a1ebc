/*
 * Builds a WorkoutVideoStateHolder over a fake player frozen at one position, three annotated
 * exercises and one do-nothing music service. Each test then reads either the holder's first state
 * or the seeks it asks the player for. The tests cover skipping between exercises, the exercise
 * clock and skip-button titles at a given position, and which streams and qualities are offered
 * online versus offline.
 */
package com.beltelio.player.workout

import android.view.SurfaceView
import com.beltelio.common.models.videoplayer.Video
import com.beltelio.player.R
import com.beltelio.player.core.Playback
import com.beltelio.player.core.Position
import com.beltelio.player.core.TrackConfig
import com.beltelio.player.core.TrackOptions
import com.beltelio.player.core.VideoPlayer
import com.beltelio.player.core.VideoPlayerState
import com.beltelio.player.core.VideoQuality
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.musicservice.MusicServiceState
import com.beltelio.player.musicservice.Playlist
import com.beltelio.player.util.AUTO
import com.beltelio.player.util.HD
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class WorkoutVideoStateHolderTest {

    /**
     * The position never changes: seekTo only records the target in milliseconds. So every call
     * the holder makes is computed from the starting position, even after a seek.
     */
    private class FakePlayer(position: Long, streams: List<Video.Manifest.Stream>) : VideoPlayer {
        val seeks = mutableListOf<Long>()
        /**
         * The current quality is AUTO while the options list only HD. The online test expects AUTO
         * in front of HD, so the holder adds AUTO itself.
         */
        override val stateFlow = MutableStateFlow(
            VideoPlayerState(
                playback = Playback(90.seconds, Position(position), Position(position), isLoading = false, isPlaying = true),
                currentTrack = TrackConfig(VideoQuality.AUTO, Video.Manifest.Language.German, Video.Manifest.Stream.Music),
                trackOptions = TrackOptions(listOf(VideoQuality.HD), listOf(Video.Manifest.Language.German), streams),
                volume = 1f,
            )
        )

        override fun seekTo(position: Position) {
            seeks += position.value
        }

        override fun play() = Unit
        override fun pause() = Unit
        override fun setVolume(volume: Float) = Unit
        override fun setTrack(config: TrackConfig) = Unit
        override fun release() = Unit
        override fun bindTo(view: SurfaceView) = Unit
    }

    /**
     * Every member does nothing and the state stays Loading. Only this object's identity matters,
     * because the test compares it inside WorkoutStream.Service.
     */
    private object Service : MusicService {
        override val name = "Music app"
        override val logoResource = 0
        override val stateFlow: StateFlow<MusicServiceState> = MutableStateFlow(MusicServiceState.Loading)
        override fun openMusicService() = Unit
        override fun openMusicServicePlaylist() = Unit
        override fun setPlaylist(playlist: Playlist) = Unit
        override fun connect() = Unit
        override fun resume() = Unit
        override fun pause() = Unit
        override fun skipNext() = Unit
        override fun skipPrevious() = Unit
        override fun disconnect() = Unit
    }

    // Three exercises of 30 s each; the first 2 s of each are a lead-in before its clock starts.
    private val annotations = listOf(0L, 30_000L, 60_000L).mapIndexed { i, start ->
        Video.Annotation(i.toLong(), start, 2_000L, start + 29_999L, "Exercise $i", "Caption $i")
    }

    /**
     * Returns the player together with the holder so a test can read both the seeks and the state.
     */
    private fun holder(position: Long, isOnline: Boolean = true, streams: List<Video.Manifest.Stream> = emptyList()) =
        FakePlayer(position, streams).let { it to WorkoutVideoStateHolder(it, annotations, emptyList(), listOf(Service), isOnline) }

    @Test
    fun `skipping moves to the next exercise and back to the one before the current`() {
        val (player, holder) = holder(position = 45_000)

        holder.nextExercise()
        holder.previousExercise()

        // From 45 000, inside exercise 1, next seeks to exercise 2's start at 60 000. The fake
        // ignores that seek, so previous is still computed from exercise 1 and goes to exercise
        // 0's start at 0.
        assertEquals(listOf(60_000L, 0L), player.seeks)
    }

    @Test
    fun `the state names the current exercise with its remaining clock and the skip titles`() {
        val (_, middle) = holder(position = 45_000)
        val state = middle.stateFlow.value

        assertEquals("Caption 1", state.exercise?.title)
        // The total 27 999 ms is the 29 999 ms span minus the 2 000 ms lead-in. The 13 s is 45 000
        // − (30 000 + 2 000) ms since exercise 1's clock started.
        assertEquals(27_999.milliseconds, state.exercise?.totalDuration)
        assertEquals(13.seconds, state.exercise?.currentDuration)
        assertEquals(R.string.skip_exercise, state.skipTitle)
        assertEquals(R.string.previous_exercise, state.previousTitle)

        // 1 000 ms lies in exercise 0's lead-in. There the previous title is the first-exercise
        // variant and currentDuration is null.
        val first = holder(position = 1_000).second.stateFlow.value
        assertEquals(R.string.previous_first, first.previousTitle)
        assertNull(first.exercise?.currentDuration)
        // 70 000 ms lies in the last exercise, so there is nothing to skip to and skipTitle is
        // null.
        assertNull(holder(position = 70_000).second.stateFlow.value.skipTitle)
    }

    @Test
    fun `music services are offered between the streams online and nothing is offered offline`() {
        val streams = listOf(Video.Manifest.Stream.Voice, Video.Manifest.Stream.Music)

        val online = holder(45_000, isOnline = true, streams = streams).second.stateFlow.value.trackOptions
        // Online, the music service is offered between the player's Voice and Music streams, and
        // qualities lead with AUTO.
        assertEquals(listOf(WorkoutStream.Voice, WorkoutStream.Service(Service), WorkoutStream.Music), online.streams)
        assertEquals(listOf(VideoQuality.AUTO, VideoQuality.HD), online.qualities)

        val offline = holder(45_000, isOnline = false, streams = streams).second.stateFlow.value.trackOptions
        // Offline, all three option lists are empty, even though the player offers two streams.
        assertEquals(emptyList<Any>(), offline.streams + offline.qualities + offline.languages)
    }
}
