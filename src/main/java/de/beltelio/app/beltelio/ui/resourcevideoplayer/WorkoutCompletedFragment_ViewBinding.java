/*
 * Connects a WorkoutCompletedFragment to its inflated layout. The constructor looks up each
 * required view by id, fills the fragment's bound fields and attaches click listeners that forward
 * to the fragment's handler methods. unbind undoes all of this once: it clears the fields,
 * detaches the listeners and drops its references. Views that carry listeners are kept in private
 * fields only so unbind can reach them.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class WorkoutCompletedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private WorkoutCompletedFragment target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View favouriteView;

  private View favouriteTextView;

  private View workoutWasEasyView;

  private View workoutWasMediumView;

  private View workoutWasHardView;

  private View shareOnFacebookView;

  private View goPremiumView;

  private View rateUsButtonView;

  private View doNotRateUsButtonView;

  private View exitButtonView;

  @UiThread
  public WorkoutCompletedFragment_ViewBinding(final WorkoutCompletedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.feedbackView = Utils.findRequiredView(source, R.id.feedbackView, "field 'feedbackView'");
    target.shareView = Utils.findRequiredView(source, R.id.shareView, "field 'shareView'");
    target.ratingAppView = Utils.findRequiredView(source, R.id.share_app_view, "field 'ratingAppView'");
    target.workoutDone = Utils.findRequiredViewAsType(source, R.id.workoutDoneText, "field 'workoutDone'", TextView.class);
    target.caloriesBurnt = Utils.findRequiredViewAsType(source, R.id.caloriesBurnt, "field 'caloriesBurnt'", TextView.class);
    target.caloriesBurntText = Utils.findRequiredViewAsType(source, R.id.caloriesBurntText, "field 'caloriesBurntText'", TextView.class);
    // The favourite view serves as both a bound field and a click target: it is looked up once,
    // cast to TextView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.favourite, "field 'workoutFavourite' and method 'onFavoriteClicked'");
    target.workoutFavourite = Utils.castView(view, R.id.favourite, "field 'workoutFavourite'", TextView.class);
    favouriteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onFavoriteClicked twice and toggle the favourite back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favouriteText, "field 'workoutFavouriteText' and method 'onFavoriteTextClicked'");
    target.workoutFavouriteText = Utils.castView(view, R.id.favouriteText, "field 'workoutFavouriteText'", TextView.class);
    favouriteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteTextClicked();
      }
    });
    target.txtRateUsText = Utils.findRequiredViewAsType(source, R.id.txt_rate_us_text, "field 'txtRateUsText'", TextView.class);
    target.groupGoPremium = Utils.findRequiredViewAsType(source, R.id.group_go_premium, "field 'groupGoPremium'", LinearLayout.class);
    // The feedback buttons have no field in the fragment; only their listener is set, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.workout_was_easy, "method 'onFeedbackTooEasyClicked'");
    workoutWasEasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackTooEasyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.workout_was_medium, "method 'onFeedbackOkClicked'");
    workoutWasMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.workout_was_hard, "method 'onFeedbackTooDifficultClicked'");
    workoutWasHardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackTooDifficultClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_on_facebook, "method 'onShareClicked'");
    shareOnFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    // The go-premium button sits inside groupGoPremium, so it is reachable only while that group
    // is visible.
    view = Utils.findRequiredView(source, R.id.button_go_premium, "method 'onClickButtonGoPremium'");
    goPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonGoPremium();
      }
    });
    // Both rating buttons lead to shareFlow in the fragment, which replaces the rating panel.
    view = Utils.findRequiredView(source, R.id.rate_us_button, "method 'onRateUsButtonClicked'");
    rateUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_not_rate_us_button, "method 'onDoNotRateUsButtonClicked'");
    doNotRateUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoNotRateUsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_exit, "method 'onClickButtonExit'");
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutCompletedFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's own null checks in fillUI and in the favourite onFailure
    // treat the screen as gone.
    target.feedbackView = null;
    target.shareView = null;
    target.ratingAppView = null;
    target.workoutDone = null;
    target.caloriesBurnt = null;
    target.caloriesBurntText = null;
    target.workoutFavourite = null;
    target.workoutFavouriteText = null;
    target.txtRateUsText = null;
    target.groupGoPremium = null;

    // Each listener is removed before its reference is dropped, so a late click can no longer call
    // into the fragment.
    favouriteView.setOnClickListener(null);
    favouriteView = null;
    favouriteTextView.setOnClickListener(null);
    favouriteTextView = null;
    workoutWasEasyView.setOnClickListener(null);
    workoutWasEasyView = null;
    workoutWasMediumView.setOnClickListener(null);
    workoutWasMediumView = null;
    workoutWasHardView.setOnClickListener(null);
    workoutWasHardView = null;
    shareOnFacebookView.setOnClickListener(null);
    shareOnFacebookView = null;
    goPremiumView.setOnClickListener(null);
    goPremiumView = null;
    rateUsButtonView.setOnClickListener(null);
    rateUsButtonView = null;
    doNotRateUsButtonView.setOnClickListener(null);
    doNotRateUsButtonView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
  }
}
