/*
 * Binds the card_go_premium_review layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the layout detached and hands its root to bind. bind resolves six children by id in order
 * and passes them to the private constructor. A missing child stops binding with a
 * NullPointerException that names its resource, so a returned instance has no null fields.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class CardGoPremiumReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guideline helpers from ConstraintLayout are looked up like any other child, and bind fails if
   * either one is missing, even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Held as a LinearLayout, so the layout element with this id must be a LinearLayout or a
   * subclass of it, or bind fails on the cast.
   */
  @NonNull
  public final LinearLayout imgReviewStars;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  private CardGoPremiumReviewBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LinearLayout imgReviewStars, @NonNull TextView txtComment, @NonNull TextView txtDate,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgReviewStars = imgReviewStars;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGoPremiumReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGoPremiumReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added explicitly; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.card_go_premium_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks guidelineEnd, guidelineStart, imgReviewStars, txtComment, txtDate and txtTitle in that
   * order. If txtComment is absent, id still holds R.id.txtComment when the block is left, and
   * txtDate and txtTitle are never looked up.
   */
  @NonNull
  public static CardGoPremiumReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineStart);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imgReviewStars;
      LinearLayout imgReviewStars = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.imgReviewStars);
      if (imgReviewStars == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtComment);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a FrameLayout raises a
      // ClassCastException after all six children were found.
      return new CardGoPremiumReviewBinding((FrameLayout) rootView, guidelineEnd, guidelineStart,
          imgReviewStars, txtComment, txtDate, txtTitle);
    }
    // The message uses the resource name of the last id recorded, which is the id of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
