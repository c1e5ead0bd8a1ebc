/*
 * Binds the fragment_dashboard_nutrition_plan_card layout, whose CardView root also serves as
 * cardNutrition. The inflate overloads create the tree and pass it to bind. bind then resolves
 * nine required children by id: two ConstraintLayout Groups, two images, four texts and a plain
 * view. It returns a complete binding or throws naming the first child it could not find. The
 * binding holds view references only.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class FragmentDashboardNutritionPlanCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as cardNutrition.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id. bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final CardView cardNutrition;

  /**
   * ConstraintLayout Group, so setting its visibility also changes the visibility of the views it
   * references. The same applies to the next field.
   */
  @NonNull
  public final Group groupRunningNutritionPlanActions;

  @NonNull
  public final Group groupRunningNutritionPlanEdit;

  @NonNull
  public final ImageView imgBackgroundActiveNutritionPlan;

  @NonNull
  public final ImageView imgStats;

  @NonNull
  public final TextView txtEditPlan;

  @NonNull
  public final TextView txtEnterPoints;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtZone;

  @NonNull
  public final View viewBottomBar;

  /**
   * Private, so instances are created only by bind once every lookup has succeeded.
   */
  private FragmentDashboardNutritionPlanCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardNutrition, @NonNull Group groupRunningNutritionPlanActions,
      @NonNull Group groupRunningNutritionPlanEdit,
      @NonNull ImageView imgBackgroundActiveNutritionPlan, @NonNull ImageView imgStats,
      @NonNull TextView txtEditPlan, @NonNull TextView txtEnterPoints, @NonNull TextView txtTitle,
      @NonNull TextView txtZone, @NonNull View viewBottomBar) {
    this.rootView = rootView;
    this.cardNutrition = cardNutrition;
    this.groupRunningNutritionPlanActions = groupRunningNutritionPlanActions;
    this.groupRunningNutritionPlanEdit = groupRunningNutritionPlanEdit;
    this.imgBackgroundActiveNutritionPlan = imgBackgroundActiveNutritionPlan;
    this.imgStats = imgStats;
    this.txtEditPlan = txtEditPlan;
    this.txtEnterPoints = txtEnterPoints;
    this.txtTitle = txtTitle;
    this.txtZone = txtZone;
    this.viewBottomBar = viewBottomBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardNutritionPlanCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardNutritionPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the CardView root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_nutrition_plan_card, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardNutritionPlanCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return with id left at the failing lookup. Example: if
    // groupRunningNutritionPlanEdit and txtZone are both missing, the second check breaks first,
    // so the message names groupRunningNutritionPlanEdit and txtZone is never checked.
    missingId: {
      // Cast happens before any lookup, so a root that is not a CardView throws ClassCastException
      // rather than a missing-view error.
      CardView cardNutrition = (CardView) rootView;

      id = R.id.groupRunningNutritionPlanActions;
      Group groupRunningNutritionPlanActions = ViewBindings.findChildViewById(rootView, id);
      if (groupRunningNutritionPlanActions == null) {
        break missingId;
      }

      id = R.id.groupRunningNutritionPlanEdit;
      Group groupRunningNutritionPlanEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupRunningNutritionPlanEdit == null) {
        break missingId;
      }

      id = R.id.imgBackgroundActiveNutritionPlan;
      ImageView imgBackgroundActiveNutritionPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundActiveNutritionPlan == null) {
        break missingId;
      }

      id = R.id.imgStats;
      ImageView imgStats = ViewBindings.findChildViewById(rootView, id);
      if (imgStats == null) {
        break missingId;
      }

      id = R.id.txtEditPlan;
      TextView txtEditPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtEditPlan == null) {
        break missingId;
      }

      id = R.id.txtEnterPoints;
      TextView txtEnterPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterPoints == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtZone;
      TextView txtZone = ViewBindings.findChildViewById(rootView, id);
      if (txtZone == null) {
        break missingId;
      }

      id = R.id.viewBottomBar;
      View viewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBar == null) {
        break missingId;
      }

      // Reached only once all nine children were found; the root is passed twice, as rootView and
      // as cardNutrition.
      return new FragmentDashboardNutritionPlanCardBinding((CardView) rootView, cardNutrition,
          groupRunningNutritionPlanActions, groupRunningNutritionPlanEdit,
          imgBackgroundActiveNutritionPlan, imgStats, txtEditPlan, txtEnterPoints, txtTitle, txtZone,
          viewBottomBar);
    }
    // Turns the failing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
