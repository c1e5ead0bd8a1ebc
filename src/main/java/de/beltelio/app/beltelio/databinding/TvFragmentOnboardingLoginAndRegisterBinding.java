/*
 * Wraps the TV onboarding login-and-register layout in typed references: a ConstraintLayout root
 * plus two included sub-layouts, each held as its own nested binding. The inflate overloads build
 * the view tree and hand it to bind, and bind can also be called on a tree that already exists.
 * bind looks the children up in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentOnboardingLoginAndRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTvLayoutLoginWithCodeBinding layoutContent;

  @NonNull
  public final ViewLoadingBinding layoutLoading;

  private TvFragmentOnboardingLoginAndRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTvLayoutLoginWithCodeBinding layoutContent,
      @NonNull ViewLoadingBinding layoutLoading) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentOnboardingLoginAndRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params, so the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentOnboardingLoginAndRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching happens below,
    // and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tv_fragment_onboarding_login_and_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentOnboardingLoginAndRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through break skips the return, so control falls to the error
    // path with id still holding the lookup that failed.
    missingId: {
      id = R.id.layoutContent;
      View layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }
      IncludeTvLayoutLoginWithCodeBinding binding_layoutContent = IncludeTvLayoutLoginWithCodeBinding.bind(layoutContent);

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
      if (layoutLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_layoutLoading = ViewLoadingBinding.bind(layoutLoading);

      return new TvFragmentOnboardingLoginAndRegisterBinding((ConstraintLayout) rootView,
          binding_layoutContent, binding_layoutLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
