/*
 * Binds the fitness check screen: a CoordinatorLayout root with an animation view, a background
 * image, two screen containers, a step list, a scroll view, a toolbar, text views and an included
 * button layout. bind looks up thirteen child ids in a fixed order and wraps the included layout
 * in its own IncludeFitnessCheckButtonBinding, so its inner views are reached through
 * layoutBottom. Either every lookup succeeds and one binding with final fields is built, or the
 * first missing id ends up in a NullPointerException message. The inflate overloads only produce
 * the root view and then delegate to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.features.fitnesscheck.FitnessCheckAnimationView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFitnessCheckBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public fields below are each set once in the
   * constructor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FitnessCheckAnimationView animationView;

  @NonNull
  public final ImageView background;

  /**
   * A nested binding rather than a View: it wraps the view found under R.id.layoutBottom, so the
   * include's children are reached through this field.
   */
  @NonNull
  public final IncludeFitnessCheckButtonBinding layoutBottom;

  @NonNull
  public final FrameLayout layoutFirstScreen;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final ConstraintLayout layoutSecondScreen;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView listSteps;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLastFitnessCheck;

  @NonNull
  public final TextView txtStartExercises;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentFitnessCheckBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FitnessCheckAnimationView animationView, @NonNull ImageView background,
      @NonNull IncludeFitnessCheckButtonBinding layoutBottom,
      @NonNull FrameLayout layoutFirstScreen, @NonNull LinearLayout layoutMore,
      @NonNull ConstraintLayout layoutSecondScreen, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView listSteps, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView txtDescription,
      @NonNull TextView txtLastFitnessCheck, @NonNull TextView txtStartExercises) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.background = background;
    this.layoutBottom = layoutBottom;
    this.layoutFirstScreen = layoutFirstScreen;
    this.layoutMore = layoutMore;
    this.layoutSecondScreen = layoutSecondScreen;
    this.layoutTitle = layoutTitle;
    this.listSteps = listSteps;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtLastFitnessCheck = txtLastFitnessCheck;
    this.txtStartExercises = txtStartExercises;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFitnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind receives the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fitness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessCheckBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup; its id names it in the error.
    int id;
    // Lookups run top to bottom and stop at the first gap. If layoutTitle is missing, the six
    // checks before it have passed, id equals R.id.layoutTitle at the break, and the message ends
    // in id/layoutTitle; listSteps and later ids are never looked up.
    missingId: {
      id = R.id.animationView;
      FitnessCheckAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // Found as a plain View because the id marks an include; typed access comes from the nested
      // binding built next.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Built right after its null check, so the nested bind never gets null and runs before the
      // remaining lookups.
      IncludeFitnessCheckButtonBinding binding_layoutBottom = IncludeFitnessCheckButtonBinding.bind(layoutBottom);

      id = R.id.layoutFirstScreen;
      FrameLayout layoutFirstScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstScreen == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layoutSecondScreen;
      ConstraintLayout layoutSecondScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondScreen == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.listSteps;
      RecyclerView listSteps = ViewBindings.findChildViewById(rootView, id);
      if (listSteps == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLastFitnessCheck;
      TextView txtLastFitnessCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtLastFitnessCheck == null) {
        break missingId;
      }

      id = R.id.txtStartExercises;
      TextView txtStartExercises = ViewBindings.findChildViewById(rootView, id);
      if (txtStartExercises == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all thirteen lookups have succeeded.
      return new FragmentFitnessCheckBinding((CoordinatorLayout) rootView, animationView,
          background, binding_layoutBottom, layoutFirstScreen, layoutMore, layoutSecondScreen,
          layoutTitle, listSteps, scrollView, toolbar, txtDescription, txtLastFitnessCheck,
          txtStartExercises);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
