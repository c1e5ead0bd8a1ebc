/*
 * Binds the include_workout_details layout, a LinearLayout root, to sixteen required child views:
 * five LinearLayout sections, two RecyclerViews and nine TextViews. The inflate overloads create
 * the tree and pass it to bind. bind looks up each id in turn and throws a NullPointerException
 * naming the first one that is absent, so only a complete set reaches the private constructor. No
 * field here is nullable, so a layout lacking any of these views cannot be bound by this class.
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

public final class IncludeWorkoutDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, like the four section fields after it, so the layout must declare these
   * ids on a LinearLayout or a subclass, or the casts in bind fail.
   */
  @NonNull
  public final LinearLayout layoutBenchmarks;

  @NonNull
  public final LinearLayout layoutMuscleGroup;

  @NonNull
  public final LinearLayout layoutToolList;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final LinearLayout layoutTrainer;

  /**
   * Both lists are exposed as plain RecyclerViews; this class sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView listRelatedPrograms;

  @NonNull
  public final RecyclerView listRelatedWorkouts;

  @NonNull
  public final TextView txtRelatedProgramsTitle;

  @NonNull
  public final TextView txtRelatedWorkoutsTitle;

  @NonNull
  public final TextView txtWorkoutBenchmarks;

  @NonNull
  public final TextView txtWorkoutCategory;

  @NonNull
  public final TextView txtWorkoutDescription;

  @NonNull
  public final TextView txtWorkoutMuscleGroup;

  @NonNull
  public final TextView txtWorkoutTitle;

  @NonNull
  public final TextView txtWorkoutTools;

  @NonNull
  public final TextView txtWorkoutTrainer;

  /**
   * Parameters follow field order. Because nine of them share the TextView type, swapping two in a
   * call would still compile yet wire text to the wrong view.
   */
  private IncludeWorkoutDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBenchmarks, @NonNull LinearLayout layoutMuscleGroup,
      @NonNull LinearLayout layoutToolList, @NonNull LinearLayout layoutTools,
      @NonNull LinearLayout layoutTrainer, @NonNull RecyclerView listRelatedPrograms,
      @NonNull RecyclerView listRelatedWorkouts, @NonNull TextView txtRelatedProgramsTitle,
      @NonNull TextView txtRelatedWorkoutsTitle, @NonNull TextView txtWorkoutBenchmarks,
      @NonNull TextView txtWorkoutCategory, @NonNull TextView txtWorkoutDescription,
      @NonNull TextView txtWorkoutMuscleGroup, @NonNull TextView txtWorkoutTitle,
      @NonNull TextView txtWorkoutTools, @NonNull TextView txtWorkoutTrainer) {
    this.rootView = rootView;
    this.layoutBenchmarks = layoutBenchmarks;
    this.layoutMuscleGroup = layoutMuscleGroup;
    this.layoutToolList = layoutToolList;
    this.layoutTools = layoutTools;
    this.layoutTrainer = layoutTrainer;
    this.listRelatedPrograms = listRelatedPrograms;
    this.listRelatedWorkouts = listRelatedWorkouts;
    this.txtRelatedProgramsTitle = txtRelatedProgramsTitle;
    this.txtRelatedWorkoutsTitle = txtRelatedWorkoutsTitle;
    this.txtWorkoutBenchmarks = txtWorkoutBenchmarks;
    this.txtWorkoutCategory = txtWorkoutCategory;
    this.txtWorkoutDescription = txtWorkoutDescription;
    this.txtWorkoutMuscleGroup = txtWorkoutMuscleGroup;
    this.txtWorkoutTitle = txtWorkoutTitle;
    this.txtWorkoutTools = txtWorkoutTools;
    this.txtWorkoutTrainer = txtWorkoutTrainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root itself.
    // attachToParent is applied by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorkoutDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field declaration order: the five sections, the two lists, then the text
    // views, and that order decides which id an error names. For example, with both layoutTrainer
    // and txtWorkoutTitle absent, the check for layoutTrainer breaks out first, so only
    // layoutTrainer is reported.
    missingId: {
      LinearLayout layoutBenchmarks = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBenchmarks);
      if (layoutBenchmarks == null) {
        id = R.id.layoutBenchmarks;
        break missingId;
      }
      LinearLayout layoutMuscleGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutMuscleGroup);
      if (layoutMuscleGroup == null) {
        id = R.id.layoutMuscleGroup;
        break missingId;
      }
      LinearLayout layoutToolList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutToolList);
      if (layoutToolList == null) {
        id = R.id.layoutToolList;
        break missingId;
      }
      LinearLayout layoutTools = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutTools);
      if (layoutTools == null) {
        id = R.id.layoutTools;
        break missingId;
      }
      LinearLayout layoutTrainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutTrainer);
      if (layoutTrainer == null) {
        id = R.id.layoutTrainer;
        break missingId;
      }
      // Both lists are required; a layout without either id fails here rather than leaving a null
      // list.
      RecyclerView listRelatedPrograms = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listRelatedPrograms);
      if (listRelatedPrograms == null) {
        id = R.id.listRelatedPrograms;
        break missingId;
      }
      RecyclerView listRelatedWorkouts = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listRelatedWorkouts);
      if (listRelatedWorkouts == null) {
        id = R.id.listRelatedWorkouts;
        break missingId;
      }
      TextView txtRelatedProgramsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRelatedProgramsTitle);
      if (txtRelatedProgramsTitle == null) {
        id = R.id.txtRelatedProgramsTitle;
        break missingId;
      }
      TextView txtRelatedWorkoutsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtRelatedWorkoutsTitle);
      if (txtRelatedWorkoutsTitle == null) {
        id = R.id.txtRelatedWorkoutsTitle;
        break missingId;
      }
      TextView txtWorkoutBenchmarks = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutBenchmarks);
      if (txtWorkoutBenchmarks == null) {
        id = R.id.txtWorkoutBenchmarks;
        break missingId;
      }
      TextView txtWorkoutCategory = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutCategory);
      if (txtWorkoutCategory == null) {
        id = R.id.txtWorkoutCategory;
        break missingId;
      }
      TextView txtWorkoutDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutDescription);
      if (txtWorkoutDescription == null) {
        id = R.id.txtWorkoutDescription;
        break missingId;
      }
      TextView txtWorkoutMuscleGroup = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutMuscleGroup);
      if (txtWorkoutMuscleGroup == null) {
        id = R.id.txtWorkoutMuscleGroup;
        break missingId;
      }
      TextView txtWorkoutTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutTitle);
      if (txtWorkoutTitle == null) {
        id = R.id.txtWorkoutTitle;
        break missingId;
      }
      TextView txtWorkoutTools = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutTools);
      if (txtWorkoutTools == null) {
        id = R.id.txtWorkoutTools;
        break missingId;
      }
      TextView txtWorkoutTrainer = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtWorkoutTrainer);
      if (txtWorkoutTrainer == null) {
        id = R.id.txtWorkoutTrainer;
        break missingId;
      }
      // All sixteen locals are non-null at this point because each failed lookup has already
      // broken out; only the cast of the root can still fail.
      return new IncludeWorkoutDetailsBinding((LinearLayout) rootView, layoutBenchmarks,
          layoutMuscleGroup, layoutToolList, layoutTools, layoutTrainer, listRelatedPrograms,
          listRelatedWorkouts, txtRelatedProgramsTitle, txtRelatedWorkoutsTitle,
          txtWorkoutBenchmarks, txtWorkoutCategory, txtWorkoutDescription, txtWorkoutMuscleGroup,
          txtWorkoutTitle, txtWorkoutTools, txtWorkoutTrainer);
    }
    // Resolves the id recorded at the break into a name of the form package:id/entry for the
    // message; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
