/*
 * Binds the include_related_workouts layout, a LinearLayout root with a RecyclerView and a
 * TextView beneath it. inflate creates the tree and calls bind. bind treats the root itself as
 * layoutRelatedWorkouts, looks up the two children by id in order, and throws a
 * NullPointerException naming the first one not found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeRelatedWorkoutsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both point to the layout's outer LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutRelatedWorkouts;

  @NonNull
  public final RecyclerView listRelatedWorkouts;

  @NonNull
  public final TextView txtRelatedWorkouts;

  private IncludeRelatedWorkoutsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRelatedWorkouts, @NonNull RecyclerView listRelatedWorkouts,
      @NonNull TextView txtRelatedWorkouts) {
    this.rootView = rootView;
    this.layoutRelatedWorkouts = layoutRelatedWorkouts;
    this.listRelatedWorkouts = listRelatedWorkouts;
    this.txtRelatedWorkouts = txtRelatedWorkouts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRelatedWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRelatedWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned; the optional addView below
    // attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_related_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRelatedWorkoutsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so this view cannot be missing; a root of
      // another type fails with a ClassCastException at this cast.
      LinearLayout layoutRelatedWorkouts = (LinearLayout) rootView;

      // Checked before the title, so when both are absent the error names listRelatedWorkouts.
      RecyclerView listRelatedWorkouts = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listRelatedWorkouts);
      if (listRelatedWorkouts == null) {
        id = R.id.listRelatedWorkouts;
        break missingId;
      }
      TextView txtRelatedWorkouts = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRelatedWorkouts);
      if (txtRelatedWorkouts == null) {
        id = R.id.txtRelatedWorkouts;
        break missingId;
      }
      return new IncludeRelatedWorkoutsBinding((LinearLayout) rootView, layoutRelatedWorkouts,
          listRelatedWorkouts, txtRelatedWorkouts);
    }
    // Converts the int id to its resource name for the message, for example
    // package:id/txtRelatedWorkouts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
