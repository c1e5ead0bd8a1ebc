/*
 * Wraps the TV popup for finishing a free week: a ConstraintLayout root with two buttons, a nested
 * content ConstraintLayout, four images, three texts and an included loading view held as a nested
 * ViewLoadingBinding. bind resolves eleven children in a fixed order and then builds the instance,
 * while the inflate overloads produce the tree and defer to bind. The root is exposed twice,
 * through getRoot and through layoutRootFinishFreeWeekTv, which point to the same object. The
 * first child that cannot be found stops bind with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentPopupFinishFreeWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Button btnSecondaryAction;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgFrame;

  @NonNull
  public final ImageView imgOverlay;

  @NonNull
  public final ImageView imgTitleProgram;

  /**
   * Same object as rootView, not a separate child, and set in bind without any lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRootFinishFreeWeekTv;

  @NonNull
  public final TextView txtPromotion;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Nested binding for the included loading view, so its own children are reached through this
   * field rather than directly.
   */
  @NonNull
  public final ViewLoadingBinding viewLoading;

  /**
   * Takes thirteen references in the order bind passes them. Adding a view means updating the
   * field, this list and the call in bind together.
   */
  private TvFragmentPopupFinishFreeWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimaryAction, @NonNull Button btnSecondaryAction,
      @NonNull ConstraintLayout contentView, @NonNull ImageView imgBackground,
      @NonNull ImageView imgFrame, @NonNull ImageView imgOverlay,
      @NonNull ImageView imgTitleProgram, @NonNull ConstraintLayout layoutRootFinishFreeWeekTv,
      @NonNull TextView txtPromotion, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle,
      @NonNull ViewLoadingBinding viewLoading) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.contentView = contentView;
    this.imgBackground = imgBackground;
    this.imgFrame = imgFrame;
    this.imgOverlay = imgOverlay;
    this.imgTitleProgram = imgTitleProgram;
    this.layoutRootFinishFreeWeekTv = layoutRootFinishFreeWeekTv;
    this.txtPromotion = txtPromotion;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPopupFinishFreeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPopupFinishFreeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs. A parent,
    // when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.tv_fragment_popup_finish_free_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPopupFinishFreeWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, R.id.btnPrimaryAction);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      Button btnSecondaryAction = ViewBindings.findChildViewById(rootView, R.id.btnSecondaryAction);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.contentView;
      // Found below rootView, so this is a distinct inner ConstraintLayout, not the root.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgFrame;
      ImageView imgFrame = ViewBindings.findChildViewById(rootView, R.id.imgFrame);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.imgOverlay;
      ImageView imgOverlay = ViewBindings.findChildViewById(rootView, R.id.imgOverlay);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.imgTitleProgram;
      ImageView imgTitleProgram = ViewBindings.findChildViewById(rootView, R.id.imgTitleProgram);
      if (imgTitleProgram == null) {
        break missingId;
      }

      // There is no lookup and no update of id: the root is reused for this field, so it can never
      // be the reported missing view. A root that is not a ConstraintLayout throws
      // ClassCastException here, before txtPromotion is searched.
      ConstraintLayout layoutRootFinishFreeWeekTv = (ConstraintLayout) rootView;

      id = R.id.txtPromotion;
      TextView txtPromotion = ViewBindings.findChildViewById(rootView, R.id.txtPromotion);
      if (txtPromotion == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, R.id.txtSubTitle);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      // Held as a plain View and handed to ViewLoadingBinding.bind only after the null check
      // below.
      View viewLoading = ViewBindings.findChildViewById(rootView, R.id.viewLoading);
      if (viewLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_viewLoading = ViewLoadingBinding.bind(viewLoading);

      return new TvFragmentPopupFinishFreeWeekBinding((ConstraintLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, contentView, imgBackground, imgFrame, imgOverlay, imgTitleProgram,
          layoutRootFinishFreeWeekTv, txtPromotion, txtSubTitle, txtTitle, binding_viewLoading);
    }
    // Example: if every view through txtTitle is found but viewLoading is not, id is
    // R.id.viewLoading and the exception names "<package>:id/viewLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
