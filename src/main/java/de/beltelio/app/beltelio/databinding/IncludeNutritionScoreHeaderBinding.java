/*
 * Gives typed access to the nutrition score header layout, which has a caption text view, a title
 * text view and an optional guideline. inflate builds the tree from
 * R.layout.include_nutrition_score_header and passes it to bind. bind throws a
 * NullPointerException naming the first missing text view; a missing guideline only leaves that
 * field null.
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

public final class IncludeNutritionScoreHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check before using it.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtTitle;

  private IncludeNutritionScoreHeaderBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guideline, @NonNull TextView txtCaption, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.txtCaption = txtCaption;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNutritionScoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNutritionScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.include_nutrition_score_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionScoreHeaderBinding bind(@NonNull View rootView) {
    // The guideline is optional; the text views are required.
    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
    int id;
    // Only the two text views are checked in this block, and id tracks the current lookup; if
    // txtCaption is missing, txtTitle is never searched and its ID never appears in the error.
    missingId: {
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

      // The root must be a ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new IncludeNutritionScoreHeaderBinding((ConstraintLayout) rootView, guideline,
          txtCaption, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
