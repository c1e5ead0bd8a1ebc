/*
 * Holder for the VT_EMPTY row. It only inflates item_spotify_empty, so binding ignores whatever
 * item it is given.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.view.ViewGroup;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

public class SpotifyPlaylistEmpty extends BaseViewHolder {

    public SpotifyPlaylistEmpty(ViewGroup parent) {
        super(parent, R.layout.item_spotify_empty);
    }

    @Override
    public void bindData(Object item, int position) {
        // nothing to do here, just an empty item :)
    }
}
