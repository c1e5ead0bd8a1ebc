/*
 * Wraps the view_day_line layout, a FrameLayout root with a single child View. bind finds that
 * child by ID and builds the holder, or throws NullPointerException naming the ID; the inflate
 * overloads inflate detached and optionally attach before calling bind.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class ViewDayLineBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View viewDayLine;

  private ViewDayLineBinding(@NonNull FrameLayout rootView, @NonNull View viewDayLine) {
    this.rootView = rootView;
    this.viewDayLine = viewDayLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDayLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is a separate step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_day_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewDayLine;
      // The child is kept as a plain View, so any view class carrying the viewDayLine ID satisfies
      // the lookup.
      View viewDayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDayLine == null) {
        break missingId;
      }

      return new ViewDayLineBinding((FrameLayout) rootView, viewDayLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
