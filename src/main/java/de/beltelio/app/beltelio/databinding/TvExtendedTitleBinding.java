/*
 * Binds the tv_extended_title layout, whose root is an ExtendedTitleView and which needs no child
 * lookups. bind casts the root and stores it twice: as rootView for getRoot and as
 * browseTitleGroup. Both fields refer to the same view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.base.ExtendedTitleView;

import de.beltelio.app.beltelio.R;

public final class TvExtendedTitleBinding implements ViewBinding {
  @NonNull
  private final ExtendedTitleView rootView;

  /**
   * Same object as rootView, not a child.
   */
  @NonNull
  public final ExtendedTitleView browseTitleGroup;

  private TvExtendedTitleBinding(@NonNull ExtendedTitleView rootView,
      @NonNull ExtendedTitleView browseTitleGroup) {
    this.rootView = rootView;
    this.browseTitleGroup = browseTitleGroup;
  }

  @Override
  @NonNull
  public ExtendedTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvExtendedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvExtendedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_extended_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvExtendedTitleBinding bind(@NonNull View rootView) {
    // A null rootView is rejected before the cast, with a NullPointerException whose message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    ExtendedTitleView browseTitleGroup = (ExtendedTitleView) rootView;
    return new TvExtendedTitleBinding((ExtendedTitleView) rootView, browseTitleGroup);
  }
}
