/*
 * Wraps a MusicService for an error dialog, forwarding every MusicService member to it; Error and
 * NotFound tell the cases apart.
 */
package com.beltelio.player.workout

import com.beltelio.player.musicservice.MusicService

sealed class MusicServiceErrorDialogState(
    musicService: MusicService,
) : MusicService by musicService {
    class Error(musicService: MusicService) : MusicServiceErrorDialogState(musicService)
    class NotFound(musicService: MusicService) : MusicServiceErrorDialogState(musicService)
}
