/*
 * Row model of type VT_SHUFFLE that holds the shuffle state it was created with, returned by
 * getSuffle.
 */
package de.beltelio.app.beltelio.ui.spotify;

public class PlaylistShuffle extends BasePlaylistItem {

    private final boolean shuffle;

    public PlaylistShuffle(boolean shuffle) {
        super(VT_SHUFFLE);

        this.shuffle = shuffle;
    }

    public boolean getSuffle() {
        return shuffle;
    }
}
