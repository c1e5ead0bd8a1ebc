/*
 * Binds the activity_post_login layout, a FrameLayout root with a fragment container, a
 * CropImageView background and a toolbar. inflate builds the views and delegates to bind, which
 * requires all three children. bind throws with the name of the first child it cannot find,
 * checking fragmentContainer, then imgBackground, then toolbar.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.presentation.common.CropImageView;

import de.beltelio.app.beltelio.R;

public final class ActivityPostLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CropImageView imgBackground;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPostLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull CropImageView imgBackground,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgBackground = imgBackground;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so root is the layout's top view rather than the parent. Then add
    // it manually if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_post_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // A break leaves id holding the last id tried, so the message names the first child found
    // missing.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      // Typed as CropImageView, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      CropImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityPostLoginBinding((FrameLayout) rootView, fragmentContainer, imgBackground,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
