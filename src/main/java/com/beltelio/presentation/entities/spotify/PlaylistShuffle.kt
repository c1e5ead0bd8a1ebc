/*
 * VT_SHUFFLE entry that only carries a shuffle flag.
 */
package com.beltelio.presentation.entities.spotify

class PlaylistShuffle(val shuffle: Boolean) :
    BasePlaylistItem(VT_SHUFFLE)
