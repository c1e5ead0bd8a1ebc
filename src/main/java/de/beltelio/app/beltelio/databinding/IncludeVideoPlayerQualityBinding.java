/*
 * Binds the include_video_player_quality layout. inflate creates it and passes the root to bind,
 * which takes the root itself as layoutMain, looks up three child views and builds the binding
 * through the private constructor. A missing child makes bind throw a NullPointerException naming
 * the absent ID.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.beltelio.app.beltelio.R;

public final class IncludeVideoPlayerQualityBinding implements ViewBinding {
  /**
   * rootView and layoutMain refer to the same FrameLayout object, since bind derives both from the
   * one root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout layoutQualityList;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final MaterialCardView viewBackground;

  private IncludeVideoPlayerQualityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutMain, @NonNull LinearLayout layoutQualityList,
      @NonNull TextView txtQuality, @NonNull MaterialCardView viewBackground) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.layoutQualityList = layoutQualityList;
    this.txtQuality = txtQuality;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerQualityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutMain is the root itself, so it is cast rather than looked up, because
      // findChildViewById searches only beneath the root. A root of another type throws
      // ClassCastException here, before any child lookup.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = de.beltelio.app.beltelio.R.id.layoutQualityList;
      LinearLayout layoutQualityList = ViewBindings.findChildViewById(rootView, id);
      if (layoutQualityList == null) {
        break missingId;
      }

      id = R.id.txtQuality;
      TextView txtQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtQuality == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.viewBackground;
      MaterialCardView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new IncludeVideoPlayerQualityBinding((FrameLayout) rootView, layoutMain,
          layoutQualityList, txtQuality, viewBackground);
    }
    // id still holds the ID whose lookup failed, for example R.id.txtQuality when only that view
    // is missing, and getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeVideoPlayerQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below via addView so that bind
    // gets the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_video_player_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
