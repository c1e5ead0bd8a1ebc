/*
 * Wraps the fragment_recipe_details layout in an object whose fields hold its views, found once by
 * id. The inflate methods inflate the layout and pass the root to bind, which checks the required
 * views in a fixed order and throws a NullPointerException naming the first one missing. Four
 * views are looked up without a check, so each is null when the layout lacks it; callers must test
 * those fields before use. Unlike the other bindings here, the root is kept as a plain View and is
 * never cast, so the layout may use any root type.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.beltelio.presentation.common.gradient.GradientOverlayView;

import de.beltelio.app.beltelio.R;

public final class FragmentRecipeDetailsBinding implements ViewBinding {
  /**
   * Typed as View and never cast, so bind accepts any root view class without a
   * ClassCastException.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Null when the layout has no gradientBottom view; the same holds for gradientTop,
   * imgLandscapeBackground and layoutMain.
   */
  @Nullable
  public final GradientOverlayView gradientBottom;

  @Nullable
  public final GradientOverlayView gradientTop;

  @Nullable
  public final ImageView imgLandscapeBackground;

  @NonNull
  public final ImageView imgRecipeBackground;

  @NonNull
  public final LinearLayout layoutDetailContent;

  /**
   * Found by searching the children rather than taken from the root, and may be null. Code that
   * uses it must handle its absence.
   */
  @Nullable
  public final CoordinatorLayout layoutMain;

  /**
   * Required: if it is missing, bind throws, even when every optional view was found.
   */
  @NonNull
  public final ConstraintLayout layoutRecipeData;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtRecipeCalories;

  @NonNull
  public final TextView txtRecipeDuration;

  @NonNull
  public final TextView txtRecipeFoodType;

  @NonNull
  public final TextView txtRecipeTitle;

  private FragmentRecipeDetailsBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @Nullable GradientOverlayView gradientBottom, @Nullable GradientOverlayView gradientTop,
      @Nullable ImageView imgLandscapeBackground, @NonNull ImageView imgRecipeBackground,
      @NonNull LinearLayout layoutDetailContent, @Nullable CoordinatorLayout layoutMain,
      @NonNull ConstraintLayout layoutRecipeData, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView txtRecipeCalories,
      @NonNull TextView txtRecipeDuration, @NonNull TextView txtRecipeFoodType,
      @NonNull TextView txtRecipeTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.gradientBottom = gradientBottom;
    this.gradientTop = gradientTop;
    this.imgLandscapeBackground = imgLandscapeBackground;
    this.imgRecipeBackground = imgRecipeBackground;
    this.layoutDetailContent = layoutDetailContent;
    this.layoutMain = layoutMain;
    this.layoutRecipeData = layoutRecipeData;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtRecipeCalories = txtRecipeCalories;
    this.txtRecipeDuration = txtRecipeDuration;
    this.txtRecipeFoodType = txtRecipeFoodType;
    this.txtRecipeTitle = txtRecipeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand makes the returned root the layout's
    // own root; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_recipe_details, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view throws here, after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    // The gradients, the landscape background and layoutMain are optional and may be null.
    int id;
    // A failed required lookup breaks to the throw after this block; otherwise the block ends by
    // returning the binding.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // No id assignment and no null check: if the view is absent, the local stays null and
      // binding goes on.
      GradientOverlayView gradientBottom = ViewBindings.findChildViewById(rootView, R.id.gradientBottom);

      GradientOverlayView gradientTop = ViewBindings.findChildViewById(rootView, R.id.gradientTop);

      ImageView imgLandscapeBackground = ViewBindings.findChildViewById(rootView, R.id.imgLandscapeBackground);

      // id is reassigned only before required lookups. The id reported by the throw is therefore
      // always a required one, never an optional view.
      id = R.id.imgRecipeBackground;
      ImageView imgRecipeBackground = ViewBindings.findChildViewById(rootView, R.id.imgRecipeBackground);
      if (imgRecipeBackground == null) {
        break missingId;
      }

      id = R.id.layoutDetailContent;
      LinearLayout layoutDetailContent = ViewBindings.findChildViewById(rootView, R.id.layoutDetailContent);
      if (layoutDetailContent == null) {
        break missingId;
      }

      // As with the gradients, a missing layoutMain is stored as null and does not stop binding.
      CoordinatorLayout layoutMain = ViewBindings.findChildViewById(rootView, R.id.layoutMain);

      id = R.id.layoutRecipeData;
      ConstraintLayout layoutRecipeData = ViewBindings.findChildViewById(rootView, R.id.layoutRecipeData);
      if (layoutRecipeData == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup's generic result is cast to Toolbar at this assignment, so a view of another
      // type under this id throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtRecipeCalories;
      TextView txtRecipeCalories = ViewBindings.findChildViewById(rootView, R.id.txtRecipeCalories);
      if (txtRecipeCalories == null) {
        break missingId;
      }

      id = R.id.txtRecipeDuration;
      TextView txtRecipeDuration = ViewBindings.findChildViewById(rootView, R.id.txtRecipeDuration);
      if (txtRecipeDuration == null) {
        break missingId;
      }

      id = R.id.txtRecipeFoodType;
      TextView txtRecipeFoodType = ViewBindings.findChildViewById(rootView, R.id.txtRecipeFoodType);
      if (txtRecipeFoodType == null) {
        break missingId;
      }

      id = R.id.txtRecipeTitle;
      TextView txtRecipeTitle = ViewBindings.findChildViewById(rootView, R.id.txtRecipeTitle);
      if (txtRecipeTitle == null) {
        break missingId;
      }

      // Each optional view that was not found is passed to the constructor as null.
      return new FragmentRecipeDetailsBinding(rootView, appbar, collapsingToolbar, gradientBottom,
          gradientTop, imgLandscapeBackground, imgRecipeBackground, layoutDetailContent, layoutMain,
          layoutRecipeData, scrollView, toolbar, txtRecipeCalories, txtRecipeDuration,
          txtRecipeFoodType, txtRecipeTitle);
    }
    // getResourceName gives the full resource name of the failed id for the message, or throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
