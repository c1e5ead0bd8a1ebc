/*
 * Binds a layout whose root is itself a FragmentContainerView. Because that root is the only view
 * this binding exposes, bind does no child lookup: it casts the root and stores it in both fields.
 * The inflate methods inflate the layout and then delegate to bind.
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

public final class FragmentContainerDownloadedWorkoutsBinding implements ViewBinding {
  /**
   * Same object as fragmentContainerDownloadedWorkouts, since bind passes the cast root for both.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerDownloadedWorkouts;

  private FragmentContainerDownloadedWorkoutsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerDownloadedWorkouts) {
    this.rootView = rootView;
    this.fragmentContainerDownloadedWorkouts = fragmentContainerDownloadedWorkouts;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerDownloadedWorkoutsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerDownloadedWorkoutsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_container_downloaded_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerDownloadedWorkoutsBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a null root would yield a binding
    // with null fields instead of failing immediately.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws a ClassCastException here.
    FragmentContainerView fragmentContainerDownloadedWorkouts = (FragmentContainerView) rootView;

    return new FragmentContainerDownloadedWorkoutsBinding((FragmentContainerView) rootView,
        fragmentContainerDownloadedWorkouts);
  }
}
