// Stand-in for the Spotify App Remote SDK's player types (see SpotifyAppRemote.kt).
package com.spotify.protocol.types

object Empty

data class ImageUri(@JvmField val raw: String?)

data class Artist(@JvmField val name: String?, @JvmField val uri: String?)

data class Track(
    @JvmField val artist: Artist?,
    @JvmField val duration: Long,
    @JvmField val imageUri: ImageUri?,
    @JvmField val name: String?,
    @JvmField val uri: String?,
)

data class PlaybackRestrictions(@JvmField val canSkipNext: Boolean, @JvmField val canSkipPrev: Boolean)

data class PlayerState(
    @JvmField val track: Track?,
    @JvmField val isPaused: Boolean,
    @JvmField val playbackPosition: Long,
    @JvmField val playbackRestrictions: PlaybackRestrictions,
)
