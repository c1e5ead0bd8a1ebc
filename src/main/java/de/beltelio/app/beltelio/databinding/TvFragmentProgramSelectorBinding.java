/*
 * Gives typed access to the tv_fragment_program_selector layout: a ConstraintLayout root holding a
 * Group, a FrameLayout content area, a ProgressBar and a title TextView. inflate creates the view
 * tree and bind resolves the four children by id, in the same order as the fields. The result
 * keeps fixed references that callers use to show or hide the content and the progress indicator.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvFragmentProgramSelectorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which keeps the ConstraintLayout type for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtTitle;

  private TvFragmentProgramSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupContent, @NonNull FrameLayout layoutContent,
      @NonNull ProgressBar progressBar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentProgramSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentProgramSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the root get layout params that fit the parent
    // without being added. The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.tv_fragment_program_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentProgramSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this block with id still set, so the code after the block
    // can name the missing view.
    missingId: {
      // The resource id uses underscores while the field is camelCase, so an error for this view
      // shows group_content, not groupContent.
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // progress_bar likewise differs from the field name progressBar, and that spelling is the
      // one a failure message reports.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the inflated root is a
      // ConstraintLayout.
      return new TvFragmentProgramSelectorBinding((ConstraintLayout) rootView, groupContent,
          layoutContent, progressBar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
