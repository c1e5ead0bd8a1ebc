/*
 * Binds the fragment_dashboard_discount_promotion layout, whose root element is itself a
 * TitleBannerView. For that reason bind performs no child lookups, and the one public field and
 * getRoot refer to the same view. The inflate overloads follow the usual inflate-then-bind path.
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

public final class FragmentDashboardDiscountPromotionBinding implements ViewBinding {
  @NonNull
  private final TitleBannerView rootView;

  @NonNull
  public final TitleBannerView bannerView;

  private FragmentDashboardDiscountPromotionBinding(@NonNull TitleBannerView rootView,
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
  public static FragmentDashboardDiscountPromotionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardDiscountPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below so that bind receives the
    // banner itself.
    View root = inflater.inflate(R.layout.fragment_dashboard_discount_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardDiscountPromotionBinding bind(@NonNull View rootView) {
    // Explicit null check so a null argument fails here with the message rootView. No resource
    // name can be reported because nothing is looked up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TitleBannerView. The same reference fills
    // both rootView and bannerView.
    TitleBannerView bannerView = (TitleBannerView) rootView;

    return new FragmentDashboardDiscountPromotionBinding((TitleBannerView) rootView, bannerView);
  }
}
