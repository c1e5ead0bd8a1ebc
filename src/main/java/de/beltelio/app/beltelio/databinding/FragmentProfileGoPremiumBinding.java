/*
 * Binds a layout whose single view is its root, a TitleBannerView. bind does no child lookup, so
 * bannerView and getRoot return the same object.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.banner.TitleBannerView;

import de.beltelio.app.beltelio.R;

public final class FragmentProfileGoPremiumBinding implements ViewBinding {
  @NonNull
  private final TitleBannerView rootView;

  @NonNull
  public final TitleBannerView bannerView;

  private FragmentProfileGoPremiumBinding(@NonNull TitleBannerView rootView,
      @NonNull TitleBannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public TitleBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params; attaching with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_profile_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileGoPremiumBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException labelled rootView before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the banner; a ClassCastException results if the inflated root is another
    // view type.
    TitleBannerView bannerView = (TitleBannerView) rootView;

    return new FragmentProfileGoPremiumBinding((TitleBannerView) rootView, bannerView);
  }
}
