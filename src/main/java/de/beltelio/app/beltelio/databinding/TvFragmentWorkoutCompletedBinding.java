/*
 * Gives typed access to the tv_fragment_workout_completed layout: three CardViews for
 * workout-difficulty feedback, a feedback Group, two TextViews and the ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind resolves six children by id and fills
 * a seventh reference, workoutDoneView, with the root itself. As a result, getRoot and
 * workoutDoneView return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentWorkoutCompletedBinding implements ViewBinding {
  /**
   * Returned by getRoot. workoutDoneView below refers to this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three feedback cards are separate fields, so each can get its own click handling.
   */
  @NonNull
  public final CardView cardWorkoutWasEasy;

  @NonNull
  public final CardView cardWorkoutWasHard;

  @NonNull
  public final CardView cardWorkoutWasMedium;

  @NonNull
  public final Group groupWorkoutFeedback;

  @NonNull
  public final TextView txtRateWorkout;

  @NonNull
  public final TextView txtWorkoutDone;

  /**
   * Points to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout workoutDoneView;

  private TvFragmentWorkoutCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardWorkoutWasEasy, @NonNull CardView cardWorkoutWasHard,
      @NonNull CardView cardWorkoutWasMedium, @NonNull Group groupWorkoutFeedback,
      @NonNull TextView txtRateWorkout, @NonNull TextView txtWorkoutDone,
      @NonNull ConstraintLayout workoutDoneView) {
    this.rootView = rootView;
    this.cardWorkoutWasEasy = cardWorkoutWasEasy;
    this.cardWorkoutWasHard = cardWorkoutWasHard;
    this.cardWorkoutWasMedium = cardWorkoutWasMedium;
    this.groupWorkoutFeedback = groupWorkoutFeedback;
    this.txtRateWorkout = txtRateWorkout;
    this.txtWorkoutDone = txtWorkoutDone;
    this.workoutDoneView = workoutDoneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentWorkoutCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only shapes the root's layout params, and the
    // check below decides whether the root is added.
    View root = inflater.inflate(R.layout.tv_fragment_workout_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentWorkoutCompletedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set. Only the six child lookups can
    // take that path.
    missingId: {
      id = R.id.cardWorkoutWasEasy;
      CardView cardWorkoutWasEasy = ViewBindings.findChildViewById(rootView, id);
      if (cardWorkoutWasEasy == null) {
        break missingId;
      }

      id = R.id.cardWorkoutWasHard;
      CardView cardWorkoutWasHard = ViewBindings.findChildViewById(rootView, id);
      if (cardWorkoutWasHard == null) {
        break missingId;
      }

      id = R.id.cardWorkoutWasMedium;
      CardView cardWorkoutWasMedium = ViewBindings.findChildViewById(rootView, id);
      if (cardWorkoutWasMedium == null) {
        break missingId;
      }

      id = R.id.groupWorkoutFeedback;
      Group groupWorkoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (groupWorkoutFeedback == null) {
        break missingId;
      }

      id = R.id.txtRateWorkout;
      TextView txtRateWorkout = ViewBindings.findChildViewById(rootView, id);
      if (txtRateWorkout == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDone;
      TextView txtWorkoutDone = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDone == null) {
        break missingId;
      }

      // No lookup is done for this view because the root itself carries this id, so it can never
      // be reported as missing. A root that is not a ConstraintLayout fails with
      // ClassCastException.
      ConstraintLayout workoutDoneView = (ConstraintLayout) rootView;

      // The same root is passed twice, once as rootView and once as workoutDoneView.
      return new TvFragmentWorkoutCompletedBinding((ConstraintLayout) rootView, cardWorkoutWasEasy,
          cardWorkoutWasHard, cardWorkoutWasMedium, groupWorkoutFeedback, txtRateWorkout,
          txtWorkoutDone, workoutDoneView);
    }
    // Example: if cardWorkoutWasHard is absent, id still equals R.id.cardWorkoutWasHard, so the
    // message names that card even though cardWorkoutWasEasy was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
