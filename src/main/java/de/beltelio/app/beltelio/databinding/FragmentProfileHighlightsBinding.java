/*
 * Binds the highlights section of the profile, whose root is a LinearLayout, to a card, a content
 * layout and an empty state. Both inflate overloads hand the inflated root to bind. bind looks up
 * thirteen views in a fixed order and wraps four included placeholder items, each in its own
 * ItemProfileHighlightBinding. Only the card id comes from the imported shared R; the layout and
 * every other id are named through the app's R in full. The first missing view ends the search
 * with a NullPointerException naming it, and otherwise every field is set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beltelio.shared.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileHighlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the shared module's id rather than the app's.
   */
  @NonNull
  public final CardView cardView;

  /**
   * ConstraintLayout helpers: groupContent and groupEmpty each set the visibility of their member
   * views together, and guideline positions constrained views; these are bound like other views.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * Four separate bindings over the same included item layout; each wraps a different included
   * root, so their child views do not overlap.
   */
  @NonNull
  public final ItemProfileHighlightBinding includeHighlightPlaceholder1;

  @NonNull
  public final ItemProfileHighlightBinding includeHighlightPlaceholder2;

  @NonNull
  public final ItemProfileHighlightBinding includeHighlightPlaceholder3;

  @NonNull
  public final ItemProfileHighlightBinding includeHighlightPlaceholder4;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView txtEmptySubtitle;

  @NonNull
  public final TextView txtEmptyTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that bind, after checking all thirteen lookups, is the only creator.
   */
  private FragmentProfileHighlightsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull Group groupContent, @NonNull Group groupEmpty,
      @NonNull Guideline guideline, @NonNull ImageView imgEmpty,
      @NonNull ItemProfileHighlightBinding includeHighlightPlaceholder1,
      @NonNull ItemProfileHighlightBinding includeHighlightPlaceholder2,
      @NonNull ItemProfileHighlightBinding includeHighlightPlaceholder3,
      @NonNull ItemProfileHighlightBinding includeHighlightPlaceholder4,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView txtEmptySubtitle,
      @NonNull TextView txtEmptyTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupContent = groupContent;
    this.groupEmpty = groupEmpty;
    this.guideline = guideline;
    this.imgEmpty = imgEmpty;
    this.includeHighlightPlaceholder1 = includeHighlightPlaceholder1;
    this.includeHighlightPlaceholder2 = includeHighlightPlaceholder2;
    this.includeHighlightPlaceholder3 = includeHighlightPlaceholder3;
    this.includeHighlightPlaceholder4 = includeHighlightPlaceholder4;
    this.layoutContent = layoutContent;
    this.txtEmptySubtitle = txtEmptySubtitle;
    this.txtEmptyTitle = txtEmptyTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R in this file is com.beltelio.shared.R, so the app's own layout and ids are named in full.
    View root = inflater.inflate(de.beltelio.app.beltelio.R.layout.fragment_profile_highlights, parent, false);
    // Attaching is done by hand after an unattached inflate; this needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileHighlightsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null; the break leaves id naming it and skips every later view.
    missingId: {
      // This is the only lookup using the imported com.beltelio.shared.R; the ones below use the
      // app's R, named in full.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.groupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // Placeholders are found as plain views and then bound one by one. Example: if placeholder 3
      // is missing, bindings for 1 and 2 have already been built but are dropped when bind throws.
      id = de.beltelio.app.beltelio.R.id.includeHighlightPlaceholder1;
      View includeHighlightPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (includeHighlightPlaceholder1 == null) {
        break missingId;
      }
      ItemProfileHighlightBinding binding_includeHighlightPlaceholder1 = ItemProfileHighlightBinding.bind(includeHighlightPlaceholder1);

      id = de.beltelio.app.beltelio.R.id.includeHighlightPlaceholder2;
      View includeHighlightPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (includeHighlightPlaceholder2 == null) {
        break missingId;
      }
      ItemProfileHighlightBinding binding_includeHighlightPlaceholder2 = ItemProfileHighlightBinding.bind(includeHighlightPlaceholder2);

      id = de.beltelio.app.beltelio.R.id.includeHighlightPlaceholder3;
      View includeHighlightPlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (includeHighlightPlaceholder3 == null) {
        break missingId;
      }
      ItemProfileHighlightBinding binding_includeHighlightPlaceholder3 = ItemProfileHighlightBinding.bind(includeHighlightPlaceholder3);

      id = de.beltelio.app.beltelio.R.id.includeHighlightPlaceholder4;
      View includeHighlightPlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (includeHighlightPlaceholder4 == null) {
        break missingId;
      }
      ItemProfileHighlightBinding binding_includeHighlightPlaceholder4 = ItemProfileHighlightBinding.bind(includeHighlightPlaceholder4);

      id = de.beltelio.app.beltelio.R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtEmptySubtitle;
      TextView txtEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptySubtitle == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      id = de.beltelio.app.beltelio.R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProfileHighlightsBinding((LinearLayout) rootView, cardView, groupContent,
          groupEmpty, guideline, imgEmpty, binding_includeHighlightPlaceholder1,
          binding_includeHighlightPlaceholder2, binding_includeHighlightPlaceholder3,
          binding_includeHighlightPlaceholder4, layoutContent, txtEmptySubtitle, txtEmptyTitle,
          txtTitle);
    }
    // getResourceName works for an id from either R class, so the message names the shared card id
    // and app ids alike, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
