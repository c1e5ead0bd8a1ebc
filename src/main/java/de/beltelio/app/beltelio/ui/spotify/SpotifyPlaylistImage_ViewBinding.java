/*
 * Binds SpotifyPlaylistImage's four required views and, when the layout has a choose button, a
 * debouncing click listener that calls choosePlaylistClicked.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

public class SpotifyPlaylistImage_ViewBinding extends BaseViewHolder_ViewBinding {
  private SpotifyPlaylistImage target;

  private View view2131361871;

  @UiThread
  public SpotifyPlaylistImage_ViewBinding(final SpotifyPlaylistImage target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgPlaylist = Utils.findRequiredViewAsType(source, R.id.img_playlist, "field 'imgPlaylist'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'txtFollowers'", TextView.class);
    View view;
    // Uses a plain findViewById instead of a required lookup because the button is optional; if
    // the button is missing, view2131361871 stays null.
    view = source.findViewById(R.id.btn_choose_playlist);
    if (view != null) {
      view2131361871 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.choosePlaylistClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    SpotifyPlaylistImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.imgPlaylist = null;
    target.txtTitle = null;
    target.txtFollowers = null;

    // Matches the optional lookup: when the button was absent there is no listener to detach.
    if (view2131361871 != null) {
      view2131361871.setOnClickListener(null);
      view2131361871 = null;
    }

    // The parent's cleanup runs last, after this class's fields have been cleared.
    super.unbind();
  }
}
