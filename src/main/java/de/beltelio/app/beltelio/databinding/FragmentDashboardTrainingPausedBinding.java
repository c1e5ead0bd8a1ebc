/*
 * Binds the fragment_dashboard_training_paused layout, a ConstraintLayout root with seven required
 * children. These are a TitleSubtitleImageBannerView, a Flow and a Layer from the ConstraintLayout
 * helpers, and four MaterialTextViews. The inflate overloads build the tree and pass the root to
 * bind. bind checks each child by id in a fixed order and returns a full binding or throws naming
 * the first absent one. The binding stores only these view references.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.beltelio.presentation.common.banner.TitleSubtitleImageBannerView;

import de.beltelio.app.beltelio.R;

public final class FragmentDashboardTrainingPausedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleSubtitleImageBannerView cardProgramsPaused;

  /**
   * Flow helper: the views it references are laid out by the flow rather than by their own
   * constraints, and it must be present like any other child.
   */
  @NonNull
  public final Flow flowHeader;

  /**
   * Layer helper: transforms and visibility applied to it act on all the views it references
   * together.
   */
  @NonNull
  public final Layer layerSingleProgramPaused;

  @NonNull
  public final MaterialTextView txtResumeProgram;

  @NonNull
  public final MaterialTextView txtSeeTimeline;

  @NonNull
  public final MaterialTextView txtSinglePausedProgram;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Private, so only bind constructs instances, after every lookup has succeeded.
   */
  private FragmentDashboardTrainingPausedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleSubtitleImageBannerView cardProgramsPaused, @NonNull Flow flowHeader,
      @NonNull Layer layerSingleProgramPaused, @NonNull MaterialTextView txtResumeProgram,
      @NonNull MaterialTextView txtSeeTimeline, @NonNull MaterialTextView txtSinglePausedProgram,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.cardProgramsPaused = cardProgramsPaused;
    this.flowHeader = flowHeader;
    this.layerSingleProgramPaused = layerSingleProgramPaused;
    this.txtResumeProgram = txtResumeProgram;
    this.txtSeeTimeline = txtSeeTimeline;
    this.txtSinglePausedProgram = txtSinglePausedProgram;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTrainingPausedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTrainingPausedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind always receives the ConstraintLayout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_training_paused, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTrainingPausedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the failed lookup. Example: with layerSingleProgramPaused missing,
    // cardProgramsPaused and flowHeader pass, the third check breaks, and the four text views are
    // never checked.
    missingId: {
      id = R.id.cardProgramsPaused;
      TitleSubtitleImageBannerView cardProgramsPaused = ViewBindings.findChildViewById(rootView, id);
      if (cardProgramsPaused == null) {
        break missingId;
      }

      id = R.id.flowHeader;
      Flow flowHeader = ViewBindings.findChildViewById(rootView, id);
      if (flowHeader == null) {
        break missingId;
      }

      id = R.id.layerSingleProgramPaused;
      Layer layerSingleProgramPaused = ViewBindings.findChildViewById(rootView, id);
      if (layerSingleProgramPaused == null) {
        break missingId;
      }

      id = R.id.txtResumeProgram;
      MaterialTextView txtResumeProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtResumeProgram == null) {
        break missingId;
      }

      id = R.id.txtSeeTimeline;
      MaterialTextView txtSeeTimeline = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeTimeline == null) {
        break missingId;
      }

      id = R.id.txtSinglePausedProgram;
      MaterialTextView txtSinglePausedProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtSinglePausedProgram == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentDashboardTrainingPausedBinding((ConstraintLayout) rootView,
          cardProgramsPaused, flowHeader, layerSingleProgramPaused, txtResumeProgram,
          txtSeeTimeline, txtSinglePausedProgram, txtTitle);
    }
    // The resource name makes the exception readable instead of showing the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
