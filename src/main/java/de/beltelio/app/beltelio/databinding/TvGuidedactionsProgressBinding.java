/*
 * Binds the tv_guidedactions_progress layout, whose root and content group are both leanback
 * NonOverlappingLinearLayouts and which holds an action title and a ProgressBar. inflate creates
 * the tree and calls bind. bind looks up the content group, title and progress bar by ID and
 * throws with the resource name of the first one absent; otherwise it returns an instance holding
 * all three views with the root.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.NonOverlappingLinearLayout;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class TvGuidedactionsProgressBinding implements ViewBinding {
  /**
   * The same class as guidedactionsItemContent but a separate view: this is the top of the tree,
   * while the content group is found under it by ID.
   */
  @NonNull
  private final NonOverlappingLinearLayout rootView;

  @NonNull
  public final NonOverlappingLinearLayout guidedactionsItemContent;

  @NonNull
  public final TextView guidedactionsItemTitle;

  @NonNull
  public final ProgressBar progressBar;

  private TvGuidedactionsProgressBinding(@NonNull NonOverlappingLinearLayout rootView,
      @NonNull NonOverlappingLinearLayout guidedactionsItemContent,
      @NonNull TextView guidedactionsItemTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.guidedactionsItemContent = guidedactionsItemContent;
    this.guidedactionsItemTitle = guidedactionsItemTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NonOverlappingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvGuidedactionsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvGuidedactionsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by inflate, so bind receives the root and
    // not the parent.
    View root = inflater.inflate(R.layout.tv_guidedactions_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvGuidedactionsProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so the error names the missing view.
    int id;
    // Checks content, then title, then progress bar. For example, a layout with no progressBar ID
    // passes the first two checks and leaves id at R.id.progressBar.
    missingId: {
      id = R.id.guidedactions_item_content;
      NonOverlappingLinearLayout guidedactionsItemContent =
          (NonOverlappingLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (guidedactionsItemContent == null) {
        break missingId;
      }

      id = R.id.guidedactions_item_title;
      TextView guidedactionsItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidedactionsItemTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a NonOverlappingLinearLayout;
      // otherwise a ClassCastException is thrown.
      return new TvGuidedactionsProgressBinding((NonOverlappingLinearLayout) rootView,
          guidedactionsItemContent, guidedactionsItemTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
