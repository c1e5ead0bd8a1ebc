/*
 * Wires the shuffle holder to its layout. It finds the required switch, stores it in the holder
 * and routes debounced clicks on it to onShuffleClicked. unbind drops the field and the click
 * listener, so the view stops calling into the holder.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class SpotifyPlaylistShuffle_ViewBinding extends BaseViewHolder_ViewBinding {
	private SpotifyPlaylistShuffle target;

	private View switchView;

	@UiThread
	public SpotifyPlaylistShuffle_ViewBinding(final SpotifyPlaylistShuffle target, View source) {
		super(target, source.getContext());

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.switch_shuffle, "field 'switchShuffle' and method 'onShuffleClicked'");
		target.switchShuffle = Utils.castView(view, R.id.switch_shuffle, "field 'switchShuffle'", SwitchCompat.class);
		// The view is kept here as well so unbind can still detach the listener after the holder's
		// field is cleared.
		switchView = view;
		// The debouncing listener ignores clicks that arrive before the current one has been
		// handled, so a rapid double tap reports once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShuffleClicked();
			}
		});
	}

	@Override
	public void unbind() {
		SpotifyPlaylistShuffle target = this.target;
		// A second unbind fails here because the first one cleared target.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.switchShuffle = null;

		switchView.setOnClickListener(null);
		switchView = null;

		super.unbind();
	}
}
