/*
 * Binds the fragment_nutrition_swipe_tab layout, whose root is a FrameLayout, to its start button,
 * circle indicator, ViewPager and Toolbar. inflate creates the tree and calls bind, which finds
 * the four children by id and returns a holder, or throws naming the first id it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.beltelio.presentation.common.CircleViewIndicator;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionSwipeTabBinding implements ViewBinding {
  /**
   * Held only to serve getRoot; bind casts it to FrameLayout, so a root of another type fails
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnStartNutrition;

  @NonNull
  public final CircleViewIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNutritionSwipeTabBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnStartNutrition, @NonNull CircleViewIndicator indicator,
      @NonNull ViewPager pager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnStartNutrition = btnStartNutrition;
    this.indicator = indicator;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionSwipeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, for callers that add it to a parent themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionSwipeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_nutrition_swipe_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionSwipeTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go button, indicator, pager, toolbar; if both pager and toolbar are missing, pager
      // is the one reported.
      id = R.id.btnStartNutrition;
      Button btnStartNutrition = ViewBindings.findChildViewById(rootView, R.id.btnStartNutrition);
      if (btnStartNutrition == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleViewIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentNutritionSwipeTabBinding((FrameLayout) rootView, btnStartNutrition,
          indicator, pager, toolbar);
    }
    // Converts the recorded id into its resource name, so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
