/*
 * Binds the item_tool_voucher layout: a root of any View type plus a CardView, a Button and two
 * TextViews found inside it. inflate builds the layout and hands the root to bind. bind looks up
 * cardView, txtRedeem, txtVoucherCode and txtVoucherTitle by ID, in that order. It constructs the
 * binding once all four are found, and otherwise throws naming the first ID absent.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemToolVoucherBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns a plain View and bind applies no cast to the root. Binding
   * therefore cannot fail with ClassCastException on the root, whatever the layout's root type is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as Button. The lookup in bind casts to Button, so the view under this ID must be a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button txtRedeem;

  @NonNull
  public final TextView txtVoucherCode;

  @NonNull
  public final TextView txtVoucherTitle;

  private ItemToolVoucherBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull Button txtRedeem, @NonNull TextView txtVoucherCode,
      @NonNull TextView txtVoucherTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtRedeem = txtRedeem;
    this.txtVoucherCode = txtVoucherCode;
    this.txtVoucherTitle = txtVoucherTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root, not the parent, because attaching is deferred; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_tool_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolVoucherBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.txtRedeem;
      Button txtRedeem = (Button) ViewBindings.findChildViewById(rootView, R.id.txtRedeem);
      if (txtRedeem == null) {
        break missingId;
      }

      id = R.id.txtVoucherCode;
      TextView txtVoucherCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVoucherCode);
      if (txtVoucherCode == null) {
        break missingId;
      }

      id = R.id.txtVoucherTitle;
      TextView txtVoucherTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVoucherTitle);
      if (txtVoucherTitle == null) {
        break missingId;
      }

      // The root is passed through uncast, while every other field was cast when it was looked up.
      return new ItemToolVoucherBinding(rootView, cardView, txtRedeem, txtVoucherCode,
          txtVoucherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
