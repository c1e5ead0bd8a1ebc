/*
 * Binds the tv_card_two_programs layout, whose root is a ConstraintLayout holding one background
 * ImageView and three TextViews. Either inflate overload creates the tree and calls bind, which
 * finds the four children in field order and builds the holder. If any of them is missing, no
 * binding is returned; a NullPointerException names the first absent ID instead.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardTwoProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtSubtitle;

  private TvCardTwoProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackground, @NonNull TextView txtContent, @NonNull TextView txtNew,
      @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.txtContent = txtContent;
    this.txtNew = txtNew;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardTwoProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardTwoProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.tv_card_two_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardTwoProgramsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run imgBackground, txtContent, txtNew, then txtSubtitle. If both txtNew and
    // txtSubtitle are absent, only txtNew is reported, because the block stops at the first null.
    missingId: {
      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      return new TvCardTwoProgramsBinding((ConstraintLayout) rootView, imgBackground, txtContent,
          txtNew, txtSubtitle);
    }
    // The name comes from the root's Resources, so the message shows the readable ID rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
