/*
 * Binds the item_program_workout_related layout, a LinearLayout root containing a
 * LegacyFavoriteButton and a workout title TextView. Both inflate methods end in bind. bind
 * resolves the two children in order and returns a binding holding them, or throws if either
 * cannot be found.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProgramWorkoutRelatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LegacyFavoriteButton, so the view under R.id.btnFavorite must be that class or a
   * subclass; any other type throws ClassCastException inside bind.
   */
  @NonNull
  public final LegacyFavoriteButton btnFavorite;

  @NonNull
  public final TextView txtWorkoutTitle;

  private ItemProgramWorkoutRelatedBinding(@NonNull LinearLayout rootView,
      @NonNull LegacyFavoriteButton btnFavorite, @NonNull TextView txtWorkoutTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.txtWorkoutTitle = txtWorkoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramWorkoutRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation; attaching is a separate addView step taken
   * only when attachToParent is true.
   */
  @NonNull
  public static ItemProgramWorkoutRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program_workout_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramWorkoutRelatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFavorite;
      LegacyFavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }
      id = R.id.txtWorkoutTitle;
      TextView txtWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      return new ItemProgramWorkoutRelatedBinding((LinearLayout) rootView, btnFavorite,
          txtWorkoutTitle);
    }
    // id is R.id.btnFavorite or R.id.txtWorkoutTitle, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
