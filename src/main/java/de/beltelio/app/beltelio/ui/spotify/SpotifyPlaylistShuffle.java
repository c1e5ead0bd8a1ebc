/*
 * Shows the shuffle switch for a playlist. Each tap on the switch is sent to the adapter's
 * listener together with the switch's resulting checked state.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

public class SpotifyPlaylistShuffle extends BaseViewHolder<PlaylistShuffle> {

	private final SpotifyPlaylistAdapter.SpotifyPlaylistClickListener listener;

	@BindView(R.id.switch_shuffle)
	SwitchCompat switchShuffle;

	public SpotifyPlaylistShuffle(ViewGroup parent, SpotifyPlaylistAdapter.SpotifyPlaylistClickListener listener) {
		super(parent, R.layout.item_spotify_shuffle);
		this.listener = listener;
	}

	@Override
	public void bindData(PlaylistShuffle data, int position) {
		switchShuffle.setChecked(data.getSuffle());

	}

	@OnClick(R.id.switch_shuffle)
	void onShuffleClicked() {
		// A SwitchCompat toggles itself before its click listener runs, so isChecked already holds
		// the state the user just chose.
		listener.onShuffleClicked(switchShuffle.isChecked());
	}
}
