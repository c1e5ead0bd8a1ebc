/*
 * Binds a tv_card_program_selection layout with a CardView root to four images and two text views.
 * bind looks up the six children one by one, stops at the first one not found and throws with that
 * id's resource name. Otherwise it passes all of them to the private constructor. Both inflate
 * overloads end in bind, so every instance has all six fields set.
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

public final class TvCardProgramSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgLevelBackground;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtProgramDescription;

  private TvCardProgramSelectionBinding(@NonNull CardView rootView, @NonNull ImageView imgLevel,
      @NonNull ImageView imgLevelBackground, @NonNull ImageView imgMain,
      @NonNull ImageView imgTitle, @NonNull TextView txtDuration,
      @NonNull TextView txtProgramDescription) {
    this.rootView = rootView;
    this.imgLevel = imgLevel;
    this.imgLevelBackground = imgLevelBackground;
    this.imgMain = imgMain;
    this.imgTitle = imgTitle;
    this.txtDuration = txtDuration;
    this.txtProgramDescription = txtProgramDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, not one of its children.
    return rootView;
  }

  @NonNull
  public static TvCardProgramSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardProgramSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here. The root is added to it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_program_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardProgramSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookup order is imgLevel, imgLevelBackground, imgMain, imgTitle, txtDuration,
      // txtProgramDescription. If imgMain and txtDuration are both absent, the error names
      // imgMain.
      id = R.id.imgLevel;
      ImageView imgLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.imgLevelBackground;
      ImageView imgLevelBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLevelBackground == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtProgramDescription;
      TextView txtProgramDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgramDescription == null) {
        break missingId;
      }

      // The CardView cast runs only after all six lookups succeed, so a root of another type
      // yields ClassCastException at this point.
      return new TvCardProgramSelectionBinding((CardView) rootView, imgLevel, imgLevelBackground,
          imgMain, imgTitle, txtDuration, txtProgramDescription);
    }
    // The id still holds the last value assigned, which is the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
