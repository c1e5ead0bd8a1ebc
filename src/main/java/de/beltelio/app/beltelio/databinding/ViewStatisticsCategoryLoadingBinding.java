/*
 * Wraps the view_statistics_category_loading layout, whose root is a LinearLayout, in a binding
 * that exposes only that root, since bind looks up no children.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ViewStatisticsCategoryLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewStatisticsCategoryLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatisticsCategoryLoadingBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only checks are this explicit null test, which throws
    // despite the @NonNull annotation, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewStatisticsCategoryLoadingBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewStatisticsCategoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsCategoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_statistics_category_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
