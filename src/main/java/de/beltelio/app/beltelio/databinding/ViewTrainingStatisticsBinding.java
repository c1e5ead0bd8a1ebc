/*
 * Binds the view_training_statistics layout, a CardView root holding a Guideline and name and
 * value TextViews. inflate inflates the layout and hands its root to bind. bind looks up the
 * guideline first and then the two text views, throwing a NullPointerException that names the
 * first id it cannot find. A successful bind returns a holder keeping the root and the three
 * children in final fields.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

public final class ViewTrainingStatisticsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The Guideline is looked up by id below the CardView root. It is never the root itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtValue;

  private ViewTrainingStatisticsBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull TextView txtName, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.txtName = txtName;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainingStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainingStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The optional addView below attaches
    // the view and fails when parent is null.
    View root = inflater.inflate(R.layout.view_training_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainingStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order matters only for the error: a layout lacking both guideline and txtValue reports
    // guideline, the first one checked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, after all children were found.
      return new ViewTrainingStatisticsBinding((CardView) rootView, guideline, txtName, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
