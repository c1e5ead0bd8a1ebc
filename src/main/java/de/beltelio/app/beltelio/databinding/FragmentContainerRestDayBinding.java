/*
 * Binds a layout consisting of a single FragmentContainerView root with no children to look up.
 * bind rejects a null root, casts it, and stores it as both the root and the named field. Both
 * inflate methods inflate the layout and then delegate to bind.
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

public final class FragmentContainerRestDayBinding implements ViewBinding {
  /**
   * Same object as fragmentContainerRestDay.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerRestDay;

  private FragmentContainerRestDayBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerRestDay) {
    this.rootView = rootView;
    this.fragmentContainerRestDay = fragmentContainerRestDay;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerRestDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerRestDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the explicit addView below does it; attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_container_rest_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerRestDayBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would silently yield null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView fragmentContainerRestDay = (FragmentContainerView) rootView;

    return new FragmentContainerRestDayBinding((FragmentContainerView) rootView,
        fragmentContainerRestDay);
  }
}
