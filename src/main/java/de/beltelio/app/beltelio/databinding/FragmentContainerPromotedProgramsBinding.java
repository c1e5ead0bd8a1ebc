/*
 * Binds a layout whose whole content is its FragmentContainerView root. bind does no lookup by id:
 * it rejects a null root, then casts that root and stores it as both the root and the public
 * container field. The inflate variants inflate the layout and then call bind.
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

public final class FragmentContainerPromotedProgramsBinding implements ViewBinding {
  /**
   * Refers to the same instance as fragmentContainerPromotedPrograms.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerPromotedPrograms;

  private FragmentContainerPromotedProgramsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerPromotedPrograms) {
    this.rootView = rootView;
    this.fragmentContainerPromotedPrograms = fragmentContainerPromotedPrograms;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerPromotedProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerPromotedProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here because attach is passed as false; the actual add
    // follows. With attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_container_promoted_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerPromotedProgramsBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null does not throw, so a null root would
    // otherwise produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is not a FragmentContainerView.
    FragmentContainerView fragmentContainerPromotedPrograms = (FragmentContainerView) rootView;

    return new FragmentContainerPromotedProgramsBinding((FragmentContainerView) rootView,
        fragmentContainerPromotedPrograms);
  }
}
