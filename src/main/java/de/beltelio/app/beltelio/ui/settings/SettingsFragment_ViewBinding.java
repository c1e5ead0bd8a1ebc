/*
 * Connects a SettingsFragment to its layout. Each widget the fragment uses is found by id and cast
 * to its expected type. Seven of them also get a debounced click listener that forwards to a
 * fragment handler. Three views, the premium card, its image and its text, all route to
 * onGoPremiumClick, so tapping any of them triggers the same action. The binder keeps the
 * clickable Views so unbind can detach each listener. unbind also nulls every fragment field, and
 * after that the binder cannot be used again.
 */
package de.beltelio.app.beltelio.ui.settings;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public final class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * There is one field per view that received a listener, held only so unbind can detach it. These
   * seven must stay in step with the listeners set in the constructor.
   */
  private View cardViewGoPremiumView;
  private View goPremiumView;
  private View goPremiumTextView;
  private View txtPlanInfoView;
  private View registerView;
  private View logoutView;
  private View changePasswordView;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener goes through findRequiredView then castView.
    // The untyped View takes the listener and the fragment field gets the typed cast. The
    // description names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.cardview_go_premium, "field 'cardViewGoPremium' and method 'onGoPremiumClick'");
    target.cardViewGoPremium = Utils.castView(view, R.id.cardview_go_premium, "field 'cardViewGoPremium'", CardView.class);
    cardViewGoPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_premium, "field 'goPremium' and method 'onGoPremiumClick'");
    target.goPremium = Utils.castView(view, R.id.go_premium, "field 'goPremium'", ImageView.class);
    goPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_premium_text, "field 'goPremiumText' and method 'onGoPremiumClick'");
    target.goPremiumText = Utils.castView(view, R.id.go_premium_text, "field 'goPremiumText'", TextView.class);
    goPremiumTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPremiumClick();
      }
    });
    // Display-only views with no click handler go straight through findRequiredViewAsType and need
    // no binder field.
    target.username = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_plan_info, "field 'txtPlanInfo' and method 'onPlanInfoClick'");
    target.txtPlanInfo = Utils.castView(view, R.id.txt_plan_info, "field 'txtPlanInfo'", TextView.class);
    txtPlanInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onRegisterClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onChangePasswordClick'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", TextView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    // No listener is attached to any of the switches here, so reacting to a toggle is left to the
    // fragment.
    target.switchEmail = Utils.findRequiredViewAsType(source, R.id.switch_email, "field 'switchEmail'", SwitchCompat.class);
    target.txtNewsLetterExplanation = Utils.findRequiredViewAsType(source, R.id.txt_newsletter_explanation, "field 'txtNewsLetterExplanation'", TextView.class);
    target.pushNotifications = Utils.findRequiredViewAsType(source, R.id.push_notifications, "field 'pushNotifications'", SwitchCompat.class);
    target.switchVideoMusic = Utils.findRequiredViewAsType(source, R.id.switch_video_music, "field 'switchVideoMusic'", SwitchCompat.class);
    target.switchSpotify = Utils.findRequiredViewAsType(source, R.id.switch_spotify, "field 'switchSpotify'", SwitchCompat.class);
    target.switchConsentVitalData = Utils.findRequiredViewAsType(source, R.id.switch_consent_vital_data, "field 'switchConsentVitalData'", SwitchCompat.class);
    target.switchConsentPictures = Utils.findRequiredViewAsType(source, R.id.switch_consent_pictures, "field 'switchConsentPictures'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment object no longer holds the destroyed views.
    target.cardViewGoPremium = null;
    target.goPremium = null;
    target.goPremiumText = null;
    target.username = null;
    target.txtPlanInfo = null;
    target.register = null;
    target.logout = null;
    target.changePassword = null;
    target.switchEmail = null;
    target.txtNewsLetterExplanation = null;
    target.pushNotifications = null;
    target.switchVideoMusic = null;
    target.switchSpotify = null;
    target.switchConsentVitalData = null;
    target.switchConsentPictures = null;

    // Each anonymous listener captures target, so clearing the listener removes the view's path
    // back to the fragment. Nulling the View field afterwards leaves this binder holding nothing.
    cardViewGoPremiumView.setOnClickListener(null);
    cardViewGoPremiumView = null;
    goPremiumView.setOnClickListener(null);
    goPremiumView = null;
    goPremiumTextView.setOnClickListener(null);
    goPremiumTextView = null;
    txtPlanInfoView.setOnClickListener(null);
    txtPlanInfoView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
