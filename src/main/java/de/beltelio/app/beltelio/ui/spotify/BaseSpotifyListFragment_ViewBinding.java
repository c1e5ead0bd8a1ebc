/*
 * Binds the RecyclerView with id list into BaseSpotifyListFragment.listItems and clears it on
 * unbind. The class is not final and unbind is marked CallSuper, so a subclass binding that
 * extends it must call up to this unbind.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class BaseSpotifyListFragment_ViewBinding implements Unbinder {
  private BaseSpotifyListFragment target;

  @UiThread
  public BaseSpotifyListFragment_ViewBinding(BaseSpotifyListFragment target, View source) {
    this.target = target;

    target.listItems = Utils.findRequiredViewAsType(source, R.id.list, "field 'listItems'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSpotifyListFragment target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;
  }
}
