/*
 * Binds the onboarding steps container layout to two children: an included progress ring, kept as
 * a nested IncludeProgressRingBinding, and a FrameLayout under layoutFragmentStep. inflate builds
 * the tree and passes it to bind. bind looks up the included view first, binds it, then resolves
 * the FrameLayout, and only then creates the instance around the uncast root.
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

public final class FragmentOnboardingStepsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncludeProgressRingBinding includeProgressRing;

  @NonNull
  public final FrameLayout layoutFragmentStep;

  private FragmentOnboardingStepsBinding(@NonNull View rootView,
      @NonNull IncludeProgressRingBinding includeProgressRing,
      @NonNull FrameLayout layoutFragmentStep) {
    this.rootView = rootView;
    this.includeProgressRing = includeProgressRing;
    this.layoutFragmentStep = layoutFragmentStep;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, addView attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStepsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.includeProgressRing;
      // Kept as a plain View, with no cast, because it goes straight into
      // IncludeProgressRingBinding.bind.
      View includeProgressRing = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressRing == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves this method before layoutFragmentStep is
      // checked.
      IncludeProgressRingBinding binding_includeProgressRing = IncludeProgressRingBinding.bind(includeProgressRing);

      id = R.id.layoutFragmentStep;
      FrameLayout layoutFragmentStep = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentStep == null) {
        break missingId;
      }

      return new FragmentOnboardingStepsBinding(rootView, binding_includeProgressRing,
          layoutFragmentStep);
    }
    // For example, with the progress ring present and layoutFragmentStep absent, id holds
    // R.id.layoutFragmentStep when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
