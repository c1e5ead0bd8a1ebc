/*
 * Binds the item_workout layout: a CardView root holding a download button, a favorite button, a
 * CheckBox, two ImageViews, a LinearLayout of titles and three TextViews. inflate builds the
 * layout and passes its root to bind, which looks up nine children by ID in a fixed order, from
 * btnDownload through txtTitle. The binding exists only when all nine are present and match their
 * cast types. The first one absent stops bind with a NullPointerException naming it. Callers then
 * work on the public fields, and getRoot returns the CardView.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;
import com.beltelio.presentation.features.workout.detail.WorkoutDownloadButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWorkoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as WorkoutDownloadButton, and btnFavorite as LegacyFavoriteButton. The layout must use
   * those view classes under btnDownload and btnFavorite, or the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  public final WorkoutDownloadButton btnDownload;

  @NonNull
  public final LegacyFavoriteButton btnFavorite;

  @NonNull
  public final CheckBox chkSelector;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgView;

  /**
   * Found by its own ID, so it is a container distinct from the CardView root. bind does not check
   * where the text views sit, only that each ID resolves somewhere below the root.
   */
  @NonNull
  public final LinearLayout layoutTitles;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtIconTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemWorkoutBinding(@NonNull CardView rootView,
      @NonNull WorkoutDownloadButton btnDownload, @NonNull LegacyFavoriteButton btnFavorite,
      @NonNull CheckBox chkSelector, @NonNull ImageView imgIcon, @NonNull ImageView imgView,
      @NonNull LinearLayout layoutTitles, @NonNull TextView txtCaption,
      @NonNull TextView txtIconTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.chkSelector = chkSelector;
    this.imgIcon = imgIcon;
    this.imgView = imgView;
    this.layoutTitles = layoutTitles;
    this.txtCaption = txtCaption;
    this.txtIconTitle = txtIconTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind receives the CardView root itself; the addView step afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutBinding bind(@NonNull View rootView) {
    // On a missing child, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btnDownload;
      // Lookups follow field order: btnDownload, btnFavorite, chkSelector, imgIcon, imgView,
      // layoutTitles, txtCaption, txtIconTitle, txtTitle. If several are absent, only the earliest
      // in this order is reported.
      WorkoutDownloadButton btnDownload = (WorkoutDownloadButton) ViewBindings.findChildViewById(rootView, R.id.btnDownload);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      LegacyFavoriteButton btnFavorite = (LegacyFavoriteButton) ViewBindings.findChildViewById(rootView, R.id.btnFavorite);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.chkSelector;
      CheckBox chkSelector = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.chkSelector);
      if (chkSelector == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgIcon);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgView);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layoutTitles;
      LinearLayout layoutTitles = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutTitles);
      if (layoutTitles == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtCaption);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtIconTitle;
      TextView txtIconTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtIconTitle);
      if (txtIconTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast to CardView runs last, so a root of another type fails with
      // ClassCastException only after all nine lookups succeeded.
      return new ItemWorkoutBinding((CardView) rootView, btnDownload, btnFavorite, chkSelector,
          imgIcon, imgView, layoutTitles, txtCaption, txtIconTitle, txtTitle);
    }
    // Example: with the first five children present but no layoutTitles, id was last set to
    // R.id.layoutTitles before the break, and the message carries that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
