/*
 * Binds the language picker views of the video player: a list container, a language text, a card
 * background, and the root frame. inflate hands the new root to bind just as the other bindings
 * do. Unlike the other fields, layoutMain is not looked up: bind takes it from the root itself, so
 * layoutMain and getRoot() return the same FrameLayout.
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

import com.google.android.material.card.MaterialCardView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeVideoPlayerLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutLanguageList;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final MaterialCardView viewBackground;

  /**
   * Private, so instances come only from bind once the three looked-up views exist.
   */
  private IncludeVideoPlayerLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutLanguageList, @NonNull FrameLayout layoutMain,
      @NonNull TextView txtLanguage, @NonNull MaterialCardView viewBackground) {
    this.rootView = rootView;
    this.layoutLanguageList = layoutLanguageList;
    this.layoutMain = layoutMain;
    this.txtLanguage = txtLanguage;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVideoPlayerLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoPlayerLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the FrameLayout root is returned. That root becomes both rootView
    // and layoutMain.
    View root = inflater.inflate(R.layout.include_video_player_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must be a FrameLayout. Its children must carry the three looked-up ids.
   */
  @NonNull
  public static IncludeVideoPlayerLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_language_list;
      LinearLayout layoutLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguageList == null) {
        break missingId;
      }

      // The root serves as layoutMain, so there is no lookup or null check, and its id is never
      // reported missing. This cast runs before the remaining lookups, so a root that is not a
      // FrameLayout fails with ClassCastException before txtLanguage is checked.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.view_background;
      MaterialCardView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as layoutMain.
      return new IncludeVideoPlayerLanguageBinding((FrameLayout) rootView, layoutLanguageList,
          layoutMain, txtLanguage, viewBackground);
    }
    // Names the id of the failed lookup: layout_language_list, txtLanguage or view_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
