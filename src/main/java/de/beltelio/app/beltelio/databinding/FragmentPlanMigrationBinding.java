/*
 * Binds the plan migration screen, giving typed fields for its three buttons, the ConstraintLayout
 * Group and Guideline helpers, a loading ProgressBar and two TextViews. Callers either inflate the
 * layout, which then calls bind, or bind an already inflated root. bind checks all eight children
 * in field order and constructs the binding only when every one is present, so a constructed
 * instance holds no null view.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlanMigrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinishPlans;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSuccess;

  /**
   * A Group is a ConstraintLayout helper, but it still has to exist as a view with this id, or
   * bind fails just as it would for a missing button.
   */
  @NonNull
  public final Group groupErrorButtons;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private FragmentPlanMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinishPlans, @NonNull Button btnRetry, @NonNull Button btnSuccess,
      @NonNull Group groupErrorButtons, @NonNull Guideline guideline,
      @NonNull ProgressBar progressBarLoading, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnFinishPlans = btnFinishPlans;
    this.btnRetry = btnRetry;
    this.btnSuccess = btnSuccess;
    this.groupErrorButtons = groupErrorButtons;
    this.guideline = guideline;
    this.progressBarLoading = progressBarLoading;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false, so the returned view is the
    // migration root. The manual addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plan_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanMigrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return below. The only way
    // out of the block without a break is that return, so the code after the block runs solely
    // when a view is missing.
    missingId: {
      id = R.id.btnFinishPlans;
      Button btnFinishPlans = ViewBindings.findChildViewById(rootView, R.id.btnFinishPlans);
      if (btnFinishPlans == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSuccess;
      Button btnSuccess = ViewBindings.findChildViewById(rootView, R.id.btnSuccess);
      if (btnSuccess == null) {
        break missingId;
      }

      id = R.id.groupErrorButtons;
      Group groupErrorButtons = ViewBindings.findChildViewById(rootView, R.id.groupErrorButtons);
      if (groupErrorButtons == null) {
        break missingId;
      }

      // Guideline lookups go through the same null check, so a layout with no view carrying this
      // id fails binding even though the guideline is only a layout helper.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, R.id.progressBarLoading);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, R.id.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentPlanMigrationBinding((ConstraintLayout) rootView, btnFinishPlans, btnRetry,
          btnSuccess, groupErrorButtons, guideline, progressBarLoading, txtSubtitle, txtTitle);
    }
    // The resource name is read from the root's Resources, turning the id left over from the last
    // lookup attempted into a readable identifier for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
