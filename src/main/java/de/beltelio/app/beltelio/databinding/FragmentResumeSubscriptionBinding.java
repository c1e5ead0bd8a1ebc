/*
 * Wraps the fragment_resume_subscription layout in an object whose final fields hold its views,
 * found once by id. The inflate methods inflate the layout and pass the root to bind, which checks
 * each required view in a fixed order and throws a NullPointerException naming the first missing
 * id. The required views include ConstraintLayout's Barrier, Guideline and Group helpers, so a
 * layout without any of them fails to bind. layoutMain is the root itself, cast to
 * ConstraintLayout partway through the lookups.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.beltelio.app.beltelio.R;

public final class FragmentResumeSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier looked up like any other view. It is required, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final Button btnIgnore;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView imgBackground;

  /**
   * The same object as rootView: bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * Both guidelines are required. Either one missing stops binding even though neither shows any
   * content.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private FragmentResumeSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull Button btnActivate, @NonNull Button btnIgnore,
      @NonNull Group groupContent, @NonNull ImageView imgBackground,
      @NonNull ConstraintLayout layoutMain, @NonNull Guideline leftGuideline,
      @NonNull ProgressBar progressBar, @NonNull Guideline rightGuideline,
      @NonNull Toolbar toolbar, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.btnActivate = btnActivate;
    this.btnIgnore = btnIgnore;
    this.groupContent = groupContent;
    this.imgBackground = imgBackground;
    this.layoutMain = layoutMain;
    this.leftGuideline = leftGuideline;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand makes the return value the layout's own
    // root; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_resume_subscription, parent, false);
    // attachToParent set to true assumes a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, with id holding the failed id.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, R.id.barrierButtons);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, R.id.btnActivate);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnIgnore;
      Button btnIgnore = ViewBindings.findChildViewById(rootView, R.id.btnIgnore);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, R.id.groupContent);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, R.id.imgBackground);
      if (imgBackground == null) {
        break missingId;
      }

      // This cast falls between the lookups and does not update id. A root that is not a
      // ConstraintLayout throws ClassCastException before the guidelines and the later views are
      // checked.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.leftGuideline;
      // The generic lookup is cast to Guideline at this assignment, so a view of another type with
      // this id throws ClassCastException, not the missing-view exception.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.leftGuideline);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.rightGuideline);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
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

      // Reached only after all eleven lookups succeed; rootView and layoutMain receive the same
      // cast root.
      return new FragmentResumeSubscriptionBinding((ConstraintLayout) rootView, barrierButtons,
          btnActivate, btnIgnore, groupContent, imgBackground, layoutMain, leftGuideline,
          progressBar, rightGuideline, toolbar, txtSubtitle, txtTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
