/*
 * Wraps a card-style button: a leanback BaseCardView root holding a ConstraintLayout with an image
 * and a text label. inflate creates the tree and hands it to bind. bind looks up the three
 * children by their snake_case resource IDs, stores them under camelCase fields, and throws with
 * the first missing ID's name.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BaseCardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardButtonBinding implements ViewBinding {
  /**
   * The root's type is BaseCardView, so getRoot returns that type to callers.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final AppCompatImageView cardButtonImage;

  @NonNull
  public final ConstraintLayout cardButtonRoot;

  @NonNull
  public final TextView cardButtonText;

  private TvCardButtonBinding(@NonNull BaseCardView rootView,
      @NonNull AppCompatImageView cardButtonImage, @NonNull ConstraintLayout cardButtonRoot,
      @NonNull TextView cardButtonText) {
    this.rootView = rootView;
    this.cardButtonImage = cardButtonImage;
    this.cardButtonRoot = cardButtonRoot;
    this.cardButtonText = cardButtonText;
  }

  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the BaseCardView root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.tv_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from resource IDs here; when renaming, keep the R.id reference and the
      // null check's variable in step.
      id = R.id.card_button_image;
      AppCompatImageView cardButtonImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.card_button_image);
      if (cardButtonImage == null) {
        break missingId;
      }

      id = R.id.card_button_root;
      // This inner ConstraintLayout is a child found by ID, separate from the BaseCardView root,
      // so the holder exposes two distinct container views.
      ConstraintLayout cardButtonRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.card_button_root);
      if (cardButtonRoot == null) {
        break missingId;
      }

      id = R.id.card_button_text;
      TextView cardButtonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.card_button_text);
      if (cardButtonText == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a BaseCardView or a subclass,
      // or this cast throws.
      return new TvCardButtonBinding((BaseCardView) rootView, cardButtonImage, cardButtonRoot,
          cardButtonText);
    }
    // Reached only by a break, so the message names the first absent view, for example
    // card_button_root if the image was found but not the root layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
