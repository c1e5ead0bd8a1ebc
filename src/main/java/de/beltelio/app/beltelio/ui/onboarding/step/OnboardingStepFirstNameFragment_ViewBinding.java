/*
 * Binds the first-name EditText of OnboardingStepFirstNameFragment and routes its text changes to
 * onTxtFirstNameTextChanged through a TextWatcher. The view and the watcher are kept in fields so
 * unbind can remove exactly that watcher from exactly that view. The references are dropped after
 * that, and then the base bindings are cleared.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class OnboardingStepFirstNameFragment_ViewBinding extends OnboardingStep_ViewBinding {
  private OnboardingStepFirstNameFragment target;

  /**
   * Kept so unbind can still reach the view after the target's field is nulled.
   */
  private View txtFirstNameView;

  private TextWatcher txtFirstNameTextWatcher;

  @UiThread
  public OnboardingStepFirstNameFragment_ViewBinding(final OnboardingStepFirstNameFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a plain View so it can serve both the field and the listener. The
    // description string names both for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_firstname, "field 'txtFirstName' and method 'onTxtFirstNameTextChanged'");
    target.txtFirstName = Utils.castView(view, R.id.txt_firstname, "field 'txtFirstName'", EditText.class);
    txtFirstNameView = view;
    // Only onTextChanged forwards; the before and after callbacks stay empty. The handler
    // therefore runs on every edit, including text set in code through setText.
    txtFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTxtFirstNameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(txtFirstNameTextWatcher);
  }

  @Override
  public void unbind() {
    OnboardingStepFirstNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstName = null;

    ((TextView) txtFirstNameView).removeTextChangedListener(txtFirstNameTextWatcher);
    // The watcher is removed before these references are dropped, so the view keeps no listener
    // that points at a cleared fragment.
    txtFirstNameTextWatcher = null;
    txtFirstNameView = null;

    // Base bindings are cleared after this class's own.
    super.unbind();
  }
}
