/*
 * Binds the view_seven_days_steps_info layout, whose root is a CardView, to typed fields for a
 * start button, an image and a title. The inflate overloads create the view and hand it to bind,
 * which looks up each child by id and throws as soon as one is missing.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSevenDaysStepsInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final AppCompatImageView imgSteps;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ViewSevenDaysStepsInfoBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnStart,
      @NonNull AppCompatImageView imgSteps, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgSteps = imgSteps;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSevenDaysStepsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null leaves the block; with btnStart found but imgSteps
    // absent, id stays R.id.imgSteps and the message names that resource.
    missingId: {
      id = R.id.btnStart;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imgSteps;
      AppCompatImageView imgSteps = ViewBindings.findChildViewById(rootView, id);
      if (imgSteps == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CardView.
      return new ViewSevenDaysStepsInfoBinding((CardView) rootView, btnStart, imgSteps, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSevenDaysStepsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSevenDaysStepsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view rather than the parent, which bind needs;
    // the parent still provides layout params.
    View root = inflater.inflate(R.layout.view_seven_days_steps_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
