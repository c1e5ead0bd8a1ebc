/*
 * Binds the hip, thigh and waist line containers from view_female_measure into a container the
 * caller supplies. There is no standalone inflate: a parent is mandatory, and the layout is always
 * inflated into it. Because the two-argument LayoutInflater.inflate attaches to the given root and
 * returns that root, bind receives the parent itself. getRoot() therefore returns the caller's
 * parent, not a new view. bind then looks up the three LinearLayouts among the parent's views and
 * throws on the first one missing.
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

public final class ViewFemaleMeasureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutHipLine;

  @NonNull
  public final LinearLayout layoutThighLine;

  @NonNull
  public final LinearLayout layoutWaistLine;

  private ViewFemaleMeasureBinding(@NonNull View rootView, @NonNull LinearLayout layoutHipLine,
      @NonNull LinearLayout layoutThighLine, @NonNull LinearLayout layoutWaistLine) {
    this.rootView = rootView;
    this.layoutHipLine = layoutHipLine;
    this.layoutThighLine = layoutThighLine;
    this.layoutWaistLine = layoutWaistLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFemaleMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation: a null parent fails immediately with a message naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views and returns parent, so view and
    // parent are the same object.
    View view = inflater.inflate(R.layout.view_female_measure, parent);
    return bind(view);
  }

  @NonNull
  public static ViewFemaleMeasureBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each id is recorded before its lookup. If layoutHipLine exists but layoutThighLine does not,
    // the message names R.id.layoutThighLine and layoutWaistLine is never searched.
    missingId: {
      id = R.id.layoutHipLine;
      LinearLayout layoutHipLine = ViewBindings.findChildViewById(rootView, R.id.layoutHipLine);
      if (layoutHipLine == null) {
        break missingId;
      }

      id = R.id.layoutThighLine;
      LinearLayout layoutThighLine = ViewBindings.findChildViewById(rootView, R.id.layoutThighLine);
      if (layoutThighLine == null) {
        break missingId;
      }

      id = R.id.layoutWaistLine;
      LinearLayout layoutWaistLine = ViewBindings.findChildViewById(rootView, R.id.layoutWaistLine);
      if (layoutWaistLine == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new ViewFemaleMeasureBinding(rootView, layoutHipLine, layoutThighLine, layoutWaistLine);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
