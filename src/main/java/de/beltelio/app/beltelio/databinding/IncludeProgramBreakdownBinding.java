/*
 * Binds a workout breakdown layout whose LinearLayout root holds four plain views, circle1 to
 * circle4, and four text views, with the root exposed again as layoutWorkoutBreakdown. Both
 * inflate overloads end in bind, which looks up the eight children in order and either returns a
 * fully populated binding or throws a NullPointerException naming the first missing child.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeProgramBreakdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id is accepted and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final View circle3;

  @NonNull
  public final View circle4;

  @NonNull
  public final LinearLayout layoutWorkoutBreakdown;

  @NonNull
  public final TextView txtCardio;

  @NonNull
  public final TextView txtCoordination;

  @NonNull
  public final TextView txtMobility;

  @NonNull
  public final TextView txtStrength;

  private IncludeProgramBreakdownBinding(@NonNull LinearLayout rootView, @NonNull View circle1,
      @NonNull View circle2, @NonNull View circle3, @NonNull View circle4,
      @NonNull LinearLayout layoutWorkoutBreakdown, @NonNull TextView txtCardio,
      @NonNull TextView txtCoordination, @NonNull TextView txtMobility,
      @NonNull TextView txtStrength) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.layoutWorkoutBreakdown = layoutWorkoutBreakdown;
    this.txtCardio = txtCardio;
    this.txtCoordination = txtCoordination;
    this.txtMobility = txtMobility;
    this.txtStrength = txtStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgramBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgramBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only gives the root matching layout params; the add below runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_program_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgramBreakdownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The recorded id drives the error message. With circle2 and txtStrength both missing, the
      // block breaks at circle2 and only that name is reported.
      id = R.id.circle1;
      View circle1 = ViewBindings.findChildViewById(rootView, R.id.circle1);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      View circle2 = ViewBindings.findChildViewById(rootView, R.id.circle2);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      View circle3 = ViewBindings.findChildViewById(rootView, R.id.circle3);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle4;
      View circle4 = ViewBindings.findChildViewById(rootView, R.id.circle4);
      if (circle4 == null) {
        break missingId;
      }

      // This field names the root, so it comes from a cast rather than a lookup. A root that is
      // not a LinearLayout throws ClassCastException here, once the four circle lookups have
      // passed.
      LinearLayout layoutWorkoutBreakdown = (LinearLayout) rootView;

      id = R.id.txtCardio;
      TextView txtCardio = ViewBindings.findChildViewById(rootView, R.id.txtCardio);
      if (txtCardio == null) {
        break missingId;
      }

      id = R.id.txtCoordination;
      TextView txtCoordination = ViewBindings.findChildViewById(rootView, R.id.txtCoordination);
      if (txtCoordination == null) {
        break missingId;
      }

      id = R.id.txtMobility;
      TextView txtMobility = ViewBindings.findChildViewById(rootView, R.id.txtMobility);
      if (txtMobility == null) {
        break missingId;
      }

      id = R.id.txtStrength;
      TextView txtStrength = ViewBindings.findChildViewById(rootView, R.id.txtStrength);
      if (txtStrength == null) {
        break missingId;
      }

      // The same LinearLayout is stored twice, as rootView and as layoutWorkoutBreakdown, so both
      // always refer to one view.
      return new IncludeProgramBreakdownBinding((LinearLayout) rootView, circle1, circle2, circle3,
          circle4, layoutWorkoutBreakdown, txtCardio, txtCoordination, txtMobility, txtStrength);
    }
    // Reached only through a break, since the successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
