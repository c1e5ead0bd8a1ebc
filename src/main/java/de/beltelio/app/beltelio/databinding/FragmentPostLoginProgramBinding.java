/*
 * Binds the fragment_post_login_program layout, whose root is a FrameLayout, to typed fields, two
 * of which are nested bindings for included layouts. inflate creates the view hierarchy and hands
 * it to bind. bind looks up each required child in a fixed order, wraps the two include roots in
 * their own binding classes, and only then casts the root and constructs the instance. The first
 * absent view ends the search with a NullPointerException naming it.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginProgramBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; bind performs the one cast when
   * the binding is created.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOtherPrograms;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the binding object of the included layout rather than a view, so that layout's children
   * are reached through it and not through this class.
   */
  @NonNull
  public final IncludeNoNetworkBinding includeNoNetwork;

  @NonNull
  public final IncludePostLoginProgramBinding includePostLoginProgram;

  @NonNull
  public final FrameLayout layoutProgramContainer;

  @NonNull
  public final ProgressBar progressBarLoading;

  private FragmentPostLoginProgramBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOtherPrograms, @NonNull LinearLayout contentLayout,
      @NonNull IncludeNoNetworkBinding includeNoNetwork,
      @NonNull IncludePostLoginProgramBinding includePostLoginProgram,
      @NonNull FrameLayout layoutProgramContainer, @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.btnOtherPrograms = btnOtherPrograms;
    this.contentLayout = contentLayout;
    this.includeNoNetwork = includeNoNetwork;
    this.includePostLoginProgram = includePostLoginProgram;
    this.layoutProgramContainer = layoutProgramContainer;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach=false lets the inflater build the root's layout params from parent,
   * while the explicit addView keeps attaching optional; attachToParent=true with a null parent
   * fails at addView.
   */
  @NonNull
  public static FragmentPostLoginProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_login_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginProgramBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btnOtherPrograms;
      Button btnOtherPrograms = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherPrograms == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.includeNoNetwork;
      // Found as a plain View because only its presence is checked here;
      // IncludeNoNetworkBinding.bind is given this view as its own root and resolves its children
      // from there.
      View includeNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (includeNoNetwork == null) {
        break missingId;
      }
      IncludeNoNetworkBinding binding_includeNoNetwork = IncludeNoNetworkBinding.bind(includeNoNetwork);

      id = R.id.includePostLoginProgram;
      View includePostLoginProgram = ViewBindings.findChildViewById(rootView, id);
      if (includePostLoginProgram == null) {
        break missingId;
      }
      IncludePostLoginProgramBinding binding_includePostLoginProgram = IncludePostLoginProgramBinding.bind(includePostLoginProgram);

      id = R.id.layoutProgramContainer;
      FrameLayout layoutProgramContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramContainer == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a FrameLayout shows
      // up as ClassCastException rather than as the missing-view message.
      return new FragmentPostLoginProgramBinding((FrameLayout) rootView, btnOtherPrograms,
          contentLayout, binding_includeNoNetwork, binding_includePostLoginProgram,
          layoutProgramContainer, progressBarLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
