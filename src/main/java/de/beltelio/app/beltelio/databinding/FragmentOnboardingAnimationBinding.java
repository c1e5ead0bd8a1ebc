/*
 * Wraps the inflated onboarding animation layout and keeps direct references to its three required
 * children, one of them held as a nested IncludeProgressRingBinding. Either inflate overload
 * builds the view tree and passes the root to bind. bind looks up each child id in a fixed order
 * and creates an instance only when all of them are found. The root stays a plain View because
 * bind never casts it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingAnimationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutAttributes;

  @NonNull
  public final IncludeProgressRingBinding layoutProgressBar;

  @NonNull
  public final TextView txtPreparingProgram;

  private FragmentOnboardingAnimationBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutAttributes, @NonNull IncludeProgressRingBinding layoutProgressBar,
      @NonNull TextView txtPreparingProgram) {
    this.rootView = rootView;
    this.layoutAttributes = layoutAttributes;
    this.layoutProgressBar = layoutProgressBar;
    this.txtPreparingProgram = txtPreparingProgram;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only supplies layout parameters. Attaching
    // happens just below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_onboarding_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingAnimationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.layoutAttributes;
      // The cast expects a LinearLayout under this id. Any other view type fails with a
      // ClassCastException instead of the missing-view exception.
      LinearLayout layoutAttributes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAttributes == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      IncludeProgressRingBinding binding_layoutProgressBar = IncludeProgressRingBinding.bind(layoutProgressBar);

      id = R.id.txtPreparingProgram;
      TextView txtPreparingProgram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPreparingProgram == null) {
        break missingId;
      }

      return new FragmentOnboardingAnimationBinding(rootView, layoutAttributes,
          binding_layoutProgressBar, txtPreparingProgram);
    }
    // Reached only through a break. For example, with layoutAttributes present and
    // layoutProgressBar absent, id still holds R.id.layoutProgressBar, and the message ends with
    // that resource name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
