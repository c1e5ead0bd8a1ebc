/*
 * Binds the nutrition settings layout: three cards with matching texts, two dividers, a toolbar,
 * title and description texts, a rounded program title and a cancel text. inflate builds the tree
 * and passes it to bind, which checks every required id in field order and throws, naming the
 * first one absent. Unlike the other bindings in this package, the root is kept as a plain View
 * and is never cast, so any root type is accepted. Two views, layoutMain and viewGradient, are
 * looked up without a check and may be null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.RoundedTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionSettingsBinding implements ViewBinding {
  /**
   * Typed as View because bind passes the root through uncast. getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  /**
   * The cards and their text views are separate fields. bind requires all six, so none of them is
   * null.
   */
  @NonNull
  public final CardView cardEverything;

  @NonNull
  public final CardView cardVegan;

  @NonNull
  public final CardView cardVegetarian;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * May be null. bind stores whatever the lookup returns, so test it before use.
   */
  @Nullable
  public final ConstraintLayout layoutMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancelProgram;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEverything;

  @NonNull
  public final RoundedTextView txtProgramTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVariantsSubtitle;

  @NonNull
  public final TextView txtVariantsTitle;

  @NonNull
  public final TextView txtVegan;

  @NonNull
  public final TextView txtVegetarian;

  /**
   * Also optional. It is null when no view with R.id.viewGradient sits under the root.
   */
  @Nullable
  public final View viewGradient;

  /**
   * The two optional views may arrive as null. bind has checked every other argument for null
   * before this call.
   */
  private FragmentNutritionSettingsBinding(@NonNull View rootView,
      @NonNull CardView cardEverything, @NonNull CardView cardVegan, @NonNull CardView cardVegetarian,
      @NonNull View dividerBottom, @NonNull View dividerTop, @Nullable ConstraintLayout layoutMain,
      @NonNull Toolbar toolbar, @NonNull TextView txtCancelProgram, @NonNull TextView txtChange,
      @NonNull TextView txtDescription, @NonNull TextView txtEverything,
      @NonNull RoundedTextView txtProgramTitle, @NonNull TextView txtTitle,
      @NonNull TextView txtVariantsSubtitle, @NonNull TextView txtVariantsTitle,
      @NonNull TextView txtVegan, @NonNull TextView txtVegetarian, @Nullable View viewGradient) {
    this.rootView = rootView;
    this.cardEverything = cardEverything;
    this.cardVegan = cardVegan;
    this.cardVegetarian = cardVegetarian;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.layoutMain = layoutMain;
    this.toolbar = toolbar;
    this.txtCancelProgram = txtCancelProgram;
    this.txtChange = txtChange;
    this.txtDescription = txtDescription;
    this.txtEverything = txtEverything;
    this.txtProgramTitle = txtProgramTitle;
    this.txtTitle = txtTitle;
    this.txtVariantsSubtitle = txtVariantsSubtitle;
    this.txtVariantsTitle = txtVariantsTitle;
    this.txtVegan = txtVegan;
    this.txtVegetarian = txtVegetarian;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. parent only lends layout
    // params and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nutrition_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionSettingsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      // Checks run in field order. For example, if both cardVegan and txtVegan are absent, the
      // message names cardVegan, the earlier one.
      id = R.id.cardEverything;
      CardView cardEverything = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardEverything);
      if (cardEverything == null) {
        break missingId;
      }

      id = R.id.cardVegan;
      CardView cardVegan = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardVegan);
      if (cardVegan == null) {
        break missingId;
      }

      id = R.id.cardVegetarian;
      CardView cardVegetarian = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardVegetarian);
      if (cardVegetarian == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // The dividers are plain Views, so no cast is needed and any view type under these ids is
      // accepted.
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        break missingId;
      }

      // This lookup is optional and sets no id. The preceding id stays set, but a null here never
      // breaks out, so this view is never reported missing.
      ConstraintLayout layoutMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutMain);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCancelProgram;
      TextView txtCancelProgram = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtCancelProgram);
      if (txtCancelProgram == null) {
        break missingId;
      }

      id = R.id.txtChange;
      TextView txtChange = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtChange);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEverything;
      TextView txtEverything = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEverything);
      if (txtEverything == null) {
        break missingId;
      }

      id = R.id.txtProgramTitle;
      // The view is cast to the custom type. A different view class under this id throws
      // ClassCastException rather than the missing-view exception.
      RoundedTextView txtProgramTitle = (RoundedTextView) ViewBindings.findChildViewById(rootView, R.id.txtProgramTitle);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVariantsSubtitle;
      TextView txtVariantsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVariantsSubtitle);
      if (txtVariantsSubtitle == null) {
        break missingId;
      }

      id = R.id.txtVariantsTitle;
      TextView txtVariantsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVariantsTitle);
      if (txtVariantsTitle == null) {
        break missingId;
      }

      id = R.id.txtVegan;
      TextView txtVegan = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVegan);
      if (txtVegan == null) {
        break missingId;
      }

      id = R.id.txtVegetarian;
      TextView txtVegetarian = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVegetarian);
      if (txtVegetarian == null) {
        break missingId;
      }

      // This last lookup is optional, like layoutMain, and does not affect the id reported on
      // failure.
      View viewGradient = ViewBindings.findChildViewById(rootView, R.id.viewGradient);

      // rootView is passed in uncast, so this step accepts a root of any View type.
      return new FragmentNutritionSettingsBinding(rootView, cardEverything, cardVegan,
          cardVegetarian, dividerBottom, dividerTop, layoutMain, toolbar, txtCancelProgram,
          txtChange, txtDescription, txtEverything, txtProgramTitle, txtTitle, txtVariantsSubtitle,
          txtVariantsTitle, txtVegan, txtVegetarian, viewGradient);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message, and the NullPointerException leaves bind without returning a
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
