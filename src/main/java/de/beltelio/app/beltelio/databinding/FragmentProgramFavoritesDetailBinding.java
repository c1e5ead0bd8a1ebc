/*
 * Wraps an inflated program favorites detail layout and gives typed access to the views inside it.
 * Both inflate overloads inflate the layout and hand the result to bind, the only place an
 * instance is built. bind looks up each view by id among the root's descendants. If a required
 * view is absent, it throws and names that id; an absent optional view is stored as null. One
 * field is the root view itself, and one holds a nested binding built from an included view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProgramFavoritesDetailBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot; bind also stores this same object in
   * layoutMyFavoritesRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnStartProgram;

  /**
   * May be null: bind stores whatever the lookup returns without checking, so callers must
   * null-check this field, and likewise layoutBackground, layoutProgramAccentColor,
   * nestedScrollContainer, scrollView, viewOverlay and viewToolbarBackground.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Built by binding the view found under include_program_favorites; bind throws before reaching
   * this if that view is absent.
   */
  @NonNull
  public final IncludeProgramFavoritesDetailsBinding includeProgramFavorites;

  @Nullable
  public final ConstraintLayout layoutBackground;

  /**
   * Not a separate lookup: bind passes rootView for this parameter, so this and getRoot() return
   * the same object.
   */
  @NonNull
  public final View layoutMyFavoritesRoot;

  @Nullable
  public final LinearLayout layoutProgramAccentColor;

  @Nullable
  public final NestedScrollView nestedScrollContainer;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtErrorStartProgram;

  @Nullable
  public final View viewOverlay;

  @Nullable
  public final View viewToolbarBackground;

  /**
   * Private, so instances come only from bind, after every required view has passed its null
   * check.
   */
  private FragmentProgramFavoritesDetailBinding(@NonNull View rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnStartProgram, @Nullable CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView imgBackground, @NonNull ImageView imgTitle,
      @NonNull IncludeProgramFavoritesDetailsBinding includeProgramFavorites,
      @Nullable ConstraintLayout layoutBackground, @NonNull View layoutMyFavoritesRoot,
      @Nullable LinearLayout layoutProgramAccentColor, @Nullable NestedScrollView nestedScrollContainer,
      @Nullable NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView txtDuration,
      @NonNull TextView txtErrorStartProgram, @Nullable View viewOverlay,
      @Nullable View viewToolbarBackground) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnStartProgram = btnStartProgram;
    this.collapsingToolbar = collapsingToolbar;
    this.imgBackground = imgBackground;
    this.imgTitle = imgTitle;
    this.includeProgramFavorites = includeProgramFavorites;
    this.layoutBackground = layoutBackground;
    this.layoutMyFavoritesRoot = layoutMyFavoritesRoot;
    this.layoutProgramAccentColor = layoutProgramAccentColor;
    this.nestedScrollContainer = nestedScrollContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtDuration = txtDuration;
    this.txtErrorStartProgram = txtErrorStartProgram;
    this.viewOverlay = viewOverlay;
    this.viewToolbarBackground = viewToolbarBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramFavoritesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes cannot be turned into layout
    // params and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramFavoritesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it can supply layout params from the
    // root's attributes, while attaching is done by hand below; if attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_program_favorites_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramFavoritesDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break leaves this block and skips the return, landing on the throw; only a run with
    // every required view found reaches the constructor call.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ((AppBarLayout) ViewBindings.findChildViewById(rootView, id));
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnStartProgram;
      Button btnStartProgram = ((Button) ViewBindings.findChildViewById(rootView, id));
      if (btnStartProgram == null) {
        break missingId;
      }

      // Optional: no null check, so a missing collapsing toolbar yields a null field rather than
      // an exception.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.imgBackground;
      ImageView imgBackground = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.include_program_favorites;
      View include_program_favorites = ViewBindings.findChildViewById(rootView, id);
      if (include_program_favorites == null) {
        break missingId;
      }
      // Reached only once the included view is known to be non-null; the nested binding is built
      // from it.
      IncludeProgramFavoritesDetailsBinding includeProgramFavorites = IncludeProgramFavoritesDetailsBinding.bind(include_program_favorites);

      id = R.id.layoutBackground;
      ConstraintLayout layoutBackground = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.layoutProgramAccentColor;
      LinearLayout layoutProgramAccentColor = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));


      id = R.id.nested_scroll_container;
      NestedScrollView nestedScrollContainer = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));


      id = R.id.scrollView;
      NestedScrollView scrollView = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));


      id = R.id.toolbar;
      Toolbar toolbar = ((Toolbar) ViewBindings.findChildViewById(rootView, id));
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtErrorStartProgram;
      TextView txtErrorStartProgram = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (txtErrorStartProgram == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);


      id = R.id.viewToolbarBackground;
      View viewToolbarBackground = ViewBindings.findChildViewById(rootView, id);


      // rootView appears twice: once as the root and once in the layoutMyFavoritesRoot position.
      return new FragmentProgramFavoritesDetailBinding(rootView, appbar, btnStartProgram,
          collapsingToolbar, imgBackground, imgTitle, includeProgramFavorites, layoutBackground,
          rootView, layoutProgramAccentColor, nestedScrollContainer, scrollView, toolbar,
          txtDuration, txtErrorStartProgram, viewOverlay, viewToolbarBackground);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form. For example, a
    // missing toolbar gives a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
