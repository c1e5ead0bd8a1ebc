/*
 * Gives typed access to the related-program card: a CardView root, also exposed as
 * cardViewProgram, with a lock ImageView and a background ImageView inside. bind casts the root
 * first and then looks up the two images by id. It throws with the name of the first missing id.
 * getRoot and cardViewProgram return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRelatedProgramBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewProgram;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgProgramBackground;

  private ItemRelatedProgramBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewProgram, @NonNull ImageView imgLock,
      @NonNull ImageView imgProgramBackground) {
    this.rootView = rootView;
    this.cardViewProgram = cardViewProgram;
    this.imgLock = imgLock;
    this.imgProgramBackground = imgProgramBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_related_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedProgramBinding bind(@NonNull View rootView) {
    // The cast precedes the lookups, so a root of the wrong type fails with ClassCastException
    // before any missing-id check.
    CardView cardViewProgram = (CardView) rootView;

    // A missing child view breaks out with its id for the error below.
    int id;
    // imgLock is searched before imgProgramBackground. If both are absent, the message names only
    // imgLock.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgProgramBackground;
      ImageView imgProgramBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgProgramBackground == null) {
        break missingId;
      }

      // The same rootView is passed twice, as the root and as cardViewProgram.
      return new ItemRelatedProgramBinding((CardView) rootView, cardViewProgram, imgLock,
          imgProgramBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
