/*
 * Wraps the item_filter_option_legacy layout, whose root is a single TextView that serves both as
 * the root and as txtOption. Both inflate overloads end in bind, which null-checks the view and
 * casts it; no child lookup happens.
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

public final class ItemFilterOptionLegacyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtOption;

  private ItemFilterOptionLegacyBinding(@NonNull TextView rootView, @NonNull TextView txtOption) {
    this.rootView = rootView;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterOptionLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterOptionLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_option_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterOptionLegacyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a view of another type fails here with ClassCastException.
    TextView txtOption = (TextView) rootView;

    return new ItemFilterOptionLegacyBinding((TextView) rootView, txtOption);
  }
}
