/*
 * Exposes the title and subtitle text views of the include_chart_header layout, whose root is a
 * LinearLayout. Whether the caller inflates the layout or already holds an inflated or included
 * root, bind does the same two ID lookups, subtitle first, and builds the holder only when both
 * exist; otherwise it throws NullPointerException naming the first missing ID.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class IncludeChartHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtChartSubtitle;

  public final TextView txtChartTitle;

  private IncludeChartHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtChartSubtitle, @NonNull TextView txtChartTitle) {
    this.rootView = rootView;
    this.txtChartSubtitle = txtChartSubtitle;
    this.txtChartTitle = txtChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChartHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so bind receives the header root; the explicit addView then
    // attaches it when requested.
    View root = inflater.inflate(R.layout.include_chart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChartHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Subtitle is looked up before title, so a layout missing both reports txtChartSubtitle.
      id = R.id.txtChartSubtitle;
      TextView txtChartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChartSubtitle == null) {
        break missingId;
      }

      id = R.id.txtChartTitle;
      TextView txtChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChartTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type fails with ClassCastException.
      return new IncludeChartHeaderBinding((LinearLayout) rootView, txtChartSubtitle, txtChartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
