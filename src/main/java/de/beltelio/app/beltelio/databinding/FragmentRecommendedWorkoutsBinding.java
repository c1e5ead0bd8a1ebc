/*
 * Holds typed references into fragment_recommended_workouts: a ConstraintLayout root, a
 * RecyclerView and a MaterialTextView title. inflate creates the view tree and hands it to bind,
 * which resolves both children and fails on the first absent one. The resulting object only
 * exposes those fields, and getRoot returns the top view for the caller to place.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRecommendedWorkoutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerWorkouts;

  @NonNull
  public final MaterialTextView txtTitle;

  private FragmentRecommendedWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerWorkouts, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.recyclerWorkouts = recyclerWorkouts;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root take the parent's layout
    // params while addView stays under this method's control. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_recommended_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendedWorkoutsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both recyclerWorkouts and txtTitle are
      // absent, id still holds R.id.recyclerWorkouts at the break, so the message names that one.
      id = R.id.recyclerWorkouts;
      RecyclerView recyclerWorkouts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerWorkouts == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentRecommendedWorkoutsBinding((ConstraintLayout) rootView, recyclerWorkouts,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
