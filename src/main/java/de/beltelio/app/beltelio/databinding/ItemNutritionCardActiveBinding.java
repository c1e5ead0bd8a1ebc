/*
 * Binds the item_nutrition_card_active layout: a CardView root with three images, four text views
 * and a bottom bar view. The root is exposed twice, privately as rootView and publicly as
 * cardNutrition, both the same object. Callers go through an inflate overload, which inflates
 * detached, optionally attaches to the parent, and calls bind; bind checks eight child ids in a
 * fixed order and either returns a complete binding or throws a NullPointerException naming the
 * first missing one.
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

public final class ItemNutritionCardActiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNutrition;

  @NonNull
  public final ImageView imgActiveBackground;

  @NonNull
  public final ImageView imgActiveStats;

  @NonNull
  public final ImageView imgEditPlan;

  @NonNull
  public final TextView txtActiveAction;

  @NonNull
  public final TextView txtActiveAverage;

  @NonNull
  public final TextView txtActiveCaption;

  @NonNull
  public final TextView txtActiveTitle;

  @NonNull
  public final View viewBottomBar;

  private ItemNutritionCardActiveBinding(@NonNull CardView rootView,
      @NonNull CardView cardNutrition, @NonNull ImageView imgActiveBackground,
      @NonNull ImageView imgActiveStats, @NonNull ImageView imgEditPlan,
      @NonNull TextView txtActiveAction, @NonNull TextView txtActiveAverage,
      @NonNull TextView txtActiveCaption, @NonNull TextView txtActiveTitle,
      @NonNull View viewBottomBar) {
    this.rootView = rootView;
    this.cardNutrition = cardNutrition;
    this.imgActiveBackground = imgActiveBackground;
    this.imgActiveStats = imgActiveStats;
    this.imgEditPlan = imgEditPlan;
    this.txtActiveAction = txtActiveAction;
    this.txtActiveAverage = txtActiveAverage;
    this.txtActiveCaption = txtActiveCaption;
    this.txtActiveTitle = txtActiveTitle;
    this.viewBottomBar = viewBottomBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutritionCardActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutritionCardActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_nutrition_card_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutritionCardActiveBinding bind(@NonNull View rootView) {
    // Breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a CardView fails with
      // ClassCastException even when all children exist.
      CardView cardNutrition = (CardView) rootView;

      // From here each child is found by id beneath the root; id is reassigned first so a failed
      // lookup leaves it pointing at the missing view.
      id = R.id.imgActiveBackground;
      ImageView imgActiveBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveBackground == null) {
        break missingId;
      }

      id = R.id.imgActiveStats;
      ImageView imgActiveStats = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveStats == null) {
        break missingId;
      }

      id = R.id.imgEditPlan;
      ImageView imgEditPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgEditPlan == null) {
        break missingId;
      }

      id = R.id.txtActiveAction;
      TextView txtActiveAction = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveAction == null) {
        break missingId;
      }

      // Example: if imgActiveBackground through txtActiveAction resolve but txtActiveAverage does
      // not, the break leaves id as R.id.txtActiveAverage and the remaining three lookups are
      // skipped.
      id = R.id.txtActiveAverage;
      TextView txtActiveAverage = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveAverage == null) {
        break missingId;
      }

      id = R.id.txtActiveCaption;
      TextView txtActiveCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveCaption == null) {
        break missingId;
      }

      id = R.id.txtActiveTitle;
      TextView txtActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveTitle == null) {
        break missingId;
      }

      // viewBottomBar is typed as plain View, so any view type with this id satisfies the check.
      id = R.id.viewBottomBar;
      View viewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBar == null) {
        break missingId;
      }

      return new ItemNutritionCardActiveBinding((CardView) rootView, cardNutrition,
          imgActiveBackground, imgActiveStats, imgEditPlan, txtActiveAction, txtActiveAverage,
          txtActiveCaption, txtActiveTitle, viewBottomBar);
    }
    String missingId;
    // getResourceName turns the saved int id into a readable name for the message; it can itself
    // throw if the id is not a resource known to these Resources.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
