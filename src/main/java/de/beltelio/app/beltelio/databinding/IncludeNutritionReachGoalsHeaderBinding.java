/*
 * Binds include_nutrition_reach_goals_header, rooted at a ConstraintLayout, to typed fields.
 * inflate builds the tree and bind resolves the children by id. txtCaption and txtTitle are
 * required and abort binding with a NullPointerException when absent. guideline and
 * viewCenteredContent are optional and stay null when the layout lacks them.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNutritionReachGoalsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the bound layout has no view with the guideline id, so callers must check it.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtTitle;

  /**
   * Filled from the id view_centered_content and may be null for the same reason as guideline.
   */
  @Nullable
  public final View viewCenteredContent;

  /**
   * Private; bind calls it only after txtCaption and txtTitle have been found.
   */
  private IncludeNutritionReachGoalsHeaderBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideline, @NonNull TextView txtCaption, @NonNull TextView txtTitle,
      @Nullable View viewCenteredContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.txtCaption = txtCaption;
    this.txtTitle = txtTitle;
    this.viewCenteredContent = viewCenteredContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNutritionReachGoalsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it without a check.
   */
  @NonNull
  public static IncludeNutritionReachGoalsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nutrition_reach_goals_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionReachGoalsHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // Each required lookup stores its id before searching, so a break leaves the missing view's
    // id. For example, if txtCaption is found but txtTitle is not, id holds R.id.txtTitle.
    missingId: {
      // This optional lookup uses the literal id and never breaks, so an absent guideline cannot
      // trigger the error.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);

      id = R.id.txtCaption;
      TextView txtCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Also optional; a null result is passed straight to the constructor.
      View viewCenteredContent = ViewBindings.findChildViewById(rootView, R.id.view_centered_content);

      return new IncludeNutritionReachGoalsHeaderBinding((ConstraintLayout) rootView, guideline,
          txtCaption, txtTitle, viewCenteredContent);
    }
    // Runs only after a break and builds the message from the package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
