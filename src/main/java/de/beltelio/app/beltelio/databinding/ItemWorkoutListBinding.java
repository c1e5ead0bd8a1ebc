/*
 * Binds a workout list card with download and favorite buttons, lock, play and thumbnail images,
 * and a title and body text. inflate loads R.layout.item_workout_list and calls bind. bind finds
 * all seven children by id, in a fixed order, and returns a holder with a CardView root. The
 * holder only exposes the views: it sets no listeners or content. A missing id ends binding with a
 * NullPointerException that names the first absent view.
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

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.downloadbutton.DownloadButton;
import com.beltelio.presentation.common.favoritebutton.FavoriteButton;

import de.beltelio.app.beltelio.R;

/**
 * Holder for one workout card. It can only be built through bind.
 */
public final class ItemWorkoutListBinding implements ViewBinding {
  /**
   * Root of the card. bind casts it to CardView, so the top element of the layout must be a
   * CardView or a subclass of it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * DownloadButton and FavoriteButton are app views, and bind fails with a ClassCastException if
   * the view with the id is of another class.
   */
  @NonNull
  public final DownloadButton btnDownload;

  @NonNull
  public final FavoriteButton btnFavorite;

  /**
   * The three image fields share the type AppCompatImageView, so only their ids tell them apart.
   */
  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  /**
   * Both texts are MaterialTextView, so the layout must declare that class or a subclass for these
   * ids.
   */
  @NonNull
  public final MaterialTextView txtWorkoutBody;

  @NonNull
  public final MaterialTextView txtWorkoutTitle;

  /**
   * Stores the checked references. The argument order has to match the call at the end of bind,
   * because neighbouring parameters share types and a swap would still compile.
   */
  private ItemWorkoutListBinding(@NonNull CardView rootView, @NonNull DownloadButton btnDownload,
      @NonNull FavoriteButton btnFavorite, @NonNull AppCompatImageView imgLock,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView imgThumbnail,
      @NonNull MaterialTextView txtWorkoutBody, @NonNull MaterialTextView txtWorkoutTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnFavorite = btnFavorite;
    this.imgLock = imgLock;
    this.imgPlay = imgPlay;
    this.imgThumbnail = imgThumbnail;
    this.txtWorkoutBody = txtWorkoutBody;
    this.txtWorkoutTitle = txtWorkoutTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams while the
    // returned View is the card itself. This matters for list items, which the list attaches
    // later.
    View root = inflater.inflate(R.layout.item_workout_list, parent, false);
    if (attachToParent) {
      // Only used when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order: buttons, then images, then texts. The message names the first
    // missing view, for example btnDownload if both buttons are absent.
    missingId: {
      id = R.id.btnDownload;
      DownloadButton btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FavoriteButton btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      // imgLock, imgPlay and imgThumbnail are each required. An absent one stops binding even
      // though the others were found.
      id = R.id.imgLock;
      AppCompatImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = rootView.findViewById(id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtWorkoutBody;
      MaterialTextView txtWorkoutBody = rootView.findViewById(id);
      if (txtWorkoutBody == null) {
        break missingId;
      }

      id = R.id.txtWorkoutTitle;
      MaterialTextView txtWorkoutTitle = rootView.findViewById(id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      // Reached only after all seven views were found. The cast to CardView happens here, last.
      return new ItemWorkoutListBinding((CardView) rootView, btnDownload, btnFavorite, imgLock,
          imgPlay, imgThumbnail, txtWorkoutBody, txtWorkoutTitle);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
