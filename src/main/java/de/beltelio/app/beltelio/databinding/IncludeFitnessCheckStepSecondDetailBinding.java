/*
 * Binds include_fitness_check_step_second_detail, whose LinearLayout root holds a preview image, a
 * how-to text, a playback view and, in some layouts, a step-preview text. bind requires three of
 * these children and accepts the fourth as null. The inflate overloads create the views and
 * delegate to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeFitnessCheckStepSecondDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStepPreview;

  @NonNull
  public final TextView txtHowTo;

  // Optional view: not present in every layout variant
  @Nullable
  public final TextView txtStepPreview;

  @NonNull
  public final View viewPlayback;

  private IncludeFitnessCheckStepSecondDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStepPreview, @NonNull TextView txtHowTo,
      @Nullable TextView txtStepPreview, @NonNull View viewPlayback) {
    this.rootView = rootView;
    this.imgStepPreview = imgStepPreview;
    this.txtHowTo = txtHowTo;
    this.txtStepPreview = txtStepPreview;
    this.viewPlayback = viewPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFitnessCheckStepSecondDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFitnessCheckStepSecondDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so attaching is controlled only by attachToParent; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_fitness_check_step_second_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFitnessCheckStepSecondDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgStepPreview;
      ImageView imgStepPreview = ViewBindings.findChildViewById(rootView, R.id.imgStepPreview);
      if (imgStepPreview == null) {
        break missingId;
      }

      id = R.id.txtHowTo;
      TextView txtHowTo = ViewBindings.findChildViewById(rootView, R.id.txtHowTo);
      if (txtHowTo == null) {
        break missingId;
      }

      // id is not updated for this lookup because a null result never leads to the error path; the
      // value is passed to the constructor as it is.
      TextView txtStepPreview = ViewBindings.findChildViewById(rootView, R.id.txtStepPreview);
      id = R.id.viewPlayback;
      View viewPlayback = ViewBindings.findChildViewById(rootView, R.id.viewPlayback);
      if (viewPlayback == null) {
        break missingId;
      }

      return new IncludeFitnessCheckStepSecondDetailBinding((LinearLayout) rootView, imgStepPreview,
          txtHowTo, txtStepPreview, viewPlayback);
    }
    // This line is reached only through a break. Because the txtStepPreview lookup never breaks,
    // the message can name imgStepPreview, txtHowTo or viewPlayback, but never txtStepPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
