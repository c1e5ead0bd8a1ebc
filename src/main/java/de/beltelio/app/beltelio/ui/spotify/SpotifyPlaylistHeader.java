/*
 * Holder for VT_HEADER rows. It inflates item_spotify_header and on each bind writes the
 * PlaylistHeader's title into txtTitle.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

public class SpotifyPlaylistHeader extends BaseViewHolder<PlaylistHeader> {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    public SpotifyPlaylistHeader(ViewGroup parent) {
        super(parent, R.layout.item_spotify_header);
    }

    @Override
    public void bindData(PlaylistHeader data, int position) {
        txtTitle.setText(data.getTitle());
    }
}
