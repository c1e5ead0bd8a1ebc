/*
 * Wraps the lb_action_icon layout, whose root is itself an ImageButton, so bind looks up no
 * children. It only checks for null and casts, storing the same view as both root and
 * lbActionImageButton.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class LbActionIconBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  /**
   * Same object as rootView; bind passes the one cast view for both.
   */
  @NonNull
  public final ImageButton lbActionImageButton;

  private LbActionIconBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton lbActionImageButton) {
    this.rootView = rootView;
    this.lbActionImageButton = lbActionImageButton;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LbActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lb_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbActionIconBinding bind(@NonNull View rootView) {
    // The explicit check is needed because there is no child lookup that could fail first. A null
    // root throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageButton throws ClassCastException here.
    ImageButton lbActionImageButton = (ImageButton) rootView;

    return new LbActionIconBinding((ImageButton) rootView, lbActionImageButton);
  }
}
