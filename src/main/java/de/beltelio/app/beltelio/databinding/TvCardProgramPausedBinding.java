/*
 * Binds a tv_card_program_paused layout with a ConstraintLayout root to an image and a text view.
 * The two inflate overloads create the view tree and pass it to bind, which looks up both children
 * by id and constructs the binding, or throws if one is absent.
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

public final class TvCardProgramPausedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView txtPaused;

  private TvCardProgramPausedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTitle, @NonNull TextView txtPaused) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.txtPaused = txtPaused;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the ConstraintLayout to place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static TvCardProgramPausedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardProgramPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root view itself is returned. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tv_card_program_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardProgramPausedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // imgTitle is checked first, so it is the id named when both children are missing.
      id = R.id.imgTitle;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.txtPaused;
      TextView txtPaused = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPaused == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A wrong root type therefore shows up as
      // ClassCastException only when both children exist.
      return new TvCardProgramPausedBinding((ConstraintLayout) rootView, imgTitle, txtPaused);
    }
    // The id here is the one whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
