/*
 * Binds the item_body_part_card layout: a CardView root with a FrameLayout, an image view and a
 * text view, whose resource IDs use underscores while the fields use camel case. inflate creates
 * the layout and calls bind. bind looks up the three children in order and constructs the binding,
 * or throws a NullPointerException naming the first missing ID.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ItemBodyPartCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout circleBodyPart;

  @NonNull
  public final AppCompatImageView imageBodyPart;

  @NonNull
  public final AppCompatTextView textBodyPart;

  private ItemBodyPartCardBinding(@NonNull CardView rootView,
      @NonNull FrameLayout circleBodyPart, @NonNull AppCompatImageView imageBodyPart,
      @NonNull AppCompatTextView textBodyPart) {
    this.rootView = rootView;
    this.circleBodyPart = circleBodyPart;
    this.imageBodyPart = imageBodyPart;
    this.textBodyPart = textBodyPart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyPartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups use the underscored resource names; for example, R.id.circle_body_part feeds the
      // field circleBodyPart, so an ID renamed in the layout must match here.
      id = R.id.circle_body_part;
      FrameLayout circleBodyPart = ViewBindings.findChildViewById(rootView, id);
      if (circleBodyPart == null) {
        break missingId;
      }

      id = R.id.image_body_part;
      AppCompatImageView imageBodyPart = ViewBindings.findChildViewById(rootView, id);
      if (imageBodyPart == null) {
        break missingId;
      }

      id = R.id.text_body_part;
      AppCompatTextView textBodyPart = ViewBindings.findChildViewById(rootView, id);
      if (textBodyPart == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new ItemBodyPartCardBinding((CardView) rootView, circleBodyPart, imageBodyPart,
          textBodyPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBodyPartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyPartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is done below with
    // addView so that bind works on the item root, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_body_part_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
