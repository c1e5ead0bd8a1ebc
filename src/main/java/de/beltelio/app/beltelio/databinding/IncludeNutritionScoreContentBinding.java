/*
 * Wraps the nutrition score content layout so callers get typed references to its views: a zone
 * image plus caption, points and title text for each of the basic, clean and green zones, and one
 * score text view. The inflate overloads build the view tree from
 * R.layout.include_nutrition_score_content and pass it to bind. bind looks up every child and
 * throws a NullPointerException naming the first ID it cannot find. Only bind calls the private
 * constructor, so every instance holds non-null views from a single tree.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.RoundedTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNutritionScoreContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, which getRoot returns so callers can place it on screen; bind casts
   * the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBasicZone;

  @NonNull
  public final ImageView imgCleanZone;

  @NonNull
  public final ImageView imgGreenZone;

  @NonNull
  public final TextView txtBasicCaption;

  @NonNull
  public final TextView txtBasicPoints;

  @NonNull
  public final RoundedTextView txtBasicTitle;

  @NonNull
  public final TextView txtCleanCaption;

  @NonNull
  public final TextView txtCleanPoints;

  @NonNull
  public final RoundedTextView txtCleanTitle;

  @NonNull
  public final TextView txtGreenCaption;

  @NonNull
  public final TextView txtGreenPoints;

  @NonNull
  public final RoundedTextView txtGreenTitle;

  @NonNull
  public final TextView txtScoreContent;

  /**
   * Private so that instances come only from bind, after all thirteen child views were found; it
   * stores the references and does nothing else.
   */
  private IncludeNutritionScoreContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBasicZone, @NonNull ImageView imgCleanZone,
      @NonNull ImageView imgGreenZone, @NonNull TextView txtBasicCaption,
      @NonNull TextView txtBasicPoints, @NonNull RoundedTextView txtBasicTitle,
      @NonNull TextView txtCleanCaption, @NonNull TextView txtCleanPoints,
      @NonNull RoundedTextView txtCleanTitle, @NonNull TextView txtGreenCaption,
      @NonNull TextView txtGreenPoints, @NonNull RoundedTextView txtGreenTitle,
      @NonNull TextView txtScoreContent) {
    this.rootView = rootView;
    this.imgBasicZone = imgBasicZone;
    this.imgCleanZone = imgCleanZone;
    this.imgGreenZone = imgGreenZone;
    this.txtBasicCaption = txtBasicCaption;
    this.txtBasicPoints = txtBasicPoints;
    this.txtBasicTitle = txtBasicTitle;
    this.txtCleanCaption = txtCleanCaption;
    this.txtCleanPoints = txtCleanPoints;
    this.txtCleanTitle = txtCleanTitle;
    this.txtGreenCaption = txtGreenCaption;
    this.txtGreenPoints = txtGreenPoints;
    this.txtGreenTitle = txtGreenTitle;
    this.txtScoreContent = txtScoreContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static IncludeNutritionScoreContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNutritionScoreContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing attachToRoot as false lets the inflater build layout params
    // from the parent but leaves attaching to the next step; bind therefore always gets the
    // layout's own root rather than the parent, and the root is added at most once.
    View root = inflater.inflate(R.layout.include_nutrition_score_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionScoreContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On a failed lookup the code breaks out of this labelled block with id still holding that
    // view's ID and skips the return. For example, if txtBasicPoints is absent, the first four
    // lookups succeed, id is R.id.txtBasicPoints, and the lookups after it never run.
    missingId: {
      id = R.id.imgBasicZone;
      ImageView imgBasicZone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBasicZone == null) {
        break missingId;
      }

      id = R.id.imgCleanZone;
      ImageView imgCleanZone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCleanZone == null) {
        break missingId;
      }

      id = R.id.imgGreenZone;
      ImageView imgGreenZone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGreenZone == null) {
        break missingId;
      }

      id = R.id.txtBasicCaption;
      TextView txtBasicCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBasicCaption == null) {
        break missingId;
      }

      id = R.id.txtBasicPoints;
      TextView txtBasicPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBasicPoints == null) {
        break missingId;
      }

      id = R.id.txtBasicTitle;
      RoundedTextView txtBasicTitle = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBasicTitle == null) {
        break missingId;
      }

      id = R.id.txtCleanCaption;
      TextView txtCleanCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCleanCaption == null) {
        break missingId;
      }

      id = R.id.txtCleanPoints;
      TextView txtCleanPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCleanPoints == null) {
        break missingId;
      }

      id = R.id.txtCleanTitle;
      RoundedTextView txtCleanTitle = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCleanTitle == null) {
        break missingId;
      }

      id = R.id.txtGreenCaption;
      TextView txtGreenCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGreenCaption == null) {
        break missingId;
      }

      id = R.id.txtGreenPoints;
      TextView txtGreenPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGreenPoints == null) {
        break missingId;
      }

      id = R.id.txtGreenTitle;
      RoundedTextView txtGreenTitle = (RoundedTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGreenTitle == null) {
        break missingId;
      }

      id = R.id.txtScoreContent;
      TextView txtScoreContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtScoreContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new IncludeNutritionScoreContentBinding((ConstraintLayout) rootView, imgBasicZone,
          imgCleanZone, imgGreenZone, txtBasicCaption, txtBasicPoints, txtBasicTitle,
          txtCleanCaption, txtCleanPoints, txtCleanTitle, txtGreenCaption, txtGreenPoints,
          txtGreenTitle, txtScoreContent);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the error
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
