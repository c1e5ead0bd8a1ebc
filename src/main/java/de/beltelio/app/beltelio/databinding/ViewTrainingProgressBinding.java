/*
 * Binds the view_training_progress layout, a ConstraintLayout root with a StatisticsCircleView and
 * two TextViews for a description and a program name. The two inflate overloads inflate the layout
 * and delegate to bind. bind resolves the children by id in the order progressCircle,
 * txtDescription, txtProgramName. If one is absent, bind throws a NullPointerException naming it;
 * otherwise it returns a holder whose fields stay fixed for its lifetime.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.StatisticsCircleView;

import de.beltelio.app.beltelio.R;

public final class ViewTrainingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatisticsCircleView progressCircle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtProgramName;

  private ViewTrainingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatisticsCircleView progressCircle, @NonNull TextView txtDescription,
      @NonNull TextView txtProgramName) {
    this.rootView = rootView;
    this.progressCircle = progressCircle;
    this.txtDescription = txtDescription;
    this.txtProgramName = txtProgramName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent giving only layout params. Attaching
    // happens in the addView below, which throws on a null parent.
    View root = inflater.inflate(R.layout.view_training_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainingProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.progressCircle;
      // The declared type drives the cast, so a view with this id that is not a
      // StatisticsCircleView throws ClassCastException rather than the missing-view error.
      StatisticsCircleView progressCircle = rootView.findViewById(id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtProgramName;
      TextView txtProgramName = rootView.findViewById(id);
      if (txtProgramName == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all three children were found.
      return new ViewTrainingProgressBinding((ConstraintLayout) rootView, progressCircle,
          txtDescription, txtProgramName);
    }
    // Only reached via break. With progressCircle and txtDescription found and txtProgramName
    // absent, id is R.id.txtProgramName, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
