/*
 * Binds the item_dashboard_fitness_check layout, whose CardView root also serves as the
 * cardPromotion field. inflate creates the layout and passes the root to bind. bind casts the root
 * once for cardPromotion, looks up five children in order and constructs the binding, passing the
 * root twice. If a child is missing, bind throws a NullPointerException naming the first absent
 * ID.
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
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ItemDashboardFitnessCheckBinding implements ViewBinding {
  /**
   * rootView and cardPromotion always hold the same CardView object, so changes made through
   * either affect the same view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardPromotion;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final View viewClickable;

  private ItemDashboardFitnessCheckBinding(@NonNull CardView rootView,
      @NonNull CardView cardPromotion, @NonNull ImageView imgBackground,
      @NonNull ImageView imgClose, @NonNull TextView txtAction, @NonNull TextView txtStart,
      @NonNull View viewClickable) {
    this.rootView = rootView;
    this.cardPromotion = cardPromotion;
    this.imgBackground = imgBackground;
    this.imgClose = imgClose;
    this.txtAction = txtAction;
    this.txtStart = txtStart;
    this.viewClickable = viewClickable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardFitnessCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardPromotion is the root itself, so it is cast rather than searched for, because
      // findChildViewById looks only beneath the root. This cast runs before any lookup, so a root
      // that is not a CardView throws ClassCastException at once.
      CardView cardPromotion = (CardView) rootView;

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      // viewClickable is typed as plain View, so a view of any type with this ID satisfies the
      // lookup. It is checked last, so its absence is reported only when the four lookups above
      // succeeded.
      id = R.id.viewClickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      return new ItemDashboardFitnessCheckBinding((CardView) rootView, cardPromotion, imgBackground,
          imgClose, txtAction, txtStart, viewClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDashboardFitnessCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardFitnessCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately so
    // that bind sees the card root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dashboard_fitness_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
