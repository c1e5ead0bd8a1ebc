/*
 * Wraps fragment_timeline_completed, whose root is itself a FragmentContainerView, so the binding
 * has no children to look up. bind only checks for null and casts, and inflate creates the view
 * and passes it to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class FragmentTimelineCompletedBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Same object as rootView; the root is exposed under this name too.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private FragmentTimelineCompletedBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineCompletedBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without this check bind would return a
    // binding that wraps null; no child lookup follows that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new FragmentTimelineCompletedBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
