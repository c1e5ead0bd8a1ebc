/*
 * Binds SpotifyPlaylistActivity's toolbar, app bar, close icon and choose button to their views,
 * and sends clicks on the last two to onCloseClicked and choosePlaylistClicked through debouncing
 * listeners; unbind undoes all of this.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class SpotifyPlaylistActivity_ViewBinding implements Unbinder {
  private SpotifyPlaylistActivity target;

  private View view2131362177;

  private View view2131361871;

  @UiThread
  public SpotifyPlaylistActivity_ViewBinding(SpotifyPlaylistActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotifyPlaylistActivity_ViewBinding(final SpotifyPlaylistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so all four
    // views must be in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onCloseClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // The click targets are kept so that unbind can detach their listeners.
    view2131362177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_playlist, "field 'btnChoosePlaylist' and method 'choosePlaylistClicked'");
    target.btnChoosePlaylist = Utils.castView(view, R.id.btn_choose_playlist, "field 'btnChoosePlaylist'", Button.class);
    view2131361871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePlaylistClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotifyPlaylistActivity target = this.target;
    // A second unbind throws. Clearing the fields and listeners means the activity no longer holds
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.imgClose = null;
    target.btnChoosePlaylist = null;

    view2131362177.setOnClickListener(null);
    view2131362177 = null;
    view2131361871.setOnClickListener(null);
    view2131361871 = null;
  }
}
