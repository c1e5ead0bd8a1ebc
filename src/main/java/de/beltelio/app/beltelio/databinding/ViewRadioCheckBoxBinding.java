/*
 * Turns the view_radio_check_box layout into an object holding a check box, two divider views and
 * the root. bind searches chkTitle, dividerBottom and dividerTop in that order and throws on the
 * first missing id. layoutMain is the root cast to ConstraintLayout, the same object getRoot()
 * returns. Both inflate overloads inflate a fresh tree and pass its root to bind.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ViewRadioCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkTitle;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup. The same holds for
   * dividerTop.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ConstraintLayout layoutMain;

  private ViewRadioCheckBoxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkTitle,
      @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull ConstraintLayout layoutMain) {
    this.rootView = rootView;
    this.chkTitle = chkTitle;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_radio_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioCheckBoxBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each step records its id before searching. If chkTitle is found but dividerBottom is not, id
    // is R.id.dividerBottom and dividerTop is skipped.
    missingId: {
      id = R.id.chkTitle;
      CheckBox chkTitle = ViewBindings.findChildViewById(rootView, R.id.chkTitle);
      if (chkTitle == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        break missingId;
      }

      // The cast comes after every lookup. A missing child is reported by name before a wrong root
      // type could raise ClassCastException.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      return new ViewRadioCheckBoxBinding((ConstraintLayout) rootView, chkTitle, dividerBottom,
          dividerTop, layoutMain);
    }
    // Resolves the recorded id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
