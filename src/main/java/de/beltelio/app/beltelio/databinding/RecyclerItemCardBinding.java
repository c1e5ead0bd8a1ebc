/*
 * Binds a card item holding a single image view under a CardView root. inflate loads
 * R.layout.recycler_item_card and calls bind, which looks up the one required child by id and
 * wraps it with the root. A missing child ends binding with a NullPointerException that names its
 * id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

/**
 * Holder for one card with a single image. It can only be created through bind.
 */
public final class RecyclerItemCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child the card exposes. bind requires it, and callers load content into it
   * themselves.
   */
  @NonNull
  public final AppCompatImageView imgTitleProgram;

  private RecyclerItemCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgTitleProgram) {
    this.rootView = rootView;
    this.imgTitleProgram = imgTitleProgram;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned View is the card root.
    View root = inflater.inflate(R.layout.recycler_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCardBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // There is only one lookup, so id can only hold R.id.imgTitleProgram when the block is left.
    missingId: {
      id = R.id.imgTitleProgram;
      AppCompatImageView imgTitleProgram = rootView.findViewById(id);
      if (imgTitleProgram == null) {
        break missingId;
      }

      // Casts the root to CardView after the image was found, and a root of another type throws a
      // ClassCastException.
      return new RecyclerItemCardBinding((CardView) rootView, imgTitleProgram);
    }
    // Resolves the missing id to its resource name, so the message names imgTitleProgram.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
