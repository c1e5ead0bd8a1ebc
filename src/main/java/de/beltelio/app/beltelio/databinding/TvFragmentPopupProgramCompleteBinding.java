/*
 * Wraps the TV popup shown when a program is complete: a ConstraintLayout root with a button, a
 * ConstraintLayout Group, a title image, a ProgressCircleView, three texts, and two included
 * layouts held as nested loading and error bindings. inflate builds the tree and defers to bind,
 * which resolves nine children in order before constructing the holder. A missing child stops bind
 * with a NullPointerException naming it. Any children after it, including nested bindings that
 * come later, are never bound.
 */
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

import androidx.viewbinding.ViewBindings;

public final class TvFragmentPopupProgramCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrimaryAction;

  /**
   * A ConstraintLayout Group toggles the visibility of the views it references, so changing it can
   * show or hide several content views at once.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Nested binding built from the view with id includeLoading, so its children are addressed
   * through it rather than through this class.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final ViewErrorBinding includeNetworkError;

  /**
   * Typed as ProgressCircleView, so the view with id progressWorkouts in the layout must be that
   * class or bind fails with ClassCastException.
   */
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
    // Inflated without attaching so that bind receives the layout root. With attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tv_fragment_popup_program_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPopupProgramCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, R.id.btnPrimaryAction);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, R.id.groupContent);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, R.id.imgTitle);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      // Included layouts are looked up as a plain View and wrapped only after the null check, so
      // the nested bind never receives null.
      View includeLoading = ViewBindings.findChildViewById(rootView, R.id.includeLoading);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.includeNetworkError;
      View includeNetworkError = ViewBindings.findChildViewById(rootView, R.id.includeNetworkError);
      if (includeNetworkError == null) {
        break missingId;
      }
      // Built before progressWorkouts is searched. If a later lookup fails, this nested binding is
      // discarded along with the others.
      ViewErrorBinding binding_includeNetworkError = ViewErrorBinding.bind(includeNetworkError);

      id = R.id.progressWorkouts;
      ProgressCircleView progressWorkouts = ViewBindings.findChildViewById(rootView, R.id.progressWorkouts);
      if (progressWorkouts == null) {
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

      id = R.id.txtWorkouts;
      TextView txtWorkouts = ViewBindings.findChildViewById(rootView, R.id.txtWorkouts);
      if (txtWorkouts == null) {
        break missingId;
      }

      return new TvFragmentPopupProgramCompleteBinding((ConstraintLayout) rootView,
          btnPrimaryAction, groupContent, imgTitle, binding_includeLoading,
          binding_includeNetworkError, progressWorkouts, txtSubtitle, txtTitle, txtWorkouts);
    }
    // id is always one of the R.id values tried above, set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with everything found up to includeNetworkError, a missing progressWorkouts gives
    // the message "Missing required view with ID: <package>:id/progressWorkouts".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
