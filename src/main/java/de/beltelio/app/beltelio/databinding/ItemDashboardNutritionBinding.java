/*
 * Holds direct references to the views of the item_dashboard_nutrition layout, so callers can
 * reach them without repeated lookups. Both inflate methods inflate that layout and pass the root
 * to bind. bind casts the root to CardView, finds five child views by id in a fixed order, and
 * builds the instance through the private constructor. The instance keeps nothing but these final
 * references. A layout missing any of the five ids makes bind throw rather than return a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDashboardNutritionBinding implements ViewBinding {
  /**
   * Same object as cardNutritionProgramPromotion, because bind passes the cast root for both
   * constructor arguments; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNutritionProgramPromotion;

  @NonNull
  public final ImageView imgBackgroundNutritionPromotion;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtStartNow;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewClickable;

  private ItemDashboardNutritionBinding(@NonNull CardView rootView,
      @NonNull CardView cardNutritionProgramPromotion,
      @NonNull ImageView imgBackgroundNutritionPromotion, @NonNull ImageView imgClose,
      @NonNull TextView txtStartNow, @NonNull TextView txtTitle, @NonNull View viewClickable) {
    this.rootView = rootView;
    this.cardNutritionProgramPromotion = cardNutritionProgramPromotion;
    this.imgBackgroundNutritionPromotion = imgBackgroundNutritionPromotion;
    this.imgClose = imgClose;
    this.txtStartNow = txtStartNow;
    this.txtTitle = txtTitle;
    this.viewClickable = viewClickable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params for the root, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, and attaching is done separately below; parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dashboard_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardNutritionBinding bind(@NonNull View rootView) {
    // No lookup is needed here because the card field is the root itself; a root that is not a
    // CardView fails this cast with ClassCastException before any child is searched.
    CardView cardNutritionProgramPromotion = (CardView) rootView;

    // Each step stores the id before its lookup, so when a lookup returns null and the labeled
    // block is left, id still holds the missing view's id and the later lookups are skipped.
    int id;
    missingId: {
      id = R.id.imgBackgroundNutritionPromotion;
      ImageView imgBackgroundNutritionPromotion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundNutritionPromotion == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtStartNow;
      TextView txtStartNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStartNow == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewClickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      return new ItemDashboardNutritionBinding((CardView) rootView, cardNutritionProgramPromotion,
          imgBackgroundNutritionPromotion, imgClose, txtStartNow, txtTitle, viewClickable);
    }
    // Example: if the layout has imgBackgroundNutritionPromotion but no imgClose, the second check
    // breaks out with id equal to R.id.imgClose, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
