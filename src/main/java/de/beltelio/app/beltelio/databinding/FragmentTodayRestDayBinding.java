/*
 * Wraps fragment_today_rest_day: a ConstraintLayout root with a TitleSubtitleImageBannerView, a
 * ConstraintLayout Flow helper and two MaterialTextViews. inflate produces the tree and calls
 * bind, which looks up the four children in order and stops at the first absent one. The
 * constructor only stores the results, so each public field is set once.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.banner.TitleSubtitleImageBannerView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentTodayRestDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleSubtitleImageBannerView bannerView;

  /**
   * A Flow is a ConstraintLayout helper that positions other views by reference. It is still a
   * View with an id, so it is found like the others.
   */
  @NonNull
  public final Flow flowHeader;

  @NonNull
  public final MaterialTextView txtSeeTimeline;

  @NonNull
  public final MaterialTextView txtTitle;

  private FragmentTodayRestDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleSubtitleImageBannerView bannerView, @NonNull Flow flowHeader,
      @NonNull MaterialTextView txtSeeTimeline, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flowHeader = flowHeader;
    this.txtSeeTimeline = txtSeeTimeline;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayRestDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayRestDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the parent's layout params still
    // apply. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_today_rest_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayRestDayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bannerView;
      // The banner view is cast directly. If the id points at another view type, the cast throws
      // ClassCastException rather than the missing-view error.
      TitleSubtitleImageBannerView bannerView = (TitleSubtitleImageBannerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.flowHeader;
      Flow flowHeader = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowHeader == null) {
        break missingId;
      }

      id = R.id.txtSeeTimeline;
      MaterialTextView txtSeeTimeline = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSeeTimeline == null) {
        break missingId;
      }

      // Last lookup: if only txtTitle is missing, every earlier check has passed and the message
      // names R.id.txtTitle.
      id = R.id.txtTitle;
      MaterialTextView txtTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentTodayRestDayBinding((ConstraintLayout) rootView, bannerView, flowHeader,
          txtSeeTimeline, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
