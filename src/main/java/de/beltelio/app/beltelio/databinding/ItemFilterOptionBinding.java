/*
 * Wraps the item_filter_option layout, whose root is the only bound view: an
 * AppCompatCheckedTextView exposed both by getRoot and as txtFilter. The inflate methods inflate
 * the layout and hand it to bind. bind does no child lookups, so it has no missing-view path.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ItemFilterOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  @NonNull
  public final AppCompatCheckedTextView txtFilter;

  private ItemFilterOptionBinding(@NonNull AppCompatCheckedTextView rootView,
      @NonNull AppCompatCheckedTextView txtFilter) {
    this.rootView = rootView;
    this.txtFilter = txtFilter;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterOptionBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException whose message is the
    // argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtFilter and rootView end up as the same object; a root of any other view type fails this
    // cast with ClassCastException.
    AppCompatCheckedTextView txtFilter = (AppCompatCheckedTextView) rootView;

    return new ItemFilterOptionBinding((AppCompatCheckedTextView) rootView, txtFilter);
  }
}
