/*
 * Binds the measurement help screen: a toolbar, a content text, a container frame and an optional
 * spacer. Both inflate overloads call bind, which requires three ids and tolerates a missing space
 * view, throwing for the first required id not found. Unlike most sibling bindings here, the root
 * is kept as a plain View, so any root type is accepted.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileHelpMeasureBinding implements ViewBinding {
  /**
   * Kept as View with no cast, so bind never fails on the root's class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout layoutBodyMeasureContainer;

  /**
   * bind passes this through without a null check, so callers must test it before use.
   */
  @Nullable
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtContent;

  private FragmentProfileHelpMeasureBinding(@NonNull View rootView,
      @NonNull FrameLayout layoutBodyMeasureContainer, @Nullable Space space,
      @NonNull Toolbar toolbar, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.layoutBodyMeasureContainer = layoutBodyMeasureContainer;
    this.space = space;
    this.toolbar = toolbar;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileHelpMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHelpMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_help_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHelpMeasureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; if both the container and the toolbar are absent, the
      // error names layoutBodyMeasureContainer.
      FrameLayout layoutBodyMeasureContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBodyMeasureContainer);
      if (layoutBodyMeasureContainer == null) {
        id = R.id.layoutBodyMeasureContainer;
        break missingId;
      }

      // Not present in every layout variant, so it may be null.
      Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space);

      // Checked after space, so an absent space never affects which missing id is reported.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView txtContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtContent);
      if (txtContent == null) {
        id = R.id.txtContent;
        break missingId;
      }

      // Passed uncast, matching the View type of the rootView field.
      return new FragmentProfileHelpMeasureBinding(rootView, layoutBodyMeasureContainer, space,
          toolbar, txtContent);
    }
    // getResourceName yields the full package:type/entry name for the id that triggered the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
