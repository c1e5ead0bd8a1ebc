/*
 * Binds the timer step layout, which shows a countdown through the CircleProgress view and two
 * text views inside a ConstraintLayout under a CoordinatorLayout root. The inflate overloads
 * inflate R.layout.fragment_fitness_check_step_timer and pass the root to bind, which may also be
 * called on an already inflated view. bind resolves background, layoutBottomBar, layoutMain,
 * progressCountdown, toolbar, txtCountdown and txtStartNow in that order and stops at the first
 * missing id with a NullPointerException naming it. The binding stores the views only; any
 * countdown logic and its timing belong to the caller.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.fitnesscheck.CircleProgress;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckStepTimerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Typed as the app's own CircleProgress class, so the layout must declare that exact view type
   * at this id for the field to be usable.
   */
  @NonNull
  public final CircleProgress progressCountdown;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtStartNow;

  private FragmentFitnessCheckStepTimerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout layoutBottomBar,
      @NonNull ConstraintLayout layoutMain, @NonNull CircleProgress progressCountdown,
      @NonNull Toolbar toolbar, @NonNull TextView txtCountdown, @NonNull TextView txtStartNow) {
    this.rootView = rootView;
    this.background = background;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutMain = layoutMain;
    this.progressCountdown = progressCountdown;
    this.toolbar = toolbar;
    this.txtCountdown = txtCountdown;
    this.txtStartNow = txtStartNow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckStepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckStepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is the returned view; a non-null parent still shapes its
    // layout params before the manual attach below.
    View root = inflater.inflate(R.layout.fragment_fitness_check_step_timer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckStepTimerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the error path after this block, carrying the
    // failing id. Example: with progressCountdown missing, background, layoutBottomBar and
    // layoutMain resolve, then id is left at R.id.progressCountdown.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.progressCountdown;
      CircleProgress progressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (progressCountdown == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCountdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txtStartNow;
      TextView txtStartNow = ViewBindings.findChildViewById(rootView, id);
      if (txtStartNow == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout, which throws ClassCastException if bind received a
      // view of another type.
      return new FragmentFitnessCheckStepTimerBinding((CoordinatorLayout) rootView, background,
          layoutBottomBar, layoutMain, progressCountdown, toolbar, txtCountdown, txtStartNow);
    }
    // Looks up the resource name for the failing id so the message names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
