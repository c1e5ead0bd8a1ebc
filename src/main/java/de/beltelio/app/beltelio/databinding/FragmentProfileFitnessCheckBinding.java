/*
 * Binds the fitness-check section of the profile, a LinearLayout root with one included item
 * layout and one title text. bind finds both views in order and wraps the included one in its own
 * binding. A missing view produces a NullPointerException naming its id, so the returned object
 * always holds both.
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

public final class FragmentProfileFitnessCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included item layout, built from the included root view.
   */
  @NonNull
  public final ItemProfileFitnessCheckBinding layoutFitnessCheck;

  @NonNull
  public final TextView txtTitleVitals;

  private FragmentProfileFitnessCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProfileFitnessCheckBinding layoutFitnessCheck,
      @NonNull TextView txtTitleVitals) {
    this.rootView = rootView;
    this.layoutFitnessCheck = layoutFitnessCheck;
    this.txtTitleVitals = txtTitleVitals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFitnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFitnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand, so a non-null parent is
    // needed only for its layout params or when attaching.
    View root = inflater.inflate(R.layout.fragment_profile_fitness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFitnessCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here skips the constructor and carries the failed id to the error path below.
    missingId: {
      id = R.id.layoutFitnessCheck;
      View layoutFitnessCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutFitnessCheck == null) {
        break missingId;
      }
      // The nested bind runs before txtTitleVitals is checked, so its result is discarded if that
      // later lookup fails.
      ItemProfileFitnessCheckBinding binding_layoutFitnessCheck = ItemProfileFitnessCheckBinding.bind(layoutFitnessCheck);

      id = R.id.txtTitleVitals;
      TextView txtTitleVitals = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleVitals == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProfileFitnessCheckBinding((LinearLayout) rootView, binding_layoutFitnessCheck, txtTitleVitals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
