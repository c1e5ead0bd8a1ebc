/*
 * Binds the post-login program-selected screen: a continue Button, six Guidelines, a headline and
 * a subtitle TextView, and an included sub-layout exposed as its own nested binding. inflate
 * creates the ConstraintLayout tree and passes it to bind. bind looks up the ten children in
 * order. For the included layout it hands the found view to
 * IncludePostLoginProgramSelectedBinding.bind, so the field holds that nested binding rather than
 * the raw view. The root is cast and the binding built only after every lookup succeeds.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginProgramSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineHorizontalBottom;

  @NonNull
  public final Guideline guidelineHorizontalTop;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRightText;

  /**
   * Holds a binding object, not a View; the included layout's own children are reached through
   * this nested binding.
   */
  @NonNull
  public final IncludePostLoginProgramSelectedBinding includeProgramSelected;

  @NonNull
  public final TextView txtHeadline;

  @NonNull
  public final TextView txtSubtitle;

  private FragmentPostLoginProgramSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Guideline guideline,
      @NonNull Guideline guidelineHorizontalBottom, @NonNull Guideline guidelineHorizontalTop,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineRightText,
      @NonNull IncludePostLoginProgramSelectedBinding includeProgramSelected,
      @NonNull TextView txtHeadline, @NonNull TextView txtSubtitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.guideline = guideline;
    this.guidelineHorizontalBottom = guidelineHorizontalBottom;
    this.guidelineHorizontalTop = guidelineHorizontalTop;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineRightText = guidelineRightText;
    this.includeProgramSelected = includeProgramSelected;
    this.txtHeadline = txtHeadline;
    this.txtSubtitle = txtSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginProgramSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostLoginProgramSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root. When attachToParent is true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_post_login_program_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. A missing one throws a NullPointerException naming its resource.
   */
  @NonNull
  public static FragmentPostLoginProgramSelectedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // Lookups happen in field order and the first miss wins. If both btnContinue and txtSubtitle
      // are missing, id is still btnContinue at the break, and the subtitle is never searched.
      Button btnContinue = ViewBindings.findChildViewById(rootView, R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.guidelineHorizontalBottom;
      Guideline guidelineHorizontalBottom = ViewBindings.findChildViewById(rootView, R.id.guidelineHorizontalBottom);
      if (guidelineHorizontalBottom == null) {
        break missingId;
      }
      id = R.id.guidelineHorizontalTop;
      Guideline guidelineHorizontalTop = ViewBindings.findChildViewById(rootView, R.id.guidelineHorizontalTop);
      if (guidelineHorizontalTop == null) {
        break missingId;
      }
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, R.id.guidelineLeft);
      if (guidelineLeft == null) {
        break missingId;
      }
      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, R.id.guidelineRight);
      if (guidelineRight == null) {
        break missingId;
      }
      id = R.id.guidelineRightText;
      Guideline guidelineRightText = ViewBindings.findChildViewById(rootView, R.id.guidelineRightText);
      if (guidelineRightText == null) {
        break missingId;
      }
      id = R.id.includeProgramSelected;
      // Fetched as a plain View and checked only for presence; its inner children are resolved by
      // the nested bind call that follows.
      View includeProgramSelected = ViewBindings.findChildViewById(rootView, R.id.includeProgramSelected);
      if (includeProgramSelected == null) {
        break missingId;
      }
      // This nested bind runs with id still set to includeProgramSelected but sits outside any
      // break. If it throws, that exception passes out of this method unchanged, and the throw
      // below the block is not reached.
      IncludePostLoginProgramSelectedBinding binding__includeProgramSelected = IncludePostLoginProgramSelectedBinding.bind(includeProgramSelected);

      // Reached only after the included binding is built, so a failure inside the include stops
      // binding before the headline and subtitle are checked.
      id = R.id.txtHeadline;
      TextView txtHeadline = ViewBindings.findChildViewById(rootView, R.id.txtHeadline);
      if (txtHeadline == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all ten lookups. A root of another
      // type passes every check and then fails with ClassCastException.
      return new FragmentPostLoginProgramSelectedBinding((ConstraintLayout) rootView, btnContinue,
          guideline, guidelineHorizontalBottom, guidelineHorizontalTop, guidelineLeft,
          guidelineRight, guidelineRightText, binding__includeProgramSelected, txtHeadline,
          txtSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
