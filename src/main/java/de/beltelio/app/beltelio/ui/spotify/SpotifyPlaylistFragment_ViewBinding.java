/*
 * Extends the base list binding by resolving R.dimen.spacing_12 to whole pixels and storing it in
 * the fragment's padding field.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.UiThread;
import android.view.View;

import de.beltelio.app.beltelio.R;

public class SpotifyPlaylistFragment_ViewBinding extends BaseSpotifyListFragment_ViewBinding {
  @UiThread
  public SpotifyPlaylistFragment_ViewBinding(SpotifyPlaylistFragment target, View source) {
    super(target, source);

    target.padding = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_12);
  }
}
