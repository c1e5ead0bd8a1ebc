/*
 * Binds include_no_results: a ConstraintLayout root with an image, a title and a description, plus
 * layoutNoResults, which refers to the root itself. bind looks up the three children in order and
 * builds the binding only when all of them exist; inflate first creates the tree from the layout
 * resource. Callers can use either layoutNoResults or getRoot() to reach the container.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class IncludeNoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoResults;

  @NonNull
  public final ConstraintLayout layoutNoResults;

  @NonNull
  public final TextView txtNoResultsDescription;

  @NonNull
  public final TextView txtNoResultsTitle;

  private IncludeNoResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNoResults, @NonNull ConstraintLayout layoutNoResults,
      @NonNull TextView txtNoResultsDescription, @NonNull TextView txtNoResultsTitle) {
    this.rootView = rootView;
    this.imgNoResults = imgNoResults;
    this.layoutNoResults = layoutNoResults;
    this.txtNoResultsDescription = txtNoResultsDescription;
    this.txtNoResultsTitle = txtNoResultsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Adding the root to it happens in
    // the next step when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgNoResults is checked first, so if it is missing the message names it even when other
      // views are missing too.
      id = R.id.imgNoResults;
      ImageView imgNoResults = ViewBindings.findChildViewById(rootView, R.id.imgNoResults);
      if (imgNoResults == null) {
        break missingId;
      }

      // The root view itself serves as layoutNoResults
      ConstraintLayout layoutNoResults = (ConstraintLayout) rootView;

      // The root cast just above runs after the image check but before the text checks. A root
      // that is not a ConstraintLayout but has the image child therefore throws a
      // ClassCastException rather than a missing-view error.
      id = R.id.txtNoResultsDescription;
      TextView txtNoResultsDescription = ViewBindings.findChildViewById(rootView, R.id.txtNoResultsDescription);
      if (txtNoResultsDescription == null) {
        break missingId;
      }

      id = R.id.txtNoResultsTitle;
      TextView txtNoResultsTitle = ViewBindings.findChildViewById(rootView, R.id.txtNoResultsTitle);
      if (txtNoResultsTitle == null) {
        break missingId;
      }

      return new IncludeNoResultsBinding((ConstraintLayout) rootView, imgNoResults, layoutNoResults,
          txtNoResultsDescription, txtNoResultsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
