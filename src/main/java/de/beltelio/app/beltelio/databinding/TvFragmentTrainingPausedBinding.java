/*
 * Gives typed access to the tv_fragment_training_paused layout: two action buttons, a content
 * Group, a title image, three text views, a ProgressCircleView and two included sub-layouts. Each
 * included sub-layout is wrapped in its own binding object, ViewLoadingBinding or
 * ViewErrorBinding. Calling bind on this class also calls bind on those two nested bindings, so a
 * single call resolves the whole tree. inflate builds the tree from the layout resource and then
 * calls bind. bind walks the ids in field order and stops at the first one it cannot find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.ProgressCircleView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentTrainingPausedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Button btnSecondaryAction;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Holds the binding of the included loading layout, not the view itself. Its root and children
   * are reached through this object.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  /**
   * Same arrangement as includeLoading, for the included network-error layout.
   */
  @NonNull
  public final ViewErrorBinding includeNetworkError;

  @NonNull
  public final ProgressCircleView progressWorkouts;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWorkouts;

  private TvFragmentTrainingPausedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimaryAction, @NonNull Button btnSecondaryAction,
      @NonNull Group groupContent, @NonNull ImageView imgTitle,
      @NonNull ViewLoadingBinding includeLoading, @NonNull ViewErrorBinding includeNetworkError,
      @NonNull ProgressCircleView progressWorkouts, @NonNull TextView txtDescription,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtWorkouts) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.groupContent = groupContent;
    this.imgTitle = imgTitle;
    this.includeLoading = includeLoading;
    this.includeNetworkError = includeNetworkError;
    this.progressWorkouts = progressWorkouts;
    this.txtDescription = txtDescription;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtWorkouts = txtWorkouts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentTrainingPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentTrainingPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_fragment_training_paused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentTrainingPausedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the throw after this block. Because id is updated before each
    // lookup, it names exactly the view that was missing.
    missingId: {
      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      Button btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      // An included layout is found as a plain View by the id set on the include. Its inner
      // children are resolved by the nested bind on the next line.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Any exception thrown inside ViewLoadingBinding.bind propagates from this call. It does not
      // go through the missing-id message below.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.includeNetworkError;
      // The network-error include is resolved only after every earlier view and the loading
      // binding succeeded.
      View includeNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (includeNetworkError == null) {
        break missingId;
      }
      // The nested error binding is built from the found include root, so its children come from
      // this layout's copy of that sub-layout.
      ViewErrorBinding binding_includeNetworkError = ViewErrorBinding.bind(includeNetworkError);

      id = R.id.progressWorkouts;
      // ProgressCircleView is a project view class. It is found like any other child, and a view
      // with this id but a different class would fail on the assignment.
      ProgressCircleView progressWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (progressWorkouts == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWorkouts;
      TextView txtWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkouts == null) {
        break missingId;
      }

      // Gets the two nested binding objects instead of the raw include views. Building this
      // binding therefore requires both included layouts to bind without error.
      return new TvFragmentTrainingPausedBinding((ConstraintLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, groupContent, imgTitle, binding_includeLoading,
          binding_includeNetworkError, progressWorkouts, txtDescription, txtSubtitle, txtTitle,
          txtWorkouts);
    }
    // Example: if includeNetworkError is absent, id still equals R.id.includeNetworkError and the
    // message names that include's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
