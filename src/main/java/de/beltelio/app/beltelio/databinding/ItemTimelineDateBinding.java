/*
 * Wraps item_timeline_date, a layout that is a single TextView, exposed as both the root and
 * txtTitle. inflate passes the new view to bind, which checks for null and casts.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ItemTimelineDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private ItemTimelineDateBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching, if requested, happens through
    // addView below.
    View root = inflater.inflate(R.layout.item_timeline_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineDateBinding bind(@NonNull View rootView) {
    // Needed because the cast below accepts null and no lookup follows that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; another root type throws ClassCastException.
    TextView txtTitle = (TextView) rootView;

    return new ItemTimelineDateBinding((TextView) rootView, txtTitle);
  }
}
