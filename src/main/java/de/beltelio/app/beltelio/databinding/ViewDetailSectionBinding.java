/*
 * Gives typed access to a section view whose root is a ConstraintLayout containing an image, a
 * LinearLayout for content, a title text view and a divider. inflate builds
 * R.layout.view_detail_section and delegates to bind, which resolves the four children in the
 * order the fields are declared. A missing child ends the lookup at once with a
 * NullPointerException carrying that child's resource name, so a returned binding has every field
 * set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewDetailSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgInfoBatch;

  @NonNull
  public final LinearLayout layoutSectionContent;

  @NonNull
  public final AppCompatTextView txtSectionTitle;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying the viewDivider id.
   */
  @NonNull
  public final View viewDivider;

  private ViewDetailSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgInfoBatch, @NonNull LinearLayout layoutSectionContent,
      @NonNull AppCompatTextView txtSectionTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgInfoBatch = imgInfoBatch;
    this.layoutSectionContent = layoutSectionContent;
    this.txtSectionTitle = txtSectionTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_section, parent, false);
    // Attaching is left to addView so that parent can still provide layout parameters during
    // inflation; a null parent with attachToParent set throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailSectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgInfoBatch;
      AppCompatImageView imgInfoBatch = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoBatch == null) {
        break missingId;
      }

      id = R.id.layoutSectionContent;
      LinearLayout layoutSectionContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSectionContent == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      AppCompatTextView txtSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a tree that is missing a
      // child reports the missing view before a root that is not a ConstraintLayout would throw
      // ClassCastException.
      return new ViewDetailSectionBinding((ConstraintLayout) rootView, imgInfoBatch,
          layoutSectionContent, txtSectionTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
