/*
 * Binds the workout challenge layout to typed fields. inflate loads
 * R.layout.fragment_workout_challenge and passes its root to bind. bind finds each required child
 * by id and packs them into a holder whose fields are all final. Callers then reach three image
 * views, the keypad grid, three input digit fields, ten key texts and the title through public
 * fields, and getRoot returns the RelativeLayout that bind was given. An absent id stops binding
 * with a NullPointerException that names that id, so an instance exists only when every view was
 * found.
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

/**
 * Holds one reference per required view of the layout. Instances come only from bind, because the
 * constructor is private.
 */
public final class FragmentWorkoutChallengeBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the given root to RelativeLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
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
   * Typed as the androidx GridLayout, so the view with this id must be that class and not
   * android.widget.GridLayout, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GridLayout layoutKeypad;

  /**
   * Each of txtInputDigit0 to txtInputDigit2 is looked up by its own id, and bind treats all three
   * as required.
   */
  @NonNull
  public final TextView txtInputDigit0;

  @NonNull
  public final TextView txtInputDigit1;

  @NonNull
  public final TextView txtInputDigit2;

  /**
   * Ten key views, txtKey0 to txtKey9, each bound from its own id and each required. Their order
   * here matches the constructor and the lookup order in bind.
   */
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

  private FragmentWorkoutChallengeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBackspace, @NonNull ImageView imgDone, @NonNull ImageView imgExit,
      @NonNull GridLayout layoutKeypad, @NonNull TextView txtInputDigit0,
      @NonNull TextView txtInputDigit1, @NonNull TextView txtInputDigit2, @NonNull TextView txtKey0,
      @NonNull TextView txtKey1, @NonNull TextView txtKey2, @NonNull TextView txtKey3,
      @NonNull TextView txtKey4, @NonNull TextView txtKey5, @NonNull TextView txtKey6,
      @NonNull TextView txtKey7, @NonNull TextView txtKey8, @NonNull TextView txtKey9,
      @NonNull TextView txtTitle) {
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

  /**
   * Returns the same root that was passed to bind, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the layout_ attributes on the
   * root element get no parent to build LayoutParams from.
   */
  @NonNull
  public static FragmentWorkoutChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentWorkoutChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies
    // LayoutParams, and the returned View is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_workout_challenge, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root and never
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and stops at the first missing one. For example, if
   * imgDone and txtKey5 are both absent, id holds R.id.imgDone when the block is left, so the
   * exception names imgDone.
   */
  @NonNull
  public static FragmentWorkoutChallengeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Labelled block. Each failed lookup breaks out to the error path below, and success returns
    // from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.imgBackspace;
      ImageView imgBackspace = rootView.findViewById(id);
      if (imgBackspace == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = rootView.findViewById(id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgExit;
      ImageView imgExit = rootView.findViewById(id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.layoutKeypad;
      GridLayout layoutKeypad = rootView.findViewById(id);
      if (layoutKeypad == null) {
        break missingId;
      }

      id = R.id.txtInputDigit0;
      TextView txtInputDigit0 = rootView.findViewById(id);
      if (txtInputDigit0 == null) {
        break missingId;
      }

      id = R.id.txtInputDigit1;
      TextView txtInputDigit1 = rootView.findViewById(id);
      if (txtInputDigit1 == null) {
        break missingId;
      }

      id = R.id.txtInputDigit2;
      TextView txtInputDigit2 = rootView.findViewById(id);
      if (txtInputDigit2 == null) {
        break missingId;
      }

      id = R.id.txtKey0;
      TextView txtKey0 = rootView.findViewById(id);
      if (txtKey0 == null) {
        break missingId;
      }

      id = R.id.txtKey1;
      TextView txtKey1 = rootView.findViewById(id);
      if (txtKey1 == null) {
        break missingId;
      }

      id = R.id.txtKey2;
      TextView txtKey2 = rootView.findViewById(id);
      if (txtKey2 == null) {
        break missingId;
      }

      id = R.id.txtKey3;
      TextView txtKey3 = rootView.findViewById(id);
      if (txtKey3 == null) {
        break missingId;
      }

      id = R.id.txtKey4;
      TextView txtKey4 = rootView.findViewById(id);
      if (txtKey4 == null) {
        break missingId;
      }

      id = R.id.txtKey5;
      TextView txtKey5 = rootView.findViewById(id);
      if (txtKey5 == null) {
        break missingId;
      }

      id = R.id.txtKey6;
      TextView txtKey6 = rootView.findViewById(id);
      if (txtKey6 == null) {
        break missingId;
      }

      id = R.id.txtKey7;
      TextView txtKey7 = rootView.findViewById(id);
      if (txtKey7 == null) {
        break missingId;
      }

      id = R.id.txtKey8;
      TextView txtKey8 = rootView.findViewById(id);
      if (txtKey8 == null) {
        break missingId;
      }

      id = R.id.txtKey9;
      TextView txtKey9 = rootView.findViewById(id);
      if (txtKey9 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all children were found. A wrong root type therefore shows up
      // as a ClassCastException only when every id is present.
      return new FragmentWorkoutChallengeBinding((RelativeLayout) rootView, imgBackspace, imgDone,
          imgExit, layoutKeypad, txtInputDigit0, txtInputDigit1, txtInputDigit2, txtKey0, txtKey1,
          txtKey2, txtKey3, txtKey4, txtKey5, txtKey6, txtKey7, txtKey8, txtKey9, txtTitle);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
