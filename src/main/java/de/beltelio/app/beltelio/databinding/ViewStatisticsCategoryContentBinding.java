/*
 * Binds the view_statistics_category_content layout to typed fields for a background image, an
 * icon, a name and a progress text, plus the ConstraintLayout root exposed a second time as
 * layoutMain. bind resolves four children by id, skips a lookup for layoutMain, and throws naming
 * the first child it cannot find; both inflate overloads end in bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ViewStatisticsCategoryContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCategoryBackground;

  @NonNull
  public final AppCompatImageView imgCategoryIcon;

  /**
   * Refers to the same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MaterialTextView txtCategoryName;

  @NonNull
  public final MaterialTextView txtCategoryProgress;

  private ViewStatisticsCategoryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCategoryBackground,
      @NonNull AppCompatImageView imgCategoryIcon, @NonNull ConstraintLayout layoutMain,
      @NonNull MaterialTextView txtCategoryName, @NonNull MaterialTextView txtCategoryProgress) {
    this.rootView = rootView;
    this.imgCategoryBackground = imgCategoryBackground;
    this.imgCategoryIcon = imgCategoryIcon;
    this.layoutMain = layoutMain;
    this.txtCategoryName = txtCategoryName;
    this.txtCategoryProgress = txtCategoryProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsCategoryContentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message after a break.
    int id;
    // Four lookups run in order; a null at any step leaves the block at once, so later children
    // are not searched.
    missingId: {
      id = R.id.imgCategoryBackground;
      AppCompatImageView imgCategoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryBackground == null) {
        break missingId;
      }

      id = R.id.imgCategoryIcon;
      AppCompatImageView imgCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryIcon == null) {
        break missingId;
      }

      // 'layoutMain' is the root view itself.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // id is not reassigned for layoutMain, which cannot be missing; it still holds
      // R.id.imgCategoryIcon until this line.
      id = R.id.txtCategoryName;
      MaterialTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txtCategoryProgress;
      MaterialTextView txtCategoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the layoutMain cast above throws ClassCastException
      // first if it is not.
      return new ViewStatisticsCategoryContentBinding((ConstraintLayout) rootView,
          imgCategoryBackground, imgCategoryIcon, layoutMain, txtCategoryName, txtCategoryProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatisticsCategoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsCategoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is returned and bound; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.view_statistics_category_content, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
