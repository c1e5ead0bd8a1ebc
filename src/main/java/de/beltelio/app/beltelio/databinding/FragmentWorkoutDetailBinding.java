/*
 * Binds the workout detail screen, where some views must exist and others may be absent. bind
 * looks up every view in turn. A missing required view stops the lookup and throws, while
 * imgResourceBackground, imgRoundPlay, layoutFragmentContent and progressBar are stored even when
 * null. The included workout details layout is wrapped in its own binding, which can fail on its
 * own views. Callers must null-check the nullable fields before use. The root is kept as a plain
 * View and is never cast.
 */
package de.beltelio.app.beltelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.beltelio.app.beltelio.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWorkoutDetailBinding implements ViewBinding {
  /**
   * Typed only as View, since bind never casts the root to a specific layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * Optional: bind stores null here when the inflated layout has no view with this id, and the
   * same goes for the other nullable fields.
   */
  @Nullable
  public final ImageView imgResourceBackground;

  @Nullable
  public final ImageView imgRoundPlay;

  /**
   * Built by that class's bind, which throws for its own missing views before this binding exists.
   */
  @NonNull
  public final IncludeWorkoutDetailsBinding includeWorkoutDetail;

  @Nullable
  public final LinearLayout layoutFragmentContent;

  @NonNull
  public final LinearLayout layoutInfoBar;

  @Nullable
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtWorkoutCalories;

  @NonNull
  public final TextView txtWorkoutDuration;

  @NonNull
  public final TextView txtWorkoutLevel;

  private FragmentWorkoutDetailBinding(@NonNull View rootView,
      @Nullable ImageView imgResourceBackground, @Nullable ImageView imgRoundPlay,
      @NonNull IncludeWorkoutDetailsBinding includeWorkoutDetail,
      @Nullable LinearLayout layoutFragmentContent, @NonNull LinearLayout layoutInfoBar,
      @Nullable ProgressBar progressBar, @NonNull TextView txtWorkoutCalories,
      @NonNull TextView txtWorkoutDuration, @NonNull TextView txtWorkoutLevel) {
    this.rootView = rootView;
    this.imgResourceBackground = imgResourceBackground;
    this.imgRoundPlay = imgRoundPlay;
    this.includeWorkoutDetail = includeWorkoutDetail;
    this.layoutFragmentContent = layoutFragmentContent;
    this.layoutInfoBar = layoutInfoBar;
    this.progressBar = progressBar;
    this.txtWorkoutCalories = txtWorkoutCalories;
    this.txtWorkoutDuration = txtWorkoutDuration;
    this.txtWorkoutLevel = txtWorkoutLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches afterwards, so bind always gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_workout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    // Optional views may be null and are not checked.
    int id;
    // The optional lookups pass their id directly and leave id untouched, so whenever the block
    // breaks, id holds the id of a required view.
    missingId: {
      ImageView imgResourceBackground = ViewBindings.findChildViewById(rootView, R.id.imgResourceBackground);

      ImageView imgRoundPlay = ViewBindings.findChildViewById(rootView, R.id.imgRoundPlay);

      id = R.id.includeWorkoutDetail;
      View includeWorkoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeWorkoutDetail == null) {
        break missingId;
      }
      // Binding the include here means an error inside it surfaces before layoutInfoBar and the
      // three text views are checked.
      IncludeWorkoutDetailsBinding viewincludeWorkoutDetail = IncludeWorkoutDetailsBinding.bind(includeWorkoutDetail);

      LinearLayout layoutFragmentContent = ViewBindings.findChildViewById(rootView, R.id.layoutFragmentContent);

      id = R.id.layoutInfoBar;
      LinearLayout layoutInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBar == null) {
        break missingId;
      }

      // No check follows, so progressBar may be null in the finished binding.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);

      id = R.id.txtWorkoutCalories;
      TextView txtWorkoutCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutCalories == null) {
        break missingId;
      }

      id = R.id.txtWorkoutDuration;
      TextView txtWorkoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutDuration == null) {
        break missingId;
      }

      id = R.id.txtWorkoutLevel;
      TextView txtWorkoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtWorkoutLevel == null) {
        break missingId;
      }

      // Optional views go through as found, whether null or not; each required argument has passed
      // its null check.
      return new FragmentWorkoutDetailBinding(rootView, imgResourceBackground, imgRoundPlay,
          viewincludeWorkoutDetail, layoutFragmentContent, layoutInfoBar, progressBar,
          txtWorkoutCalories, txtWorkoutDuration, txtWorkoutLevel);
    }
    // With the include and layoutInfoBar present but txtWorkoutDuration absent, id holds
    // R.id.txtWorkoutDuration and the message ends in id/txtWorkoutDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
