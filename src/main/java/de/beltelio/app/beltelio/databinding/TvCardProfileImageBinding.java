/*
 * Binds a tv_card_profile_image layout whose root is a ConstraintLayout, giving typed access to a
 * profile image and a text view. The root is exposed twice: through getRoot and through the public
 * layoutMain field, which bind fills with the same object. The inflate overloads inflate the
 * layout and delegate to bind, which looks up the children and throws if one is absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardProfileImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  /**
   * The same object as rootView, not a separate child. bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView txtWellDone;

  private TvCardProfileImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgProfile, @NonNull ConstraintLayout layoutMain,
      @NonNull TextView txtWellDone) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layoutMain = layoutMain;
    this.txtWellDone = txtWellDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. It is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_card_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardProfileImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // imgProfile is checked before txtWellDone, so if both are missing the error names
      // imgProfile.
      id = R.id.imgProfile;
      ImageView imgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      // Taken from the root instead of found by id, so it can never be reported missing. A root
      // that is not a ConstraintLayout throws ClassCastException here, after imgProfile was found
      // but before txtWellDone is checked.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.txtWellDone;
      TextView txtWellDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWellDone == null) {
        break missingId;
      }

      return new TvCardProfileImageBinding((ConstraintLayout) rootView, imgProfile, layoutMain,
          txtWellDone);
    }
    // Builds the message from the resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
