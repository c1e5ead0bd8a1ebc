package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.beltelio.presentation.common.ProgressCircleView;

import de.beltelio.app.beltelio.R;

import util.ViewFinder;

/**
 * Binds R.layout.tv_fragment_popup_program_complete. includeLoading and includeNetworkError wrap
 * included layouts, and progressWorkouts is a ProgressCircleView.
 */
public final class TvFragmentPopupProgramCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final ViewErrorBinding includeNetworkError;

  @NonNull
  public final ProgressCircleView progressWorkouts;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWorkouts;

  private TvFragmentPopupProgramCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrimaryAction, @NonNull Group groupContent, @NonNull ImageView imgTitle,
      @NonNull ViewLoadingBinding includeLoading, @NonNull ViewErrorBinding includeNetworkError,
      @NonNull ProgressCircleView progressWorkouts, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle, @NonNull TextView txtWorkouts) {
    this.rootView = rootView;
    this.btnPrimaryAction = btnPrimaryAction;
    this.groupContent = groupContent;
    this.imgTitle = imgTitle;
    this.includeLoading = includeLoading;
    this.includeNetworkError = includeNetworkError;
    this.progressWorkouts = progressWorkouts;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtWorkouts = txtWorkouts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPopupProgramCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPopupProgramCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching, when requested, happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.tv_fragment_popup_program_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPopupProgramCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Required views are checked in field order. The first null ends the block with id naming that
    // view, so the message reports one missing ID even if several are absent.
    missingId: {
      id = R.ViewIds.btnPrimaryAction;
      Button btnPrimaryAction = ViewFinder.find(rootView, R.ViewIds.btnPrimaryAction);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.ViewIds.groupContent;
      Group groupContent = ViewFinder.find(rootView, R.ViewIds.groupContent);
      if (groupContent == null) {
        break missingId;
      }

      id = R.ViewIds.imgTitle;
      ImageView imgTitle = ViewFinder.find(rootView, R.ViewIds.imgTitle);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.ViewIds.includeLoading;
      // Each include is found as a plain View and then wrapped by its own binding before the next
      // lookup. The constructor therefore receives bindings, not views.
      View includeLoading = ViewFinder.find(rootView, R.ViewIds.includeLoading);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.ViewIds.includeNetworkError;
      View includeNetworkError = ViewFinder.find(rootView, R.ViewIds.includeNetworkError);
      if (includeNetworkError == null) {
        break missingId;
      }
      ViewErrorBinding binding_includeNetworkError = ViewErrorBinding.bind(includeNetworkError);

      id = R.ViewIds.progressWorkouts;
      ProgressCircleView progressWorkouts = ViewFinder.find(rootView, R.ViewIds.progressWorkouts);
      if (progressWorkouts == null) {
        break missingId;
      }

      id = R.ViewIds.txtSubtitle;
      TextView txtSubtitle = ViewFinder.find(rootView, R.ViewIds.txtSubtitle);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.txtTitle;
      TextView txtTitle = ViewFinder.find(rootView, R.ViewIds.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.ViewIds.txtWorkouts;
      TextView txtWorkouts = ViewFinder.find(rootView, R.ViewIds.txtWorkouts);
      if (txtWorkouts == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root must still be a ConstraintLayout for this cast to
      // pass.
      return new TvFragmentPopupProgramCompleteBinding((ConstraintLayout) rootView,
          btnPrimaryAction, groupContent, imgTitle, binding_includeLoading,
          binding_includeNetworkError, progressWorkouts, txtSubtitle, txtTitle, txtWorkouts);
    }
    // id is always one of the R.ViewIds values tried above, set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
