/*
 * Binds a layout that consists of a single FragmentContainerView at its root. bind needs no id
 * lookups: after a null check it casts the root once for each field, so getRoot and the public
 * field return the same instance. Both inflate variants inflate the layout and then call bind.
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

public final class FragmentContainerOfficeNoticeBinding implements ViewBinding {
  /**
   * Identical to fragmentContainerOfficeNotice; both are set from the one root view.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerOfficeNotice;

  private FragmentContainerOfficeNoticeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerOfficeNotice) {
    this.rootView = rootView;
    this.fragmentContainerOfficeNotice = fragmentContainerOfficeNotice;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerOfficeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerOfficeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params while attaching stays false;
    // addView below does the attaching. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_container_office_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerOfficeNoticeBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null without complaint, so no other step would reject
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is some other type.
    FragmentContainerView fragmentContainerOfficeNotice = (FragmentContainerView) rootView;

    return new FragmentContainerOfficeNoticeBinding((FragmentContainerView) rootView,
        fragmentContainerOfficeNotice);
  }
}
