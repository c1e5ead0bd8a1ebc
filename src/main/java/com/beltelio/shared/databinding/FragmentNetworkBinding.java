/*
 * Holds typed references for the fragment_network layout. Its FrameLayout root contains the same
 * six views, under the same IDs, as the load-status binding: a retry button, an error icon, a
 * progress bar and three text views. Inflation through either overload goes through bind, which
 * checks each child in a fixed order and only then calls the private constructor. Any missing
 * child stops the lookup and raises a NullPointerException carrying that child's resource name.
 * Callers that get an instance can therefore use every field without null checks.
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


public final class FragmentNetworkBinding implements ViewBinding {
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

  private FragmentNetworkBinding(@NonNull FrameLayout rootView, @NonNull Button btnRetry,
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
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to form layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root as the layout's own
    // FrameLayout, which bind and its cast need. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup skip the constructor. id still holds the ID tried last, and
    // that is the one reported below.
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

      return new FragmentNetworkBinding((FrameLayout) rootView, btnRetry, imgIconError,
          progressBarLoading, txtLoading, txtMessageError, txtTitleError);
    }
    // Reached only after a break; getResourceName gives the full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
