/*
 * Gives typed access to the dashboard_item_training_paused layout, whose root is a CardView
 * holding seven required children. The inflate overloads create the tree and hand its root to
 * bind. bind looks up each child by id and yields a complete binding or an exception naming the
 * missing child. The object holds only view references tied to that one tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class DashboardItemTrainingPausedBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the incoming view to CardView, so the layout's root
   * element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgProgramBackground;

  @NonNull
  public final ImageView imgTitle;

  /**
   * The two Guideline fields are bound like ordinary views and must exist in the layout, even
   * though they are positioning helpers.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView txtContinueProgram;

  @NonNull
  public final TextView txtMoreInfo;

  @NonNull
  public final View viewProgramForeground;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has succeeded.
   */
  private DashboardItemTrainingPausedBinding(@NonNull CardView rootView,
      @NonNull ImageView imgProgramBackground, @NonNull ImageView imgTitle,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TextView txtContinueProgram, @NonNull TextView txtMoreInfo,
      @NonNull View viewProgramForeground) {
    this.rootView = rootView;
    this.imgProgramBackground = imgProgramBackground;
    this.imgTitle = imgTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.txtContinueProgram = txtContinueProgram;
    this.txtMoreInfo = txtMoreInfo;
    this.viewProgramForeground = viewProgramForeground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemTrainingPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemTrainingPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, when present, only determines the root's layout
    // params, so bind always gets the CardView root rather than the parent.
    View root = inflater.inflate(R.layout.dashboard_item_training_paused, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemTrainingPausedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the failing id. Example: with leftGuideline
    // missing, the checks for imgProgramBackground and imgTitle pass, and the break at
    // leftGuideline reports it while later children are not checked.
    missingId: {
      id = R.id.imgProgramBackground;
      ImageView imgProgramBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramBackground == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.txtContinueProgram;
      TextView txtContinueProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueProgram == null) {
        break missingId;
      }

      id = R.id.txtMoreInfo;
      TextView txtMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInfo == null) {
        break missingId;
      }

      id = R.id.viewProgramForeground;
      View viewProgramForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewProgramForeground == null) {
        break missingId;
      }

      // Only reached after all seven children were found; the cast relies on the root being a
      // CardView.
      return new DashboardItemTrainingPausedBinding((CardView) rootView, imgProgramBackground,
          imgTitle, leftGuideline, rightGuideline, txtContinueProgram, txtMoreInfo,
          viewProgramForeground);
    }
    // The resource name gives the error message a readable identifier instead of the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
