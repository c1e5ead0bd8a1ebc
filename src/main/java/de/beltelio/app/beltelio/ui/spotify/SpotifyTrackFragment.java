/*
 * Lists the tracks of one Spotify playlist. The user and playlist ids travel in the fragment
 * arguments. Once the activity exists, the rows are built from the playlist cached on the
 * controller. If nothing is cached, the playlist is fetched through the Spotify manager, and its
 * callback stores the result on the controller before building the rows. The rows are a header
 * item, a shuffle switch and one item per track, shown through SpotifyPlaylistAdapter.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;

import beltelio.spotify.Playlist;
import beltelio.spotify.PlaylistTrack;

public class SpotifyTrackFragment extends BaseSpotifyListFragment implements SpotifyPlaylistCallback {

	private static final String ARG_PLAYLIST_ID = "arg_playlist_id";
	private static final String ARG_USER_ID = "arg_user_id";

	private String userId;

	private String playlistId;

	public static SpotifyTrackFragment newInstance(String userId, String playlistId) {
		SpotifyTrackFragment fragment = new SpotifyTrackFragment();
		Bundle args = new Bundle(2);
		args.putString(ARG_USER_ID, userId);
		args.putString(ARG_PLAYLIST_ID, playlistId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ids are expected in the arguments that newInstance sets; loadPlaylist later uses
		// them for the fetch.
		userId = getArguments().getString(ARG_USER_ID);
		playlistId = getArguments().getString(ARG_PLAYLIST_ID);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getController().showToolbarTracks();

	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.fragment_spotify_tracks;
	}

	@Override
	protected RecyclerView.Adapter<BaseViewHolder> createAdapter() {
		return new SpotifyPlaylistAdapter(items, this);
	}

	@Override
	public void onItemClicked(int position) {

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A cached playlist is shown at once without a network call; only an empty cache starts a
		// fetch.
		if (getController().getPlaylist() == null) {
			loadPlaylist();
		} else {
			refreshPlaylist();
		}
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(getContext());
	}

	private void loadPlaylist() {
		displayNetworkProgress();
		getController().getSpotifyManager().fetchPlaylist(userId, playlistId, this);
	}

	private void refreshPlaylist() {
		// Row order matters to the adapter: position 0 is the playlist header, position 1 is the
		// shuffle switch, and tracks start at position 2.
		items.clear();
		items.add(new PlaylistItem(getContext(), getController().getPlaylist()));
		items.add(new PlaylistShuffle(getController().getShuffle()));
		for (PlaylistTrack track : getController().getPlaylist().tracks.items) {
			items.add(new PlaylistItem(track));
		}
		notifyDataSetChanged();
	}

	@Override
	public void onPlaylistLoaded(Playlist track) {
		// The result must be cached first, because refreshPlaylist reads the playlist from the
		// controller and not from this argument.
		getController().setPlaylist(track);
		refreshPlaylist();
	}
}
