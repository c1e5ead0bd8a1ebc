/*
 * Binds the fragment_open_training_day layout to typed fields: a next button, a content area, a
 * FallbackView for errors, a DaySelectorLayout, a progress bar, three text views and two plain
 * views. inflate builds the tree and hands the root to bind, which finds each child by id below
 * the root in a fixed order. The root, a ConstraintLayout, is exposed twice, through getRoot and
 * as layoutMain. If any lookup fails, nothing is built and a NullPointerException names the first
 * missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.beltelio.presentation.common.DaySelectorLayout;
import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOpenTrainingDayBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to ConstraintLayout, so the layout file must keep that root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final FallbackView errorView;

  @NonNull
  public final DaySelectorLayout layoutDaySelector;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewGradient;

  private FragmentOpenTrainingDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ConstraintLayout contentView,
      @NonNull FallbackView errorView, @NonNull DaySelectorLayout layoutDaySelector,
      @NonNull ConstraintLayout layoutMain, @NonNull ProgressBar progressLoading,
      @NonNull TextView txtFooter, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull View viewDivider, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentView = contentView;
    this.errorView = errorView;
    this.layoutDaySelector = layoutDaySelector;
    this.layoutMain = layoutMain;
    this.progressLoading = progressLoading;
    this.txtFooter = txtFooter;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTrainingDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTrainingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches by itself; attaching is done once below by
    // addView, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_training_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTrainingDayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ten lookups run in this order; if, say, txtFooter and viewGradient are both missing, the
      // error names txtFooter because the checks stop at the first gap.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorView;
      FallbackView errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layoutDaySelector;
      DaySelectorLayout layoutDaySelector = ViewBindings.findChildViewById(rootView, R.id.layoutDaySelector);
      if (layoutDaySelector == null) {
        break missingId;
      }

      // No lookup and no id update here: findChildViewById only searches the root's children, so
      // the root is taken by cast, and a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.progressLoading);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, R.id.txtFooter);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, R.id.viewGradient);
      if (viewGradient == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the same root object goes in as both
      // rootView and layoutMain.
      return new FragmentOpenTrainingDayBinding((ConstraintLayout) rootView, btnNext, contentView,
          errorView, layoutDaySelector, layoutMain, progressLoading, txtFooter, txtSubtitle,
          txtTitle, viewDivider, viewGradient);
    }
    // id still holds the value set just before the failed lookup, because the cast above never
    // changes it; getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
