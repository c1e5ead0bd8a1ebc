/*
 * Binds a layout whose root may be any View, exposing a FrameLayout container and a text view
 * found beneath it. inflate builds R.layout.legacy_fragment_profile_help_measure and passes the
 * result to bind, and bind can also be called on an existing tree. The root is kept as a plain
 * View, so unlike the card bindings no cast of the root can fail here; the only failure is a
 * missing child.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class LegacyFragmentProfileHelpMeasureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout layoutBodyMeasureContainer;

  @NonNull
  public final TextView txtContent;

  private LegacyFragmentProfileHelpMeasureBinding(@NonNull View rootView,
      @NonNull FrameLayout layoutBodyMeasureContainer, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.layoutBodyMeasureContainer = layoutBodyMeasureContainer;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyFragmentProfileHelpMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyFragmentProfileHelpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; addView below
    // attaches, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.legacy_fragment_profile_help_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyFragmentProfileHelpMeasureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is looked up before the text view, so if both are absent the error names
      // layoutBodyMeasureContainer.
      id = R.id.layoutBodyMeasureContainer;
      FrameLayout layoutBodyMeasureContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBodyMeasureContainer == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      return new LegacyFragmentProfileHelpMeasureBinding(rootView, layoutBodyMeasureContainer,
          txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
