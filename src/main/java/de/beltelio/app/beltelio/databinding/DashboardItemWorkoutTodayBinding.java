/*
 * Binds the layout of today's workout dashboard item to typed fields, so its thirteen required
 * children can be used directly. Either inflate method inflates the layout and then calls bind, or
 * a caller passes an existing root to bind. bind looks each child up by id in declaration order,
 * casting most of them to their widget types. It turns two of the found views into nested bindings
 * and keeps one as a plain View. If any lookup returns null, no binding is created and a
 * NullPointerException names the missing resource.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class DashboardItemWorkoutTodayBinding implements ViewBinding {
  /**
   * Root of the hierarchy; bind casts the passed view to ConstraintLayout, so any other root type
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding of the same type the recipe item uses for its btnFavorite child, built here
   * from this layout's btnFavorite view.
   */
  @NonNull
  public final ViewFavoriteRecipeButtonBinding btnFavorite;

  @NonNull
  public final CardView cardWorkout;

  @NonNull
  public final AppCompatImageView imgLockedButton;

  @NonNull
  public final AppCompatImageView imgPlayButton;

  @NonNull
  public final AppCompatImageView imgReplayButton;

  @NonNull
  public final AppCompatImageView imgWorkoutPreview;

  /**
   * Nested binding created from the child with id layoutDownload; that child's views are reached
   * through its fields.
   */
  @NonNull
  public final ViewDownloadWorkoutButtonBinding layoutDownload;

  @NonNull
  public final MaterialTextView txtReplayButton;

  @NonNull
  public final MaterialTextView txtWorkoutDuration;

  @NonNull
  public final MaterialTextView txtWorkoutMeta;

  @NonNull
  public final MaterialTextView txtWorkoutProgram;

  @NonNull
  public final MaterialTextView txtWorkoutTitle;

  /**
   * Kept as a plain View, because bind does not cast it, so any view type under this id is
   * accepted.
   */
  @NonNull
  public final View viewOverlayBackground;

  private DashboardItemWorkoutTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFavoriteRecipeButtonBinding btnFavorite, @NonNull CardView cardWorkout,
      @NonNull AppCompatImageView imgLockedButton, @NonNull AppCompatImageView imgPlayButton,
      @NonNull AppCompatImageView imgReplayButton, @NonNull AppCompatImageView imgWorkoutPreview,
      @NonNull ViewDownloadWorkoutButtonBinding layoutDownload,
      @NonNull MaterialTextView txtReplayButton, @NonNull MaterialTextView txtWorkoutDuration,
      @NonNull MaterialTextView txtWorkoutMeta, @NonNull MaterialTextView txtWorkoutProgram,
      @NonNull MaterialTextView txtWorkoutTitle, @NonNull View viewOverlayBackground) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.cardWorkout = cardWorkout;
    this.imgLockedButton = imgLockedButton;
    this.imgPlayButton = imgPlayButton;
    this.imgReplayButton = imgReplayButton;
    this.imgWorkoutPreview = imgWorkoutPreview;
    this.layoutDownload = layoutDownload;
    this.txtReplayButton = txtReplayButton;
    this.txtWorkoutDuration = txtWorkoutDuration;
    this.txtWorkoutMeta = txtWorkoutMeta;
    this.txtWorkoutProgram = txtWorkoutProgram;
    this.txtWorkoutTitle = txtWorkoutTitle;
    this.viewOverlayBackground = viewOverlayBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemWorkoutTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemWorkoutTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed to false so the inflater only uses the parent to build layout
    // params; adding happens in the explicit step below. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dashboard_item_workout_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DashboardItemWorkoutTodayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup and is left untouched by a break, so after the block it
    // holds the first id that was not found. Example: if imgPlayButton and txtWorkoutMeta are both
    // missing, lookups stop at imgPlayButton, the fourth of thirteen, and only that name reaches
    // the message.
    missingId: {
      id = R.id.btnFavorite;
      // findChildViewById searches the root's descendants by id and yields null when none matches.
      View btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }
      // The nested bind runs immediately, before cardWorkout is looked up, so a failure inside it
      // takes precedence over any later missing view.
      ViewFavoriteRecipeButtonBinding binding_btnFavorite = ViewFavoriteRecipeButtonBinding.bind(btnFavorite);

      id = R.id.cardWorkout;
      CardView cardWorkout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardWorkout == null) {
        break missingId;
      }

      id = R.id.imgLockedButton;
      // A view with this id that is not an AppCompatImageView fails the cast with
      // ClassCastException, not the missing-view error.
      AppCompatImageView imgLockedButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLockedButton == null) {
        break missingId;
      }

      id = R.id.imgPlayButton;
      AppCompatImageView imgPlayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlayButton == null) {
        break missingId;
      }

      id = R.id.imgReplayButton;
      AppCompatImageView imgReplayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgReplayButton == null) {
        break missingId;
      }

      id = R.id.imgWorkoutPreview;
      AppCompatImageView imgWorkoutPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWorkoutPreview == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      View layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }
      // The second nested binding is built only after the six preceding lookups have succeeded.
      ViewDownloadWorkoutButtonBinding binding_layoutDownload = ViewDownloadWorkoutButtonBinding.bind(layoutDownload);

      id = R.id.txtReplayButton;
      MaterialTextView txtReplayButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtReplayButton == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDuration;
      MaterialTextView txtWorkoutDuration = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDuration == null) {
        break missingId;
      }

      id = R.id.txtWorkoutMeta;
      MaterialTextView txtWorkoutMeta = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutMeta == null) {
        break missingId;
      }

      id = R.id.txtWorkoutProgram;
      MaterialTextView txtWorkoutProgram = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutProgram == null) {
        break missingId;
      }

      id = R.id.txtWorkoutTitle;
      MaterialTextView txtWorkoutTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutTitle == null) {
        break missingId;
      }

      id = R.id.viewOverlayBackground;
      // No cast follows this lookup, so only absence can make it fail.
      View viewOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayBackground == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root cast here can still fail if
      // the root is not a ConstraintLayout.
      return new DashboardItemWorkoutTodayBinding((ConstraintLayout) rootView, binding_btnFavorite,
          cardWorkout, imgLockedButton, imgPlayButton, imgReplayButton, imgWorkoutPreview,
          binding_layoutDownload, txtReplayButton, txtWorkoutDuration, txtWorkoutMeta,
          txtWorkoutProgram, txtWorkoutTitle, viewOverlayBackground);
    }
    // The resource name is resolved only on this failure path, from whichever id the block stopped
    // at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
