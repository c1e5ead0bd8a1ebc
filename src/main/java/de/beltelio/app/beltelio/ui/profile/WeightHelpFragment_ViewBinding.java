/*
 * The binding keeps the fragment and the dimmer view in fields so unbind can detach the listener
 * and drop both references. Calling unbind a second time throws IllegalStateException, because
 * target is already null.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

/**
 * This wires the dimmed background to onCloseClicked. R.id.backgroundDimmer must exist in the
 * layout, or binding throws.
 */
public final class WeightHelpFragment_ViewBinding implements Unbinder {
  private WeightHelpFragment target;

  private View backgroundDimmer;

  @UiThread
  public WeightHelpFragment_ViewBinding(final WeightHelpFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backgroundDimmer, "method 'onCloseClicked'");
    backgroundDimmer = view;
    // The debounced listener keeps rapid repeated taps from calling onCloseClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener breaks the dimmer's link to the anonymous listener, which itself
    // refers to the fragment.
    backgroundDimmer.setOnClickListener(null);
    backgroundDimmer = null;
  }
}
