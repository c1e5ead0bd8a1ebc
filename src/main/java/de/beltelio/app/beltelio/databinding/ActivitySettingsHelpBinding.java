/*
 * Binds the settings help layout, which is a single FragmentContainerView that serves as both the
 * root and the contentNavigationHost field. With no children to look up, bind cannot report a
 * missing view; it only rejects a null root and casts.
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

public final class ActivitySettingsHelpBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final FragmentContainerView contentNavigationHost;

  private ActivitySettingsHelpBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView contentNavigationHost) {
    this.rootView = rootView;
    this.contentNavigationHost = contentNavigationHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHelpBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast without error and yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView contentNavigationHost = (FragmentContainerView) rootView;

    return new ActivitySettingsHelpBinding((FragmentContainerView) rootView,
        contentNavigationHost);
  }
}
