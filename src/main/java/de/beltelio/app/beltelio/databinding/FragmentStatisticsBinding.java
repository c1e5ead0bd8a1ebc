/*
 * Holds typed references to the statistics screen views under a ConstraintLayout root: a grid, a
 * fallback view, a scroll view, tabs, a toolbar and an optional title. Inflation hands the root to
 * bind. bind checks five required children in order, takes layoutMain from the root itself, and
 * looks up txtTitle without a check. A missing required child raises a NullPointerException naming
 * its ID; only txtTitle may end up null.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.beltelio.presentation.common.FallbackView;
import com.beltelio.presentation.common.gridflow.LegacyGridFlowLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LegacyGridFlowLayout layoutGrid;

  /**
   * The root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final FallbackView layoutNoInternet;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null whenever the inflated layout lacks R.id.txtTitle, so callers must check it before use.
   */
  @Nullable
  public final TextView txtTitle;

  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LegacyGridFlowLayout layoutGrid, @NonNull ConstraintLayout layoutMain,
      @NonNull FallbackView layoutNoInternet, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @Nullable TextView txtTitle) {
    this.rootView = rootView;
    this.layoutGrid = layoutGrid;
    this.layoutMain = layoutMain;
    this.layoutNoInternet = layoutNoInternet;
    this.scrollView = scrollView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards only on request. A non-null parent supplies layout
   * params either way; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutGrid;
      LegacyGridFlowLayout layoutGrid = ViewBindings.findChildViewById(rootView, R.id.layoutGrid);
      if (layoutGrid == null) {
        break missingId;
      }

      // This cast comes after the layoutGrid check, so a root that is not a ConstraintLayout
      // throws ClassCastException only once layoutGrid has been found.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layoutNoInternet;
      FallbackView layoutNoInternet = ViewBindings.findChildViewById(rootView, R.id.layoutNoInternet);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);

      // id still holds R.id.toolbar after the optional lookup, but no break follows, so it is
      // never reported.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, layoutGrid, layoutMain,
          layoutNoInternet, scrollView, tabs, toolbar, txtTitle);
    }
    // Resolves the recorded ID to its resource name for the message. For example, if tabs is
    // absent, the message names tabs even when toolbar is also missing, because tabs is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
