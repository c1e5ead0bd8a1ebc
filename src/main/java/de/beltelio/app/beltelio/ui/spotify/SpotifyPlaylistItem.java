/*
 * Binds one playlist row, either a header or a track, from a PlaylistItem into a reusable list
 * row. It sets the title and subtitle text, then a remote image or a tinted fallback icon. It
 * adjusts an optional divider whose side margins depend on the item, and sends a click on the row
 * with its position to the listener the adapter passed in.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.bumptech.glide.Glide;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

public class SpotifyPlaylistItem extends BaseViewHolder<PlaylistItem> {

	private final Context context;
	private final SpotifyPlaylistAdapter.SpotifyPlaylistClickListener listener; 
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.txt_subtitle)
	TextView txtSubtitle;
	@BindView(R.id.img_playlist)
	ImageView imgPlaylist;
	@BindDimen(R.dimen.spacing_16)
	int dividerPadding;
	@Nullable
	@BindView(R.id.divider)
	View divider;

	/**
	 * The caller chooses the layout, so the divider view may be missing from it. The parent's
	 * context is kept for Glide image loads.
	 */
	public SpotifyPlaylistItem(ViewGroup parent, @LayoutRes int layoutRes, SpotifyPlaylistAdapter.SpotifyPlaylistClickListener listener) {
		super(parent, layoutRes);
		context = parent.getContext();
		this.listener = listener;
	}

	@Override
	public void bindData(PlaylistItem data, final int position) {
		txtTitle.setText(data.getTitle());
		txtSubtitle.setText(data.getSubtitle());
		if (data.getImageUrl() != null) {
			Glide.with(context).load(data.getImageUrl()).into(imgPlaylist);
		} else {
			// With no image URL, the tinted Spotify vector icon is shown in place of a remote
			// image.
			Draw.loadVector(R.drawable.ic_spotify_icon_green).colorRes(R.color.background_white_10).into(imgPlaylist);
		}

		if (divider != null) {
			// A full-width divider gets no side margin. Any other divider gets the spacing_16
			// pixel size on its left and right. The cast below only works if the divider's parent
			// is a FrameLayout.
			int padding = data.isFullWidthDivider() ? 0 : dividerPadding;
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) divider.getLayoutParams();
			params.setMargins(padding, 0, padding, 0);
			divider.setLayoutParams(params);
		}

		// The listener is replaced on every bind, so a recycled row reports the position it was
		// last bound to.
		itemView.setOnClickListener(v -> listener.onItemClicked(position));
	}
}
