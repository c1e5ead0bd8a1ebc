/*
 * Binds the item_workout_list layout, whose CardView root holds a download button, a favorite
 * button, three image views and two text views. The single-argument inflate delegates to the
 * three-argument one, which inflates detached, optionally adds the root to parent and then calls
 * bind. bind checks the seven children one by one in field order and builds the binding only when
 * all are present. The first absent ID ends the search and is reported in a NullPointerException.
 * Every public field is therefore non-null once an instance exists.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.downloadbutton.DownloadButton;
import com.beltelio.presentation.common.favoritebutton.FavoriteButton;
import com.beltelio.shared.R;


public final class ItemWorkoutListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as DownloadButton, so the view under this ID must be that class or a subclass; a view
   * of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final DownloadButton btnDownload;

  @NonNull
  public final FavoriteButton btnFavorite;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final MaterialTextView txtWorkoutBody;

  @NonNull
  public final MaterialTextView txtWorkoutTitle;

  private ItemWorkoutListBinding(@NonNull CardView rootView,
      @NonNull DownloadButton btnDownload, @NonNull FavoriteButton btnFavorite,
      @NonNull AppCompatImageView imgLock, @NonNull AppCompatImageView imgPlay,
      @NonNull AppCompatImageView imgThumbnail, @NonNull MaterialTextView txtWorkoutBody,
      @NonNull MaterialTextView txtWorkoutTitle) {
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
    // Inflated with attachToRoot false so bind receives the CardView itself. Passing true would
    // return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.item_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each id assignment comes before its lookup, so after a break id names the view that failed.
    // For example, with every view present except txtWorkoutTitle, the message names
    // txtWorkoutTitle.
    missingId: {
      id = R.id.btnDownload;
      DownloadButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      FavoriteButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.imgLock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtWorkoutBody;
      MaterialTextView txtWorkoutBody = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutBody == null) {
        break missingId;
      }

      id = R.id.txtWorkoutTitle;
      MaterialTextView txtWorkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemWorkoutListBinding((CardView) rootView, btnDownload, btnFavorite, imgLock,
          imgPlay, imgThumbnail, txtWorkoutBody, txtWorkoutTitle);
    }
    // Reached only through a break; getResourceName converts id to its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
