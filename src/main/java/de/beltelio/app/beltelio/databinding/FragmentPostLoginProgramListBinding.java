/*
 * Maps the fragment_post_login_program_list layout onto typed fields: a ViewPager with a
 * CircleViewIndicator, a content area, a loading bar, and an included no-network layout held as
 * its own binding. Both inflate variants create the hierarchy and delegate to bind. bind checks
 * the five children one after another and builds the instance once all of them are present.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltelio.presentation.common.CircleViewIndicator;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPostLoginProgramListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The assignment in bind casts the found view to CircleViewIndicator, so a view of another type
   * under this id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleViewIndicator circleViewIndicator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IncludeNoNetworkBinding includeNoNetwork;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPostLoginProgramListBinding(@NonNull FrameLayout rootView,
      @NonNull CircleViewIndicator circleViewIndicator, @NonNull LinearLayout contentLayout,
      @NonNull IncludeNoNetworkBinding includeNoNetwork, @NonNull ProgressBar progressBarLoading,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circleViewIndicator = circleViewIndicator;
    this.contentLayout = contentLayout;
    this.includeNoNetwork = includeNoNetwork;
    this.progressBarLoading = progressBarLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostLoginProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates to bind after inflation, so a layout missing any required child fails here with the
   * same NullPointerException that bind throws.
   */
  @NonNull
  public static FragmentPostLoginProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_login_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostLoginProgramListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run in field order, and id holds the one last tried, which is what the message
    // reports after a break.
    missingId: {
      id = R.id.circleViewIndicator;
      CircleViewIndicator circleViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleViewIndicator == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.includeNoNetwork;
      View includeNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (includeNoNetwork == null) {
        break missingId;
      }
      // Wraps the included layout's root in IncludeNoNetworkBinding so callers reach its children
      // through includeNoNetwork.
      IncludeNoNetworkBinding binding_includeNoNetwork = IncludeNoNetworkBinding.bind(includeNoNetwork);

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all lookups, so the cast is the last step
      // that can fail.
      return new FragmentPostLoginProgramListBinding((FrameLayout) rootView, circleViewIndicator,
          contentLayout, binding_includeNoNetwork, progressBarLoading, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
