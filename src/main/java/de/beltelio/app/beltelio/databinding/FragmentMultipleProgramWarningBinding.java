/*
 * Holds typed references to the views of the multiple-program warning layout so callers do not
 * have to look them up by id again. inflate builds the tree from
 * R.layout.fragment_multiple_program_warning and passes it to bind. bind checks the required ids
 * in a fixed order and either builds the binding through the private constructor or throws, naming
 * the first id it could not find. All fields are final and set once, so a binding always describes
 * exactly the tree it was bound to.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMultipleProgramWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReplace;

  @NonNull
  public final Button btnStart;

  /**
   * May be null. bind looks this view up without a null check, so callers must test it before use.
   */
  @Nullable
  public final ConstraintLayout layoutContent;

  /**
   * This is the same object as the root view, because bind casts the root rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDivider;

  private FragmentMultipleProgramWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnReplace, @NonNull Button btnStart,
      @Nullable ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutMain,
      @NonNull Toolbar toolbar, @NonNull TextView txtDescription, @NonNull TextView txtTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnReplace = btnReplace;
    this.btnStart = btnStart;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleProgramWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleProgramWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Attaching is then done by hand below. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_multiple_program_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleProgramWarningBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.btnReplace;
      Button btnReplace = (Button) ViewBindings.findChildViewById(rootView, R.id.btnReplace);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = (Button) ViewBindings.findChildViewById(rootView, R.id.btnStart);
      if (btnStart == null) {
        break missingId;
      }

      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layoutContent);

      // There is no lookup or null check here because the root itself is the main layout. If the
      // layout root is not a ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
      if (viewDivider == null) {
        break missingId;
      }

      return new FragmentMultipleProgramWarningBinding((ConstraintLayout) rootView, btnReplace,
          btnStart, layoutContent, layoutMain, toolbar, txtDescription, txtTitle, viewDivider);
    }
    // This is reached only after a break. For example, if btnStart is absent, id still holds
    // R.id.btnStart, and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
