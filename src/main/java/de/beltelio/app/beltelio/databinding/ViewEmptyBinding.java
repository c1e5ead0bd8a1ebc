/*
 * Wraps the view_empty layout, a FrameLayout root with no bound children, so the binding carries
 * nothing but the root returned by getRoot.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here dereferences rootView. A null root would pass the
    // cast and be stored, so this check rejects it with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a FrameLayout throws ClassCastException here.
    return new ViewEmptyBinding((FrameLayout) rootView);
  }
}
