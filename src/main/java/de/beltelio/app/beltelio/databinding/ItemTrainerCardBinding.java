/*
 * Keeps references to the image and text views of the item_trainer_card layout under a CardView
 * root. inflate defers to bind, which resolves image_trainer and then text_trainer and throws,
 * naming the first one that is missing.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTrainerCardBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Bound from the resource id image_trainer, which differs in spelling from this field's name.
   */
  public final AppCompatImageView imageTrainer;

  public final AppCompatTextView textTrainer;

  private ItemTrainerCardBinding(CardView rootView, AppCompatImageView imageTrainer,
      AppCompatTextView textTrainer) {
    this.rootView = rootView;
    this.imageTrainer = imageTrainer;
    this.textTrainer = textTrainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trainer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainerCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; only its value at a break is used, to name the
    // missing view.
    int id;
    missingId: {
      id = R.id.image_trainer;
      AppCompatImageView imageTrainer =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTrainer == null) {
        break missingId;
      }

      id = R.id.text_trainer;
      AppCompatTextView textTrainer =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTrainer == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException for any other root. The children are cast to
      // AppCompat types at lookup, so a plain ImageView or TextView under these ids would also
      // fail.
      return new ItemTrainerCardBinding((CardView) rootView, imageTrainer, textTrainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
