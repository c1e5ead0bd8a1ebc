/*
 * Binds the hip, thigh and waist line containers from view_male_measure into a container the
 * caller supplies. The only inflate overload needs a non-null parent and always attaches the
 * layout to it. LayoutInflater returns that parent, so bind works on the parent and getRoot()
 * gives back the caller's own container. bind searches layoutMaleHipLine, layoutMaleThighLine and
 * layoutMaleWaistLine in that order and throws when one is missing. No type is imposed on the
 * root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class ViewMaleMeasureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutMaleHipLine;

  @NonNull
  public final LinearLayout layoutMaleThighLine;

  @NonNull
  public final LinearLayout layoutMaleWaistLine;

  private ViewMaleMeasureBinding(@NonNull View rootView, @NonNull LinearLayout layoutMaleHipLine,
      @NonNull LinearLayout layoutMaleThighLine, @NonNull LinearLayout layoutMaleWaistLine) {
    this.rootView = rootView;
    this.layoutMaleHipLine = layoutMaleHipLine;
    this.layoutMaleThighLine = layoutMaleThighLine;
    this.layoutMaleWaistLine = layoutMaleWaistLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaleMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with the argument name as the exception message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent itself. bind therefore
    // searches the parent, which now contains the inflated views.
    View view = inflater.inflate(R.layout.view_male_measure, parent);
    return bind(view);
  }

  @NonNull
  public static ViewMaleMeasureBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // id always holds the view currently being searched. For example, a layout without
    // layoutMaleWaistLine ends with id equal to R.id.layoutMaleWaistLine.
    missingId: {
      id = R.id.layoutMaleHipLine;
      LinearLayout layoutMaleHipLine = ViewBindings.findChildViewById(rootView, R.id.layoutMaleHipLine);
      if (layoutMaleHipLine == null) {
        break missingId;
      }

      id = R.id.layoutMaleThighLine;
      LinearLayout layoutMaleThighLine = ViewBindings.findChildViewById(rootView, R.id.layoutMaleThighLine);
      if (layoutMaleThighLine == null) {
        break missingId;
      }

      id = R.id.layoutMaleWaistLine;
      LinearLayout layoutMaleWaistLine = ViewBindings.findChildViewById(rootView, R.id.layoutMaleWaistLine);
      if (layoutMaleWaistLine == null) {
        break missingId;
      }

      // Stores the parent as the root without any cast.
      return new ViewMaleMeasureBinding(rootView, layoutMaleHipLine, layoutMaleThighLine,
          layoutMaleWaistLine);
    }
    // Looks up the readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
