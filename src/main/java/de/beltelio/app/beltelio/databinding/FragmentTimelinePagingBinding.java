/*
 * Binds fragment_timeline_paging: a FrameLayout root with a ViewFlipper and a RecyclerView under
 * it. inflate builds the tree and calls bind, which resolves the flipper, then the list, and stops
 * at the first absent one. The instance then only exposes those two views and the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTimelinePagingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewFlipper layoutFlipper;

  @NonNull
  public final RecyclerView list;

  private FragmentTimelinePagingBinding(@NonNull FrameLayout rootView,
      @NonNull ViewFlipper layoutFlipper, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.layoutFlipper = layoutFlipper;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelinePagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelinePagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached. Attaching happens only
    // if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_timeline_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelinePagingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The flipper is looked up first, so if it and the list are both absent, the error names
      // layoutFlipper.
      id = R.id.layoutFlipper;
      ViewFlipper layoutFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (layoutFlipper == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentTimelinePagingBinding((FrameLayout) rootView, layoutFlipper, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
