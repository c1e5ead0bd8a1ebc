/*
 * Binds the item_workout_description layout to public final fields: a ConstraintLayout root, one
 * Guideline and fifteen TextViews. The inflate overloads build that tree and pass it to bind. bind
 * fetches each child by ID in a fixed order, stops at the first absent one and throws naming it,
 * and otherwise calls the private constructor, so all sixteen fields are non-null in any instance.
 * Benchmark, body part, equipment and trainer each have three fields, a value, a colon and a title
 * view, and bind requires each one separately.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemWorkoutDescriptionBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout only after the lookups, so a wrong root type
   * fails with ClassCastException, not the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is a helper that is not drawn and serves as an anchor for
   * constraints; it must still exist under its ID or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * txtBenchmark, txtBenchmarkColon and txtBenchmarkTitle are three distinct views, and dropping
   * any one of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView txtBenchmark;

  @NonNull
  public final TextView txtBenchmarkColon;

  @NonNull
  public final TextView txtBenchmarkTitle;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtBodyPart;

  @NonNull
  public final TextView txtBodyPartColon;

  @NonNull
  public final TextView txtBodyPartTitle;

  @NonNull
  public final TextView txtEquipment;

  @NonNull
  public final TextView txtEquipmentColon;

  @NonNull
  public final TextView txtEquipmentTitle;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTrainer;

  @NonNull
  public final TextView txtTrainerColon;

  @NonNull
  public final TextView txtTrainerTitle;

  /**
   * Private so every instance passes through bind's checks.
   */
  private ItemWorkoutDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView txtBenchmark,
      @NonNull TextView txtBenchmarkColon, @NonNull TextView txtBenchmarkTitle,
      @NonNull TextView txtBody, @NonNull TextView txtBodyPart, @NonNull TextView txtBodyPartColon,
      @NonNull TextView txtBodyPartTitle, @NonNull TextView txtEquipment,
      @NonNull TextView txtEquipmentColon, @NonNull TextView txtEquipmentTitle,
      @NonNull TextView txtSubtitle, @NonNull TextView txtTitle, @NonNull TextView txtTrainer,
      @NonNull TextView txtTrainerColon, @NonNull TextView txtTrainerTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.txtBenchmark = txtBenchmark;
    this.txtBenchmarkColon = txtBenchmarkColon;
    this.txtBenchmarkTitle = txtBenchmarkTitle;
    this.txtBody = txtBody;
    this.txtBodyPart = txtBodyPart;
    this.txtBodyPartColon = txtBodyPartColon;
    this.txtBodyPartTitle = txtBodyPartTitle;
    this.txtEquipment = txtEquipment;
    this.txtEquipmentColon = txtEquipmentColon;
    this.txtEquipmentTitle = txtEquipmentTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtTrainer = txtTrainer;
    this.txtTrainerColon = txtTrainerColon;
    this.txtTrainerTitle = txtTrainerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and has no container layout parameters; callers
    // add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_workout_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first missing view
    // for the message below.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.txtBenchmark;
      TextView txtBenchmark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBenchmark == null) {
        break missingId;
      }

      id = R.id.txtBenchmarkColon;
      TextView txtBenchmarkColon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBenchmarkColon == null) {
        break missingId;
      }

      id = R.id.txtBenchmarkTitle;
      TextView txtBenchmarkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBenchmarkTitle == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtBodyPart;
      TextView txtBodyPart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBodyPart == null) {
        break missingId;
      }

      id = R.id.txtBodyPartColon;
      TextView txtBodyPartColon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBodyPartColon == null) {
        break missingId;
      }

      id = R.id.txtBodyPartTitle;
      TextView txtBodyPartTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBodyPartTitle == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      TextView txtEquipment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtEquipmentColon;
      TextView txtEquipmentColon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEquipmentColon == null) {
        break missingId;
      }

      id = R.id.txtEquipmentTitle;
      TextView txtEquipmentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEquipmentTitle == null) {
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

      id = R.id.txtTrainer;
      TextView txtTrainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTrainer == null) {
        break missingId;
      }

      id = R.id.txtTrainerColon;
      TextView txtTrainerColon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTrainerColon == null) {
        break missingId;
      }

      id = R.id.txtTrainerTitle;
      TextView txtTrainerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTrainerTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ItemWorkoutDescriptionBinding((ConstraintLayout) rootView, guideline, txtBenchmark,
          txtBenchmarkColon, txtBenchmarkTitle, txtBody, txtBodyPart, txtBodyPartColon,
          txtBodyPartTitle, txtEquipment, txtEquipmentColon, txtEquipmentTitle, txtSubtitle,
          txtTitle, txtTrainer, txtTrainerColon, txtTrainerTitle);
    }
    // getResourceName gives the full name, package:id/entry, so a missing txtTrainerColon gives a
    // NullPointerException whose message ends in id/txtTrainerColon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
