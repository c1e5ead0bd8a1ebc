/*
 * Wraps the billing screen layout as a typed holder for thirteen child views plus its root
 * ConstraintLayout. Either inflate overload builds the view tree and then hands it to bind, which
 * looks up each child by resource ID in a fixed order and fills the final fields through the
 * private constructor. If any lookup returns null, bind stops and throws with the resource name of
 * the first missing ID. Once built, the holder never changes, and callers reach the root through
 * getRoot.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvActivityBillingBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot. It is the same object that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final Button btnTermsAndConditions;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final LinearLayout layoutUspRow;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final LinearLayout rowUspBottom;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUsp1;

  @NonNull
  public final TextView txtUsp2;

  @NonNull
  public final TextView txtUsp3;

  private TvActivityBillingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPrivacyPolicy,
      @NonNull Button btnTermsAndConditions, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imgBackground, @NonNull LinearLayout layoutUspRow,
      @NonNull ProgressBar progressBarLoading, @NonNull LinearLayout rowUspBottom,
      @NonNull TextView txtDisclaimer, @NonNull TextView txtLoading, @NonNull TextView txtTitle,
      @NonNull TextView txtUsp1, @NonNull TextView txtUsp2, @NonNull TextView txtUsp3) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
    this.layoutUspRow = layoutUspRow;
    this.progressBarLoading = progressBarLoading;
    this.rowUspBottom = rowUspBottom;
    this.txtDisclaimer = txtDisclaimer;
    this.txtLoading = txtLoading;
    this.txtTitle = txtTitle;
    this.txtUsp1 = txtUsp1;
    this.txtUsp2 = txtUsp2;
    this.txtUsp3 = txtUsp3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent. The inflater then has no parent to build LayoutParams from, so
   * the root's layout_ attributes are not applied until a caller attaches the root somewhere.
   */
  @NonNull
  public static TvActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. attachToRoot is
    // always false because LayoutInflater would otherwise return the parent, and bind needs the
    // inflated root itself.
    View root = inflater.inflate(R.layout.tv_activity_billing, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivityBillingBinding bind(@NonNull View rootView) {
    // Holds the resource ID being searched for. It is updated before each lookup so that, after a
    // break, it names the first view that was not found.
    int id;
    // Labeled block: every break skips the constructor and falls through to the exception below,
    // while a successful run returns from inside the block.
    missingId: {
      id = R.id.btnPrivacyPolicy;
      // findChildViewById searches beneath the root. The null check covers only an absent ID; a
      // view with this ID but another type fails the cast with ClassCastException instead.
      Button btnPrivacyPolicy = (Button) ViewBindings.findChildViewById(rootView, R.id.btnPrivacyPolicy);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      Button btnTermsAndConditions = (Button) ViewBindings.findChildViewById(rootView, R.id.btnTermsAndConditions);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layoutUspRow;
      LinearLayout layoutUspRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutUspRow);
      if (layoutUspRow == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBarLoading);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.rowUspBottom;
      LinearLayout rowUspBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rowUspBottom);
      if (rowUspBottom == null) {
        break missingId;
      }

      id = R.id.txtDisclaimer;
      TextView txtDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDisclaimer);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtLoading);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUsp1;
      TextView txtUsp1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtUsp1);
      if (txtUsp1 == null) {
        break missingId;
      }

      id = R.id.txtUsp2;
      TextView txtUsp2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtUsp2);
      if (txtUsp2 == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so the first gap decides the message. For example, if
      // txtUsp2 and txtUsp3 are both absent, the exception names txtUsp2, and txtUsp3 is never
      // searched.
      id = R.id.txtUsp3;
      TextView txtUsp3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtUsp3);
      if (txtUsp3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root must itself be a
      // ConstraintLayout, or this cast throws.
      return new TvActivityBillingBinding((ConstraintLayout) rootView, btnPrivacyPolicy,
          btnTermsAndConditions, fragmentContainer, imgBackground, layoutUspRow,
          progressBarLoading, rowUspBottom, txtDisclaimer, txtLoading, txtTitle, txtUsp1, txtUsp2,
          txtUsp3);
    }
    // Turns the numeric ID into its package:type/entry name for a readable message. This runs only
    // on the failure path, after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps every public field non-null for callers of
    // bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
