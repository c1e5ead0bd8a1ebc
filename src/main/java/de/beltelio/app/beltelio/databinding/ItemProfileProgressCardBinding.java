/*
 * Keeps references to the views of the item_profile_progress_card layout, whose root is a CardView
 * exposed twice: through getRoot and as cardProfileProgress. inflate builds the layout and passes
 * it to bind. bind resolves the three required children in order and throws, naming the first one
 * that is absent.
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

public final class ItemProfileProgressCardBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardProfileProgress;

  /**
   * Declared as a plain View, so bind accepts any view type under this id without a cast.
   */
  public final View imgBackground;

  public final ImageView imgIcon;

  public final TextView txtTitle;

  private ItemProfileProgressCardBinding(CardView rootView, CardView cardProfileProgress,
      View imgBackground, ImageView imgIcon, TextView txtTitle) {
    this.rootView = rootView;
    this.cardProfileProgress = cardProfileProgress;
    this.imgBackground = imgBackground;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileProgressCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, not a child, so no lookup or id is involved. A root that is
      // not a CardView fails here with ClassCastException before any child is checked.
      CardView cardProfileProgress = (CardView) rootView;

      id = R.id.imgBackground;
      View imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemProfileProgressCardBinding((CardView) rootView, cardProfileProgress,
          imgBackground, imgIcon, txtTitle);
    }
    // Reached only through a break, so id always holds the id of imgBackground, imgIcon or
    // txtTitle, whichever was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
