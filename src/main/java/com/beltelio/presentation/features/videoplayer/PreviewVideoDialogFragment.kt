/*
 * Plays the video at the navigation argument's URL in a dialog with ExoPlayer. The dialog closes
 * itself by navigating up when playback ends or the close button is tapped. onViewCreated builds,
 * prepares and starts the player, keeps it in a field and registers the fragment as its listener.
 * onDestroy unregisters and releases that player, and the listener callback watches for the ended
 * state.
 */
package com.beltelio.presentation.features.videoplayer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import de.beltelio.app.beltelio.R

class PreviewVideoDialogFragment : DialogFragment(R.layout.fragment_preview_video_dialog), Player.Listener {

    /**
     * Read lazily from the fragment arguments, so a missing videoUrl only throws when
     * onViewCreated first reads it.
     */
    private val args by navArgs<PreviewVideoDialogFragmentArgs>()

    /**
     * Null before onViewCreated runs and again after onDestroy.
     */
    private var player: SimpleExoPlayer? = null

    private fun close() {
        findNavController().navigateUp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release so no state change can call back into a destroyed
        // fragment.
        this.player?.removeListener(this)
        this.player?.release()
        this.player = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        if (playbackState == Player.STATE_ENDED) {
            close()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; the width fills the screen and
        // the height wraps the player.
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        val closeButton = view.findViewById<ImageButton>(R.id.btnClose)
        val context = view.context

        val player = SimpleExoPlayer.Builder(context).build()
        val mediaItem: MediaItem = MediaItem.fromUri(this.args.videoUrl)
        playerView.player = player

        player.setMediaItem(mediaItem)
        player.prepare()
        // Playback begins by itself as soon as preparation finishes, without a separate play call.
        player.playWhenReady = true
        player.addListener(this)

        this.player = player

        closeButton.setOnClickListener {
            close()
        }
    }

}
