/*
 * Binds the views of the item_program_description layout to public final fields: a LinearLayout
 * root, two nested LinearLayouts and twelve TextViews. The inflate overloads create the tree from
 * that layout and pass it to bind. bind looks up each of the fourteen children by ID in a fixed
 * order and throws on the first one absent. Only a complete set reaches the private constructor,
 * so every field is non-null once an instance exists.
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

public final class ItemProgramDescriptionBinding implements ViewBinding {
  /**
   * bind requires its argument to be a LinearLayout; otherwise the cast in its return statement
   * throws ClassCastException, after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fetched as LinearLayout, so a layout that gives this ID to another view type fails with
   * ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout layoutBreakdown;

  @NonNull
  public final LinearLayout layoutEquipment;

  /**
   * The lbl and txt fields for the same word are separate TextViews, and bind looks up and
   * requires each one on its own.
   */
  @NonNull
  public final TextView lblCardio;

  @NonNull
  public final TextView lblCoordination;

  @NonNull
  public final TextView lblMobility;

  @NonNull
  public final TextView lblStrength;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtCardio;

  @NonNull
  public final TextView txtCoordination;

  @NonNull
  public final TextView txtEquipment;

  @NonNull
  public final TextView txtMobility;

  @NonNull
  public final TextView txtStrength;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; only bind calls it, after checking each argument.
   */
  private ItemProgramDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBreakdown, @NonNull LinearLayout layoutEquipment,
      @NonNull TextView lblCardio, @NonNull TextView lblCoordination, @NonNull TextView lblMobility,
      @NonNull TextView lblStrength, @NonNull TextView txtBody, @NonNull TextView txtCardio,
      @NonNull TextView txtCoordination, @NonNull TextView txtEquipment,
      @NonNull TextView txtMobility, @NonNull TextView txtStrength, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutBreakdown = layoutBreakdown;
    this.layoutEquipment = layoutEquipment;
    this.lblCardio = lblCardio;
    this.lblCoordination = lblCoordination;
    this.lblMobility = lblMobility;
    this.lblStrength = lblStrength;
    this.txtBody = txtBody;
    this.txtCardio = txtCardio;
    this.txtCoordination = txtCoordination;
    this.txtEquipment = txtEquipment;
    this.txtMobility = txtMobility;
    this.txtStrength = txtStrength;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters, and the
    // later addView does the attaching, so inflate returns the layout's own root for bind.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_program_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with id naming the view that was not
    // found.
    missingId: {
      id = R.id.layoutBreakdown;
      LinearLayout layoutBreakdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBreakdown == null) {
        break missingId;
      }

      id = R.id.layoutEquipment;
      LinearLayout layoutEquipment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEquipment == null) {
        break missingId;
      }

      id = R.id.lblCardio;
      TextView lblCardio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblCardio == null) {
        break missingId;
      }

      id = R.id.lblCoordination;
      TextView lblCoordination = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblCoordination == null) {
        break missingId;
      }

      id = R.id.lblMobility;
      TextView lblMobility = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblMobility == null) {
        break missingId;
      }

      id = R.id.lblStrength;
      TextView lblStrength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblStrength == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtCardio;
      TextView txtCardio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCardio == null) {
        break missingId;
      }

      id = R.id.txtCoordination;
      TextView txtCoordination = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCoordination == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      TextView txtEquipment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtMobility;
      TextView txtMobility = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMobility == null) {
        break missingId;
      }

      id = R.id.txtStrength;
      TextView txtStrength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStrength == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All fourteen lookups have succeeded at this point.
      return new ItemProgramDescriptionBinding((LinearLayout) rootView, layoutBreakdown,
          layoutEquipment, lblCardio, lblCoordination, lblMobility, lblStrength, txtBody, txtCardio,
          txtCoordination, txtEquipment, txtMobility, txtStrength, txtSubtitle, txtTitle);
    }
    // The message uses the resource name of the ID that broke out, such as one ending in
    // id/txtStrength when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
