/*
 * Wraps an inflated tv_card_icon layout, whose root is a LinearLayout, and holds a typed reference
 * to its imgMain image. Both inflate overloads inflate the layout and pass its root to bind.
 * Callers that already have the inflated view can call bind directly.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvCardIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMain;

  private TvCardIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMain) {
    this.rootView = rootView;
    this.imgMain = imgMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCardIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCardIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.tv_card_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCardIconBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imgMain;
      ImageView imgMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after imgMain is found, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new TvCardIconBinding((LinearLayout) rootView, imgMain);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
