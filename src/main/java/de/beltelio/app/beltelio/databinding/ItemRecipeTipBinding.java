/*
 * Gives typed access to the recipe-tip layout, a CardView root wrapping a TextView for the tip.
 * bind takes the root itself as tipCard and looks up txtTip by id, throwing with the id's name if
 * it is absent. As a result, getRoot and tipCard return the same CardView.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRecipeTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView tipCard;

  @NonNull
  public final TextView txtTip;

  private ItemRecipeTipBinding(@NonNull CardView rootView, @NonNull CardView tipCard,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.tipCard = tipCard;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recipe_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeTipBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when txtTip exists.
    CardView tipCard = (CardView) rootView;

    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The root and tipCard arguments are the same rootView object.
      return new ItemRecipeTipBinding((CardView) rootView, tipCard, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
