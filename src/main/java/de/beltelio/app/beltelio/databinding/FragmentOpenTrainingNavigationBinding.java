/*
 * Binds the fragment_open_training_navigation layout, a ConstraintLayout root holding a
 * FragmentContainerView host and a Toolbar. inflate creates the tree and passes the root to bind,
 * which checks that both children exist and returns the holder, or throws naming the first missing
 * one.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOpenTrainingNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentNavigationHost;

  /**
   * The root itself under another name, set from the cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOpenTrainingNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentNavigationHost,
      @NonNull ConstraintLayout layoutMain, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentNavigationHost = contentNavigationHost;
    this.layoutMain = layoutMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTrainingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTrainingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only if asked; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_open_training_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTrainingNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The host is checked before the toolbar, so if both are missing the message names
      // contentNavigationHost.
      id = R.id.contentNavigationHost;
      FragmentContainerView contentNavigationHost = ViewBindings.findChildViewById(rootView, R.id.contentNavigationHost);
      if (contentNavigationHost == null) {
        break missingId;
      }

      // Casting the root here also enforces its type: a root other than ConstraintLayout throws
      // ClassCastException before the toolbar lookup.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentOpenTrainingNavigationBinding((ConstraintLayout) rootView,
          contentNavigationHost, layoutMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
