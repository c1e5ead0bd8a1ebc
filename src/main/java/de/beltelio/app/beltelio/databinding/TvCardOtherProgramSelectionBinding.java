/*
 * Wraps an inflated tv_card_other_program_selection layout rooted in a CardView and exposes its
 * image and two text views as final fields. Both inflate overloads inflate the layout and then
 * hand the root to bind. bind resolves each child by id and builds the instance, and it can also
 * bind a view inflated elsewhere. The references are fixed at construction, so one instance always
 * belongs to a single view tree.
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

public final class TvCardOtherProgramSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView txtOtherProgramBottom;

  @NonNull
  public final TextView txtOtherProgramTop;

  private TvCardOtherProgramSelectionBinding(@NonNull CardView rootView,
      @NonNull ImageView imgMain, @NonNull TextView txtOtherProgramBottom,
      @NonNull TextView txtOtherProgramTop) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.txtOtherProgramBottom = txtOtherProgramBottom;
    this.txtOtherProgramTop = txtOtherProgramTop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView itself, which is the view to add to a hierarchy or return from an
    // adapter or fragment.
    return rootView;
  }

  @NonNull
  public static TvCardOtherProgramSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardOtherProgramSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens separately below, and
    // only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_other_program_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardOtherProgramSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in the order imgMain, txtOtherProgramBottom, txtOtherProgramTop. If both
      // imgMain and txtOtherProgramTop are absent, the exception therefore names imgMain.
      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.txtOtherProgramBottom;
      TextView txtOtherProgramBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtherProgramBottom == null) {
        break missingId;
      }

      id = R.id.txtOtherProgramTop;
      TextView txtOtherProgramTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtherProgramTop == null) {
        break missingId;
      }

      // The cast to CardView happens only once all three children are found. A root of another
      // type then fails with ClassCastException.
      return new TvCardOtherProgramSelectionBinding((CardView) rootView, imgMain,
          txtOtherProgramBottom, txtOtherProgramTop);
    }
    // The id still holds the last one assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
