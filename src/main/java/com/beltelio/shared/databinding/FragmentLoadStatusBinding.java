/*
 * Binds the fragment_load_status layout to typed fields: a FrameLayout root holding a retry
 * button, an error icon, a progress bar and three text views. Both inflate overloads end in bind,
 * and bind can also be called directly on a root inflated elsewhere. bind finds every child before
 * the private constructor runs, so no instance ever holds a null field. If the layout lacks any of
 * the six IDs, bind throws a NullPointerException naming that ID instead. getRoot returns the root
 * for use as the fragment's view.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class FragmentLoadStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgIconError;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final TextView txtMessageError;

  @NonNull
  public final TextView txtTitleError;

  private FragmentLoadStatusBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView imgIconError, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView txtLoading, @NonNull TextView txtMessageError,
      @NonNull TextView txtTitleError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imgIconError = imgIconError;
    this.progressBarLoading = progressBarLoading;
    this.txtLoading = txtLoading;
    this.txtMessageError = txtMessageError;
    this.txtTitleError = txtTitleError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root rather than
    // parent. parent, when given, only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_load_status, parent, false);
    if (attachToParent) {
      // With a null parent this throws a NullPointerException, so attachToParent set to true needs
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each step writes its ID into id before the lookup, so breaking out of this block leaves id
    // at the first absent view. For example, with btnRetry found and imgIconError absent, the
    // message names imgIconError.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imgIconError;
      ImageView imgIconError = ViewBindings.findChildViewById(rootView, id);
      if (imgIconError == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.txtMessageError;
      TextView txtMessageError = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageError == null) {
        break missingId;
      }

      id = R.id.txtTitleError;
      TextView txtTitleError = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleError == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every child was
      // found.
      return new FragmentLoadStatusBinding((FrameLayout) rootView, btnRetry, imgIconError,
          progressBarLoading, txtLoading, txtMessageError, txtTitleError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
