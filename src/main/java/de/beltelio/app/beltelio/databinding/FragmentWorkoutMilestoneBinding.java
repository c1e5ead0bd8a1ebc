/*
 * Holds typed references to every view of the workout milestone layout: a title, exit, done and
 * backspace icons, three input digit fields, and a keypad grid with ten digit keys. Callers get an
 * instance from inflate, which builds the layout and hands its root to bind, or by calling bind on
 * a root they already hold. bind looks up each required view by id and either returns a fully
 * populated binding or throws, so all public fields are non-null once an instance exists. The
 * binding keeps no state beyond these final references.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is assigned once, in the private constructor, which only bind calls, so an instance
 * never changes after it is created.
 */
public final class FragmentWorkoutMilestoneBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBackspace;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgExit;

  /**
   * Keypad container, bound alongside the separate key fields txtKey0 through txtKey9, so callers
   * reach each key without searching the grid.
   */
  @NonNull
  public final GridLayout layoutKeypad;

  @NonNull
  public final TextView txtInputDigit0;

  @NonNull
  public final TextView txtInputDigit1;

  @NonNull
  public final TextView txtInputDigit2;

  @NonNull
  public final TextView txtKey0;

  @NonNull
  public final TextView txtKey1;

  @NonNull
  public final TextView txtKey2;

  @NonNull
  public final TextView txtKey3;

  @NonNull
  public final TextView txtKey4;

  @NonNull
  public final TextView txtKey5;

  @NonNull
  public final TextView txtKey6;

  @NonNull
  public final TextView txtKey7;

  @NonNull
  public final TextView txtKey8;

  @NonNull
  public final TextView txtKey9;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private FragmentWorkoutMilestoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBackspace, @NonNull ImageView imgDone, @NonNull ImageView imgExit,
      @NonNull GridLayout layoutKeypad, @NonNull TextView txtInputDigit0,
      @NonNull TextView txtInputDigit1, @NonNull TextView txtInputDigit2,
      @NonNull TextView txtKey0, @NonNull TextView txtKey1, @NonNull TextView txtKey2,
      @NonNull TextView txtKey3, @NonNull TextView txtKey4, @NonNull TextView txtKey5,
      @NonNull TextView txtKey6, @NonNull TextView txtKey7, @NonNull TextView txtKey8,
      @NonNull TextView txtKey9, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBackspace = imgBackspace;
    this.imgDone = imgDone;
    this.imgExit = imgExit;
    this.layoutKeypad = layoutKeypad;
    this.txtInputDigit0 = txtInputDigit0;
    this.txtInputDigit1 = txtInputDigit1;
    this.txtInputDigit2 = txtInputDigit2;
    this.txtKey0 = txtKey0;
    this.txtKey1 = txtKey1;
    this.txtKey2 = txtKey2;
    this.txtKey3 = txtKey3;
    this.txtKey4 = txtKey4;
    this.txtKey5 = txtKey5;
    this.txtKey6 = txtKey6;
    this.txtKey7 = txtKey7;
    this.txtKey8 = txtKey8;
    this.txtKey9 = txtKey9;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentWorkoutMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so inflate returns the layout's own
    // root rather than the parent. The parent is still passed so the root gets layout params from
    // it, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_workout_milestone, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of fragment_workout_milestone. The root is cast to RelativeLayout only at the
   * end, so a root of another type fails with ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentWorkoutMilestoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Code after this labeled block runs only through a break. Reaching the return inside means
    // all 18 lookups succeeded.
    missingId: {
      // Lookups run in this fixed order. For example, if both img_done and txt_title are absent,
      // the error names img_done because it is checked first.
      id = R.id.img_backspace;
      ImageView imgBackspace = ViewBindings.findChildViewById(rootView, id);
      if (imgBackspace == null) {
        break missingId;
      }

      id = R.id.img_done;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.layout_keypad;
      GridLayout layoutKeypad = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeypad == null) {
        break missingId;
      }

      id = R.id.txt_input_digit_0;
      TextView txtInputDigit0 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputDigit0 == null) {
        break missingId;
      }

      id = R.id.txt_input_digit_1;
      TextView txtInputDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputDigit1 == null) {
        break missingId;
      }

      id = R.id.txt_input_digit_2;
      TextView txtInputDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInputDigit2 == null) {
        break missingId;
      }

      // The key ids use a different naming style from the ids above. Each id name must match the
      // layout exactly.
      id = R.id.txtKey0;
      TextView txtKey0 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey0 == null) {
        break missingId;
      }

      id = R.id.txtKey1;
      TextView txtKey1 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey1 == null) {
        break missingId;
      }

      id = R.id.txtKey2;
      TextView txtKey2 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey2 == null) {
        break missingId;
      }

      id = R.id.txtKey3;
      TextView txtKey3 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey3 == null) {
        break missingId;
      }

      id = R.id.txtKey4;
      TextView txtKey4 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey4 == null) {
        break missingId;
      }

      id = R.id.txtKey5;
      TextView txtKey5 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey5 == null) {
        break missingId;
      }

      id = R.id.txtKey6;
      TextView txtKey6 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey6 == null) {
        break missingId;
      }

      id = R.id.txtKey7;
      TextView txtKey7 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey7 == null) {
        break missingId;
      }

      id = R.id.txtKey8;
      TextView txtKey8 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey8 == null) {
        break missingId;
      }

      id = R.id.txtKey9;
      TextView txtKey9 = ViewBindings.findChildViewById(rootView, id);
      if (txtKey9 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast comes only after every child was found, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new FragmentWorkoutMilestoneBinding((RelativeLayout) rootView, imgBackspace, imgDone,
          imgExit, layoutKeypad, txtInputDigit0, txtInputDigit1, txtInputDigit2, txtKey0, txtKey1,
          txtKey2, txtKey3, txtKey4, txtKey5, txtKey6, txtKey7, txtKey8, txtKey9, txtTitle);
    }
    // Turns the numeric id still held in id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that want to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
