/*
 * Binds SpotifyPlaylistHeader's title view, which must exist in the layout. On unbind it clears
 * that view before the base binding's own cleanup, and a second unbind throws.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class SpotifyPlaylistHeader_ViewBinding extends BaseViewHolder_ViewBinding {
  private SpotifyPlaylistHeader target;

  @UiThread
  public SpotifyPlaylistHeader_ViewBinding(SpotifyPlaylistHeader target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SpotifyPlaylistHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's field is cleared before super.unbind runs the parent's cleanup.
    target.txtTitle = null;

    super.unbind();
  }
}
