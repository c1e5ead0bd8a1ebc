package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

/**
 * Holds the views of view_drop_down_text_closed. Only the description text is required: bind
 * throws if it is absent. The read-more text, the title and the divider are stored as null when
 * the layout has no view with their id. layoutMain is the root cast to ConstraintLayout and is the
 * same object getRoot() returns.
 */
public final class ViewDropDownTextClosedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView txtDescription;

  /**
   * May be null. Callers must check it, and the same applies to txtTitle and viewDivider, before
   * using it.
   */
  @Nullable
  public final TextView txtReadMore;

  @Nullable
  public final TextView txtTitle;

  @Nullable
  public final View viewDivider;

  private ViewDropDownTextClosedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView txtDescription,
      @Nullable TextView txtReadMore, @Nullable TextView txtTitle, @Nullable View viewDivider) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.txtDescription = txtDescription;
    this.txtReadMore = txtReadMore;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropDownTextClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropDownTextClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params while inflating. It is attached manually afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_drop_down_text_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropDownTextClosedBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // id is assigned only once, so txtDescription is the only view the exception can ever name.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before the required view is checked.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, R.id.txtDescription);
      if (txtDescription == null) {
        break missingId;
      }

      // These views are not required and may be null.
      TextView txtReadMore = ViewBindings.findChildViewById(rootView, R.id.txtReadMore);

      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);

      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);

      // The nullable views go into the object as found, with no check.
      return new ViewDropDownTextClosedBinding((ConstraintLayout) rootView, layoutMain,
          txtDescription, txtReadMore, txtTitle, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
