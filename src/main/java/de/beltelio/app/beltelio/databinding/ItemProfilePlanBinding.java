/*
 * Keeps direct references to the four child views of the item_profile_plan layout and to its
 * ConstraintLayout root. Both inflate overloads end in bind, and callers that already hold an
 * inflated root can call bind directly. bind looks up each required child by id. It then either
 * builds the holder or throws, naming the first id it could not find.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.StatisticsCircleView;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class ItemProfilePlanBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Group groupTextViews;

  public final StatisticsCircleView progressCircle;

  public final TextView txtDescription;

  public final TextView txtProgramName;

  private ItemProfilePlanBinding(ConstraintLayout rootView, Group groupTextViews,
      StatisticsCircleView progressCircle, TextView txtDescription, TextView txtProgramName) {
    this.rootView = rootView;
    this.groupTextViews = groupTextViews;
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
  public static ItemProfilePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching is done by hand below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_profile_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePlanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id at the
    // first missing view. The search order (groupTextViews, progressCircle, txtDescription,
    // txtProgramName) decides which one is reported when several are absent.
    missingId: {
      id = R.id.groupTextViews;
      Group groupTextViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTextViews == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      StatisticsCircleView progressCircle =
          (StatisticsCircleView) ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtProgramName;
      TextView txtProgramName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgramName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemProfilePlanBinding((ConstraintLayout) rootView, groupTextViews,
          progressCircle, txtDescription, txtProgramName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
