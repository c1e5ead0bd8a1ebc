/*
 * Looks up the row's views in the inflated item layout and assigns them to the holder's
 * package-visible fields. It converts the divider inset to pixels, and unbind clears those view
 * references again.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class SpotifyPlaylistItem_ViewBinding extends BaseViewHolder_ViewBinding {
	private SpotifyPlaylistItem target;

	@UiThread
	public SpotifyPlaylistItem_ViewBinding(SpotifyPlaylistItem target, View source) {
		super(target, source.getContext());

		this.target = target;

		// A required lookup fails at bind time if the id is missing or the view has another type,
		// instead of leaving a null field.
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
			TextView.class);
		target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'",
			TextView.class);
		target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.img_playlist, "field 'imgPlaylist'",
			ImageView.class);
		// This is a plain lookup, not a required one, so a layout without a divider leaves the
		// field null. bindData checks for that null.
		target.divider = source.findViewById(R.id.divider);

		Context context = source.getContext();
		target.dividerPadding = context.getResources().getDimensionPixelSize(R.dimen.spacing_16);
	}

	@Override
	public void unbind() {
		SpotifyPlaylistItem target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw instead of running twice.
		this.target = null;

		target.txtTitle = null;
		target.txtSubtitle = null;
		target.imgPlaylist = null;
		target.divider = null;

		super.unbind();
	}
}
