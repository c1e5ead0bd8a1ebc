/*
 * Keeps references to the controls of the item_workout_buttons layout: a download button, a
 * favourite button and a more button inside a LinearLayout root. inflate routes through bind,
 * which resolves the three buttons by id and takes layoutMain from the root itself. bind throws,
 * naming the first button it cannot find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.favoritebutton.LegacyFavoriteButton;
import com.beltelio.presentation.features.workout.detail.WorkoutDownloadButton;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWorkoutButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WorkoutDownloadButton downloadButton;

  @NonNull
  public final LegacyFavoriteButton favouritesButton;

  /**
   * Same object as the root, so layoutMain and getRoot always refer to one view.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final AppCompatImageView moreButton;

  private ItemWorkoutButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull WorkoutDownloadButton downloadButton,
      @NonNull LegacyFavoriteButton favouritesButton, @NonNull LinearLayout layoutMain,
      @NonNull AppCompatImageView moreButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.favouritesButton = favouritesButton;
    this.layoutMain = layoutMain;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root even when attachToParent is true. addView below does
    // that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_workout_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.downloadButton;
      WorkoutDownloadButton downloadButton =
          (WorkoutDownloadButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.favouritesButton;
      LegacyFavoriteButton favouritesButton =
          (LegacyFavoriteButton) ViewBindings.findChildViewById(rootView, id);
      if (favouritesButton == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id, so it can never trigger the
      // exception. Its position between the lookups does not affect which id is reported.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.moreButton;
      AppCompatImageView moreButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new ItemWorkoutButtonsBinding((LinearLayout) rootView, downloadButton, favouritesButton,
          layoutMain, moreButton);
    }
    // Only a break reaches here, so id names downloadButton, favouritesButton or moreButton,
    // whichever was missing first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
