/*
 * Wraps one billing option card: a ConstraintLayout root with a guideline and six text views.
 * inflate produces the tree and passes it to bind, which checks the seven children in a fixed
 * order. bind throws with the first missing ID's resource name, or builds the holder. Every field
 * is final and non-null, so callers can set the price and label text without null checks.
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

public final class TvCardBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper inside ConstraintLayout. It is held here like any other child
   * and is required by bind just as the text views are.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView txtBillingDuration;

  @NonNull
  public final TextView txtBillingOneTimePayment;

  @NonNull
  public final TextView txtBillingPrice;

  @NonNull
  public final TextView txtBillingPricePeriod;

  @NonNull
  public final TextView txtPromotion;

  @NonNull
  public final TextView txtSavePercent;

  private TvCardBillingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView txtBillingDuration, @NonNull TextView txtBillingOneTimePayment,
      @NonNull TextView txtBillingPrice, @NonNull TextView txtBillingPricePeriod,
      @NonNull TextView txtPromotion, @NonNull TextView txtSavePercent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.txtBillingDuration = txtBillingDuration;
    this.txtBillingOneTimePayment = txtBillingOneTimePayment;
    this.txtBillingPrice = txtBillingPrice;
    this.txtBillingPricePeriod = txtBillingPricePeriod;
    this.txtPromotion = txtPromotion;
    this.txtSavePercent = txtSavePercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only; with attachToRoot false, bind receives the card root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardBillingBinding bind(@NonNull View rootView) {
    // Holds the resource ID most recently searched for, so that the exception names exactly the
    // view that was not found.
    int id;
    // Every break exits here to the exception; a full pass through all seven lookups returns from
    // inside the block.
    missingId: {
      id = R.id.guideline;
      // The cast to Guideline runs before the null check but passes for null. A view with this ID
      // of another class throws ClassCastException.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.txtBillingDuration;
      TextView txtBillingDuration = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBillingDuration);
      if (txtBillingDuration == null) {
        break missingId;
      }

      id = R.id.txtBillingOneTimePayment;
      TextView txtBillingOneTimePayment = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBillingOneTimePayment);
      if (txtBillingOneTimePayment == null) {
        break missingId;
      }

      id = R.id.txtBillingPrice;
      TextView txtBillingPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBillingPrice);
      if (txtBillingPrice == null) {
        break missingId;
      }

      id = R.id.txtBillingPricePeriod;
      TextView txtBillingPricePeriod = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBillingPricePeriod);
      if (txtBillingPricePeriod == null) {
        break missingId;
      }

      id = R.id.txtPromotion;
      TextView txtPromotion = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPromotion);
      if (txtPromotion == null) {
        break missingId;
      }

      id = R.id.txtSavePercent;
      // This is the last of the seven lookups, so if txtSavePercent is the only absent view, every
      // earlier one has already succeeded when the break happens.
      TextView txtSavePercent = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSavePercent);
      if (txtSavePercent == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups above. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new TvCardBillingBinding((ConstraintLayout) rootView, guideline, txtBillingDuration,
          txtBillingOneTimePayment, txtBillingPrice, txtBillingPricePeriod, txtPromotion,
          txtSavePercent);
    }
    // Resolves the numeric ID to its resource name, so the message shows a readable name rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
