/*
 * Binds the second workout detail layout, whose seven required children are two DetailSectionView
 * sections, two RecyclerViews, two AppCompatTextView headers and a DetailInfoBoxView. inflate
 * loads R.layout.fragment_workout_detail_2 and calls bind. bind finds each child by id and builds
 * the holder, which exposes the children as public final fields, and getRoot returns the
 * LinearLayout root. A missing id ends binding with a NullPointerException that names it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.workout.DetailInfoBoxView;
import com.beltelio.presentation.features.workout.DetailSectionView;

import de.beltelio.app.beltelio.R;

/**
 * Holder for the detail screen views. It can only be built through bind, because the constructor
 * is private.
 */
public final class FragmentWorkoutDetail2Binding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so the top element of the layout must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * challengeSection and equipmentSection share the type DetailSectionView, so only their ids tell
   * them apart.
   */
  @NonNull
  public final DetailSectionView challengeSection;

  @NonNull
  public final DetailSectionView equipmentSection;

  /**
   * This class sets no adapter or layout manager on either RecyclerView. It only hands out the
   * references.
   */
  @NonNull
  public final RecyclerView listRelatedPrograms;

  @NonNull
  public final RecyclerView listSimilarWorkouts;

  @NonNull
  public final AppCompatTextView txtProgramsWithWorkoutTitle;

  @NonNull
  public final AppCompatTextView txtSimilarWorkoutsHeader;

  @NonNull
  public final DetailInfoBoxView workoutDetailInfoBoxView;

  /**
   * Stores the already checked references unchanged. Their argument order must match the call at
   * the end of bind.
   */
  private FragmentWorkoutDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull DetailSectionView challengeSection, @NonNull DetailSectionView equipmentSection,
      @NonNull RecyclerView listRelatedPrograms, @NonNull RecyclerView listSimilarWorkouts,
      @NonNull AppCompatTextView txtProgramsWithWorkoutTitle,
      @NonNull AppCompatTextView txtSimilarWorkoutsHeader,
      @NonNull DetailInfoBoxView workoutDetailInfoBoxView) {
    this.rootView = rootView;
    this.challengeSection = challengeSection;
    this.equipmentSection = equipmentSection;
    this.listRelatedPrograms = listRelatedPrograms;
    this.listSimilarWorkouts = listSimilarWorkouts;
    this.txtProgramsWithWorkoutTitle = txtProgramsWithWorkoutTitle;
    this.txtSimilarWorkoutsHeader = txtSimilarWorkoutsHeader;
    this.workoutDetailInfoBoxView = workoutDetailInfoBoxView;
  }

  /**
   * Returns the root bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentWorkoutDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's LayoutParams while
    // the returned View stays the layout root.
    View root = inflater.inflate(R.layout.fragment_workout_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all seven children under rootView, and each one is required.
   */
  @NonNull
  public static FragmentWorkoutDetail2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, starting with challengeSection. If both sections are missing,
    // the message names challengeSection, because the block exits on the first null.
    missingId: {
      id = R.id.challengeSection;
      DetailSectionView challengeSection = rootView.findViewById(id);
      if (challengeSection == null) {
        break missingId;
      }

      id = R.id.equipmentSection;
      DetailSectionView equipmentSection = rootView.findViewById(id);
      if (equipmentSection == null) {
        break missingId;
      }

      id = R.id.listRelatedPrograms;
      RecyclerView listRelatedPrograms = rootView.findViewById(id);
      if (listRelatedPrograms == null) {
        break missingId;
      }

      id = R.id.listSimilarWorkouts;
      RecyclerView listSimilarWorkouts = rootView.findViewById(id);
      if (listSimilarWorkouts == null) {
        break missingId;
      }

      id = R.id.txtProgramsWithWorkoutTitle;
      AppCompatTextView txtProgramsWithWorkoutTitle = rootView.findViewById(id);
      if (txtProgramsWithWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.txtSimilarWorkoutsHeader;
      AppCompatTextView txtSimilarWorkoutsHeader = rootView.findViewById(id);
      if (txtSimilarWorkoutsHeader == null) {
        break missingId;
      }

      id = R.id.workoutDetailInfoBoxView;
      DetailInfoBoxView workoutDetailInfoBoxView = rootView.findViewById(id);
      if (workoutDetailInfoBoxView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast of rootView to LinearLayout
      // happens here, last.
      return new FragmentWorkoutDetail2Binding((LinearLayout) rootView, challengeSection,
          equipmentSection, listRelatedPrograms, listSimilarWorkouts, txtProgramsWithWorkoutTitle,
          txtSimilarWorkoutsHeader, workoutDetailInfoBoxView);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
