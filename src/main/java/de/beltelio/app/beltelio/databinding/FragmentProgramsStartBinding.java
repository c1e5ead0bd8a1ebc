/*
 * Wraps the fragment_programs_start layout in an object whose final fields hold its views, found
 * once by id, so callers can use them without further lookups. Either inflate method inflates the
 * layout and passes the new root to bind; bind can also be called directly on a root that is
 * already inflated. bind looks up each required child in a fixed order and throws a
 * NullPointerException that names the first id it cannot find. Otherwise it returns a binding
 * whose fields never change, with layoutMain set to the root itself.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.DaySelectorLayout;

import de.beltelio.app.beltelio.R;

public final class FragmentProgramsStartBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts it to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final NestedScrollView layoutContent;

  /**
   * The same object as rootView. bind casts the root to fill this field instead of searching the
   * children for it.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFooterError;

  @NonNull
  public final TextView txtRecommendedWorkoutsPerWeek;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final DaySelectorLayout widgetDaySelector;

  private FragmentProgramsStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull Group groupContent, @NonNull NestedScrollView layoutContent,
      @NonNull ConstraintLayout layoutMain, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView txtFooterError,
      @NonNull TextView txtRecommendedWorkoutsPerWeek, @NonNull TextView txtTitle,
      @NonNull View viewDivider, @NonNull DaySelectorLayout widgetDaySelector) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.groupContent = groupContent;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtFooterError = txtFooterError;
    this.txtRecommendedWorkoutsPerWeek = txtRecommendedWorkoutsPerWeek;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.widgetDaySelector = widgetDaySelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramsStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramsStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand makes inflate return the layout's own root,
    // not the parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_programs_start, parent, false);
    // If attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProgramsStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // failed id. Running off the end of the block instead returns a complete binding.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, R.id.btnStart);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, R.id.groupContent);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      // The cast happens between the lookups and does not update id. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown before the remaining views are checked.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFooterError;
      TextView txtFooterError = ViewBindings.findChildViewById(rootView, R.id.txtFooterError);
      if (txtFooterError == null) {
        break missingId;
      }

      id = R.id.txtRecommendedWorkoutsPerWeek;
      TextView txtRecommendedWorkoutsPerWeek = ViewBindings.findChildViewById(rootView, R.id.txtRecommendedWorkoutsPerWeek);
      if (txtRecommendedWorkoutsPerWeek == null) {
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

      id = R.id.widgetDaySelector;
      // The lookup is generic, so its result is cast to DaySelectorLayout at this assignment. A
      // view of another type with this id throws ClassCastException here, not the missing-view
      // exception.
      DaySelectorLayout widgetDaySelector = ViewBindings.findChildViewById(rootView, R.id.widgetDaySelector);
      if (widgetDaySelector == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. The root is cast again for rootView, so
      // rootView and layoutMain refer to one object.
      return new FragmentProgramsStartBinding((ConstraintLayout) rootView, btnStart, groupContent,
          layoutContent, layoutMain, progressBar, toolbar, txtFooterError,
          txtRecommendedWorkoutsPerWeek, txtTitle, viewDivider, widgetDaySelector);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For an id unknown to the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
