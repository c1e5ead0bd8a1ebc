/*
 * Binds the tv_fragment_inactive_base layout: a ConstraintLayout with two buttons, a background
 * image, a content layout, a Space, three TextViews and an included loading view. inflate builds
 * the tree and passes it to bind, which finds each child by ID in field order. The viewLoading
 * child is then handed to ViewLoadingBinding.bind, so this holder keeps that binding rather than a
 * raw view. layoutRootInactiveBaseTv is the root itself. A missing child ends binding with a
 * NullPointerException naming its ID.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentInactiveBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Button btnSecondaryAction;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Same object as rootView and getRoot; it is taken from the root rather than from a child.
   */
  @NonNull
  public final ConstraintLayout layoutRootInactiveBaseTv;

  @NonNull
  public final Space spcMargin;

  @NonNull
  public final TextView txtContactDetails;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the binding built from the viewLoading child, not the child view itself.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  private TvFragmentInactiveBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimaryAction, @NonNull Button btnSecondaryAction,
      @NonNull ImageView imgBackground, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutRootInactiveBaseTv, @NonNull Space spcMargin,
      @NonNull TextView txtContactDetails, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.imgBackground = imgBackground;
    this.layoutContent = layoutContent;
    this.layoutRootInactiveBaseTv = layoutRootInactiveBaseTv;
    this.spcMargin = spcMargin;
    this.txtContactDetails = txtContactDetails;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentInactiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentInactiveBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tv_fragment_inactive_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentInactiveBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Every break leaves id set to the lookup that failed, so the error after the block names the
    // first absent child. For example, it names R.id.btnSecondaryAction when only btnPrimaryAction
    // was found.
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

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Cast rather than looked up, so it cannot trigger a break; a root of another class throws
      // ClassCastException.
      ConstraintLayout layoutRootInactiveBaseTv = (ConstraintLayout) rootView;

      id = R.id.spcMargin;
      Space spcMargin = ViewBindings.findChildViewById(rootView, id);
      if (spcMargin == null) {
        break missingId;
      }

      id = R.id.txtContactDetails;
      TextView txtContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtContactDetails == null) {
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

      // Looked up as a plain View because here it is only checked for presence and then wrapped by
      // the nested binding.
      id = R.id.viewLoading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }
      // Runs only once viewLoading exists. An exception thrown inside this call propagates as it
      // is rather than taking the missing-ID path below.
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      // Every argument is non-null at this point, matching the constructor's annotations.
      return new TvFragmentInactiveBaseBinding((ConstraintLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, imgBackground, layoutContent, layoutRootInactiveBaseTv, spcMargin,
          txtContactDetails, txtSubtitle, txtTitle, binding_viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
