/*
 * Binds the related-workouts layout: a LinearLayout root that contains a RecyclerView.
 * layoutRelatedWorkouts is not looked up; it is the root itself, so it and getRoot return the same
 * view. inflate delegates to bind. bind requires only the list and throws with its id name if the
 * list is missing.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRelatedWorkoutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRelatedWorkouts;

  @NonNull
  public final RecyclerView listRelatedWorkouts;

  private FragmentRelatedWorkoutsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRelatedWorkouts,
      @NonNull RecyclerView listRelatedWorkouts) {
    this.rootView = rootView;
    this.layoutRelatedWorkouts = layoutRelatedWorkouts;
    this.listRelatedWorkouts = listRelatedWorkouts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root. A true attachToParent is honoured by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.fragment_related_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatedWorkoutsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The container is the root rather than a child, so it is taken by cast. This cast runs
      // before any lookup, so a root of the wrong type fails with ClassCastException before the
      // list is checked.
      LinearLayout layoutRelatedWorkouts = (LinearLayout) rootView;

      // The list is the only lookup, so a break here is the only way to reach the error path.
      id = R.id.list_related_workouts;
      RecyclerView listRelatedWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (listRelatedWorkouts == null) {
        break missingId;
      }

      // layoutRelatedWorkouts and the root field hold the same LinearLayout.
      return new FragmentRelatedWorkoutsBinding((LinearLayout) rootView, layoutRelatedWorkouts,
          listRelatedWorkouts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
