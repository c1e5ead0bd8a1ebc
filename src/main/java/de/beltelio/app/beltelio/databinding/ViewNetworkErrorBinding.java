/*
 * Wraps the view_network_error layout, whose root is a FallbackView. No child lookups happen:
 * layoutNoInternet is the root itself, so it and getRoot() always return the same object. inflate
 * produces the tree, optionally attaches it to parent, and then passes the root to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.FallbackView;

import de.beltelio.app.beltelio.R;

public final class ViewNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final FallbackView rootView;

  @NonNull
  public final FallbackView layoutNoInternet;

  private ViewNetworkErrorBinding(@NonNull FallbackView rootView,
      @NonNull FallbackView layoutNoInternet) {
    this.rootView = rootView;
    this.layoutNoInternet = layoutNoInternet;
  }

  @Override
  @NonNull
  public FallbackView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is used for addView below and must be non-null.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorBinding bind(@NonNull View rootView) {
    // Rejects a null view with an exception naming the argument, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FallbackView; there is no missing-id path
    // here.
    FallbackView layoutNoInternet = (FallbackView) rootView;

    return new ViewNetworkErrorBinding((FallbackView) rootView, layoutNoInternet);
  }
}
