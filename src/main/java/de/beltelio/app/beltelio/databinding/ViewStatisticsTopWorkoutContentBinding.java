/*
 * Binds the view_statistics_top_workout_content layout to typed fields for a content Group, an
 * arrow image, a workout thumbnail, an empty-state text and workout count and name texts, plus the
 * ConstraintLayout root repeated as layoutMain. bind resolves six children by id and reuses the
 * root for layoutMain; the inflate overloads inflate the layout and pass its root to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsTopWorkoutContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper whose visibility setting is applied to the views it
   * references, so one call can show or hide several children together.
   */
  @NonNull
  public final Group grpContent;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * A Material ShapeableImageView, which can clip the image to a shape appearance.
   */
  @NonNull
  public final ShapeableImageView imgWorkoutThumbnail;

  /**
   * Same object as rootView; there is no separate lookup for it, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MaterialTextView txtEmptyState;

  @NonNull
  public final MaterialTextView txtWorkoutCount;

  @NonNull
  public final MaterialTextView txtWorkoutName;

  private ViewStatisticsTopWorkoutContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group grpContent, @NonNull AppCompatImageView imgArrow,
      @NonNull ShapeableImageView imgWorkoutThumbnail, @NonNull ConstraintLayout layoutMain,
      @NonNull MaterialTextView txtEmptyState, @NonNull MaterialTextView txtWorkoutCount,
      @NonNull MaterialTextView txtWorkoutName) {
    this.rootView = rootView;
    this.grpContent = grpContent;
    this.imgArrow = imgArrow;
    this.imgWorkoutThumbnail = imgWorkoutThumbnail;
    this.layoutMain = layoutMain;
    this.txtEmptyState = txtEmptyState;
    this.txtWorkoutCount = txtWorkoutCount;
    this.txtWorkoutName = txtWorkoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsTopWorkoutContentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the first missing child.
    int id;
    missingId: {
      id = R.id.grpContent;
      Group grpContent = ViewBindings.findChildViewById(rootView, id);
      if (grpContent == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgWorkoutThumbnail;
      ShapeableImageView imgWorkoutThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutThumbnail == null) {
        break missingId;
      }

      // 'layoutMain' is the root view itself.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // id was not changed for layoutMain, so it still holds R.id.imgWorkoutThumbnail until this
      // assignment.
      id = R.id.txtEmptyState;
      MaterialTextView txtEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyState == null) {
        break missingId;
      }

      id = R.id.txtWorkoutCount;
      MaterialTextView txtWorkoutCount = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutCount == null) {
        break missingId;
      }

      id = R.id.txtWorkoutName;
      MaterialTextView txtWorkoutName = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the layoutMain cast above already throws
      // ClassCastException if it is not, so this cast cannot fail.
      return new ViewStatisticsTopWorkoutContentBinding((ConstraintLayout) rootView, grpContent,
          imgArrow, imgWorkoutThumbnail, layoutMain, txtEmptyState, txtWorkoutCount, txtWorkoutName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatisticsTopWorkoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsTopWorkoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind casts, rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_statistics_top_workout_content, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
