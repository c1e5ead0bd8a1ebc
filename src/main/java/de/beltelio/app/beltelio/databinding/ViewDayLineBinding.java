/*
 * Binds the view_day_line layout, a FrameLayout root containing one plain View found by the id
 * viewDayLine. The inflate overloads inflate the layout and then call bind, which looks the view
 * up. If the view is absent, bind throws a NullPointerException naming the id, so a returned
 * binding always has both fields set.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ViewDayLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field is typed only as View, so callers get no subtype-specific methods without casting.
   */
  @NonNull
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
    // Inflation never attaches. When attachToParent is true the root is added afterwards, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.view_day_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDayLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.viewDayLine;
      View viewDayLine = rootView.findViewById(id);
      if (viewDayLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewDayLineBinding((FrameLayout) rootView, viewDayLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
