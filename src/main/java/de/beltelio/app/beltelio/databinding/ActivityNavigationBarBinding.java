/*
 * Holds typed references to a ConstraintLayout root with a FragmentContainerView and a
 * BottomNavigationView. Both inflate overloads create the tree and hand it to bind. bind finds
 * contentNavigationHost and then navigationView by id; if either is absent it throws
 * NullPointerException with the resource name, otherwise it returns a binding over the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView; the binding holds it but does no fragment or navigation setup of its
   * own.
   */
  @NonNull
  public final FragmentContainerView contentNavigationHost;

  @NonNull
  public final BottomNavigationView navigationView;

  private ActivityNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentNavigationHost,
      @NonNull BottomNavigationView navigationView) {
    this.rootView = rootView;
    this.contentNavigationHost = contentNavigationHost;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and without attaching it, leaving the caller to place
    // getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If contentNavigationHost is missing, the break fires before navigationView is searched, so
    // only the first absence is ever reported.
    missingId: {
      id = R.id.contentNavigationHost;
      FragmentContainerView contentNavigationHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (contentNavigationHost == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityNavigationBarBinding((ConstraintLayout) rootView, contentNavigationHost,
          navigationView);
    }
    // On the error path, the resource name built from id is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
