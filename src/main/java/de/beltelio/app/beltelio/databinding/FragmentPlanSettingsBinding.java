/*
 * Gives typed access to the plan settings layout: its root frame and the nested binding of the
 * included change-settings section. Both inflate overloads end in bind, which can also be called
 * on a root inflated elsewhere, and bind is the only path that creates an instance. A missing
 * child id ends in a NullPointerException naming the resource.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlanSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludePlanSettingsChangeBinding includeChangeSettings;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child with
   * that id.
   */
  @NonNull
  public final FrameLayout layoutFlipper;

  private FragmentPlanSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull IncludePlanSettingsChangeBinding includeChangeSettings,
      @NonNull FrameLayout layoutFlipper) {
    this.rootView = rootView;
    this.includeChangeSettings = includeChangeSettings;
    this.layoutFlipper = layoutFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the addView below is the single attach step; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this block, skipping the return and
    // reaching the throw.
    missingId: {
      View includeChangeSettings = ViewBindings.findChildViewById(rootView, R.id.includeChangeSettings);
      if (includeChangeSettings == null) {
        id = R.id.includeChangeSettings;
        break missingId;
      }
      IncludePlanSettingsChangeBinding binding_includeChangeSettings = IncludePlanSettingsChangeBinding.bind(includeChangeSettings);

      FrameLayout layoutFlipper = (FrameLayout) rootView;

      return new FragmentPlanSettingsBinding((FrameLayout) rootView, binding_includeChangeSettings,
          layoutFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
