/*
 * Holds typed references to the views of the fragment_nutrition_stats layout, so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and builds the holder only once
 * all of them are found; otherwise it throws, naming the first missing id. Every reference is
 * final and set once by the private constructor, so an instance can only come from inflate or
 * bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNutritionStatsBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot hands it back so a caller can attach it
   * or return it as the fragment's view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than a child lookup, so it
   * can never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txtBasicZone;

  @NonNull
  public final TextView txtCleanZone;

  @NonNull
  public final TextView txtEncouragementPhrase;

  @NonNull
  public final TextView txtGreenZone;

  @NonNull
  public final TextView txtZone;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  private FragmentNutritionStatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMainContent, @NonNull RecyclerView list,
      @NonNull TextView txtBasicZone, @NonNull TextView txtCleanZone,
      @NonNull TextView txtEncouragementPhrase, @NonNull TextView txtGreenZone,
      @NonNull TextView txtZone, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4) {
    this.rootView = rootView;
    this.layoutMainContent = layoutMainContent;
    this.list = list;
    this.txtBasicZone = txtBasicZone;
    this.txtCleanZone = txtCleanZone;
    this.txtEncouragementPhrase = txtEncouragementPhrase;
    this.txtGreenZone = txtGreenZone;
    this.txtZone = txtZone;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutritionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is
    // always false here and is done by addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nutrition_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutritionStatsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only the root's children, so the root itself is taken by cast;
      // the cast requires the layout's root to be a LinearLayout, or bind throws
      // ClassCastException.
      LinearLayout layoutMainContent = (LinearLayout) rootView;

      // Each id is stored before its lookup so a break reports the right one; the checks run in
      // this order, so if both txtZone and viewLine2 are missing, the message names txtZone.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtBasicZone;
      TextView txtBasicZone = ViewBindings.findChildViewById(rootView, R.id.txtBasicZone);
      if (txtBasicZone == null) {
        break missingId;
      }

      id = R.id.txtCleanZone;
      TextView txtCleanZone = ViewBindings.findChildViewById(rootView, R.id.txtCleanZone);
      if (txtCleanZone == null) {
        break missingId;
      }

      id = R.id.txtEncouragementPhrase;
      TextView txtEncouragementPhrase = ViewBindings.findChildViewById(rootView, R.id.txtEncouragementPhrase);
      if (txtEncouragementPhrase == null) {
        break missingId;
      }

      id = R.id.txtGreenZone;
      TextView txtGreenZone = ViewBindings.findChildViewById(rootView, R.id.txtGreenZone);
      if (txtGreenZone == null) {
        break missingId;
      }

      id = R.id.txtZone;
      TextView txtZone = ViewBindings.findChildViewById(rootView, R.id.txtZone);
      if (txtZone == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, R.id.viewLine1);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, R.id.viewLine2);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, R.id.viewLine3);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewLine4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, R.id.viewLine4);
      if (viewLine4 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, once as rootView
      // and once as layoutMainContent.
      return new FragmentNutritionStatsBinding((LinearLayout) rootView, layoutMainContent, list,
          txtBasicZone, txtCleanZone, txtEncouragementPhrase, txtGreenZone, txtZone, viewLine1,
          viewLine2, viewLine3, viewLine4);
    }
    // Only reached through a break, so id holds the last id assigned; getResourceName turns it
    // into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
