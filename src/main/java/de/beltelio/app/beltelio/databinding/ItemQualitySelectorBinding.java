/*
 * Binds a list item layout that is a single TextView. inflate loads
 * R.layout.item_quality_selector, and bind wraps the root directly without looking up any
 * children. getRoot returns that TextView.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

/**
 * Holder whose only view is its root, so it exposes no public fields.
 */
public final class ItemQualitySelectorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemQualitySelectorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the TextView itself is returned and then
    // bound.
    View root = inflater.inflate(R.layout.item_quality_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualitySelectorBinding bind(@NonNull View rootView) {
    // An explicit check despite the @NonNull annotation. Without it, a null root would pass the
    // cast below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, because the root is the only view. A root that is not a
    // TextView throws a ClassCastException here.
    TextView view = (TextView) rootView;
    return new ItemQualitySelectorBinding(view);
  }
}
