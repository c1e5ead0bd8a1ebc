/*
 * Exposes the profile image and user name text of the tv_menu_header layout under a LinearLayout
 * root. Inflation, optional attaching and binding run in that order: bind looks up the image, then
 * the name, and creates the holder only if both are present, otherwise throwing
 * NullPointerException for the first missing ID.
 */
package com.beltelio.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltelio.shared.R;


public final class TvMenuHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imgProfile;

  public final TextView txtUserName;

  private TvMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProfile,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because it is used directly in addView
    // below.
    View root = inflater.inflate(R.layout.tv_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvMenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgProfile is checked first, so if both views are absent the error names imgProfile.
      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // A non-LinearLayout root would fail this cast with ClassCastException after both lookups
      // succeeded.
      return new TvMenuHeaderBinding((LinearLayout) rootView, imgProfile, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
