/*
 * Binds the fragment_onboarding layout to its login and next buttons, circle indicator, logo image
 * and ViewPager. Its root is kept as a plain View and is never cast, so bind accepts any root
 * type. inflate creates the tree and calls bind. bind returns a holder only when all five children
 * are found beneath the root, and otherwise throws naming the first missing id.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltelio.presentation.common.CircleViewIndicator;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Stored without a cast, so getRoot returns View and callers that need the concrete layout type
   * must cast it themselves.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CircleViewIndicator circleViewIndicator;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ViewPager viewPager;

  private FragmentOnboardingBinding(@NonNull View rootView, @NonNull Button btnLogin,
      @NonNull Button btnNext, @NonNull CircleViewIndicator circleViewIndicator,
      @NonNull ImageView imgLogo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnNext = btnNext;
    this.circleViewIndicator = circleViewIndicator;
    this.imgLogo = imgLogo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before bind, so the root is already in parent when the lookups run; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of checks decides the reported id: with btnNext and imgLogo both absent, the
      // message names btnNext.
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circleViewIndicator;
      CircleViewIndicator circleViewIndicator = ViewBindings.findChildViewById(rootView, R.id.circleViewIndicator);
      if (circleViewIndicator == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.imgLogo);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed as-is; since findChildViewById looks only below it, the root must be a
      // ViewGroup for any lookup to succeed.
      return new FragmentOnboardingBinding(rootView, btnLogin, btnNext, circleViewIndicator, imgLogo,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
