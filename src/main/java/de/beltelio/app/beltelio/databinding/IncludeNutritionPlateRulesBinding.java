/*
 * Binds include_nutrition_plate_rules, a layout rooted at a LinearLayout, to typed final fields.
 * The inflate overloads inflate the layout and delegate to bind. bind resolves each child by id in
 * a fixed order and fails with a NullPointerException naming the first absent one. No view in this
 * layout is optional, and layoutNutritionPlateRules is the root itself, cast rather than looked
 * up.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNutritionPlateRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBonus;

  /**
   * Holds the root view, because bind casts rootView into it rather than searching by id.
   */
  @NonNull
  public final LinearLayout layoutNutritionPlateRules;

  @NonNull
  public final RecyclerView listBalancedPlate;

  @NonNull
  public final RecyclerView listLightPlate;

  @NonNull
  public final RecyclerView listSnack;

  @NonNull
  public final TextView txtBonusSubtitle;

  @NonNull
  public final TextView txtBonusTitle;

  @NonNull
  public final TextView txtPdfStandard;

  @NonNull
  public final TextView txtPdfVegan;

  @NonNull
  public final TextView txtPdfVegetarian;

  /**
   * Private; bind supplies every argument only after confirming that each looked-up view is
   * non-null.
   */
  private IncludeNutritionPlateRulesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBonus, @NonNull LinearLayout layoutNutritionPlateRules,
      @NonNull RecyclerView listBalancedPlate, @NonNull RecyclerView listLightPlate,
      @NonNull RecyclerView listSnack, @NonNull TextView txtBonusSubtitle,
      @NonNull TextView txtBonusTitle, @NonNull TextView txtPdfStandard,
      @NonNull TextView txtPdfVegan, @NonNull TextView txtPdfVegetarian) {
    this.rootView = rootView;
    this.cardBonus = cardBonus;
    this.layoutNutritionPlateRules = layoutNutritionPlateRules;
    this.listBalancedPlate = listBalancedPlate;
    this.listLightPlate = listLightPlate;
    this.listSnack = listSnack;
    this.txtBonusSubtitle = txtBonusSubtitle;
    this.txtBonusTitle = txtBonusTitle;
    this.txtPdfStandard = txtPdfStandard;
    this.txtPdfVegan = txtPdfVegan;
    this.txtPdfVegetarian = txtPdfVegetarian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNutritionPlateRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout parameters on the root are not applied and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it
   * directly.
   */
  @NonNull
  public static IncludeNutritionPlateRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nutrition_plate_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a view is missing, a root that was already added to parent stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static IncludeNutritionPlateRulesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // id is updated before each lookup so that a break leaves the failing view's id. For example,
    // if cardBonus is found but listBalancedPlate is not, id holds R.id.listBalancedPlate when the
    // message is built.
    missingId: {
      id = R.id.cardBonus;
      CardView cardBonus = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBonus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after cardBonus has
      // been found.
      LinearLayout layoutNutritionPlateRules = (LinearLayout) rootView;

      id = R.id.listBalancedPlate;
      RecyclerView listBalancedPlate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listBalancedPlate == null) {
        break missingId;
      }

      id = R.id.listLightPlate;
      RecyclerView listLightPlate = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listLightPlate == null) {
        break missingId;
      }

      id = R.id.listSnack;
      RecyclerView listSnack = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listSnack == null) {
        break missingId;
      }

      id = R.id.txtBonusSubtitle;
      TextView txtBonusSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBonusSubtitle == null) {
        break missingId;
      }

      id = R.id.txtBonusTitle;
      TextView txtBonusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBonusTitle == null) {
        break missingId;
      }

      id = R.id.txtPdfStandard;
      TextView txtPdfStandard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPdfStandard == null) {
        break missingId;
      }

      id = R.id.txtPdfVegan;
      TextView txtPdfVegan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPdfVegan == null) {
        break missingId;
      }

      id = R.id.txtPdfVegetarian;
      TextView txtPdfVegetarian = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPdfVegetarian == null) {
        break missingId;
      }

      // Reached only after all nine child lookups have succeeded.
      return new IncludeNutritionPlateRulesBinding((LinearLayout) rootView, cardBonus,
          layoutNutritionPlateRules, listBalancedPlate, listLightPlate, listSnack,
          txtBonusSubtitle, txtBonusTitle, txtPdfStandard, txtPdfVegan, txtPdfVegetarian);
    }
    // Converts the id left by the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
