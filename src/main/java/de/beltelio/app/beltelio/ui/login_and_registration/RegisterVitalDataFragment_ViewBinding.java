/*
 * Connects a RegisterVitalDataFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields, and wires the date field
 * and the submit button to setDateOfBirth and onSubmitClicked. unbind reverses this by clearing
 * the fields and click listeners, and it may run only once per binding.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;

public class RegisterVitalDataFragment_ViewBinding extends LoginAndRegisterBaseFragment_ViewBinding {
  private RegisterVitalDataFragment target;

  /**
   * Kept so unbind can detach the click listener from the date field; the next field does the same
   * for the submit button.
   */
  private View view2131362047;

  private View view2131361943;

  @UiThread
  public RegisterVitalDataFragment_ViewBinding(final RegisterVitalDataFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtFirstname = Utils.findRequiredViewAsType(source, R.id.edittext_firstname, "field 'txtFirstname'", TextView.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.edittext_lastname, "field 'txtLastName'", TextView.class);
    // The date field is both a bound field and a click target, so it is found once and then cast.
    // The description string names both uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.date_of_birth, "field 'txtDateOfBirth' and method 'setDateOfBirth'");
    target.txtDateOfBirth = Utils.castView(view, R.id.date_of_birth, "field 'txtDateOfBirth'", TextView.class);
    view2131362047 = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely on a handled one,
    // preventing a double dialog or a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateOfBirth();
      }
    });
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.edittext_height, "field 'txtHeight'", TextView.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.edittext_weight, "field 'txtWeight'", TextView.class);
    target.tilFirstname = Utils.findRequiredViewAsType(source, R.id.til_firstname, "field 'tilFirstname'", TextInputLayout.class);
    target.tilSurname = Utils.findRequiredViewAsType(source, R.id.til_lastname, "field 'tilSurname'", TextInputLayout.class);
    target.tilHeight = Utils.findRequiredViewAsType(source, R.id.til_height, "field 'tilHeight'", TextInputLayout.class);
    target.tilWeight = Utils.findRequiredViewAsType(source, R.id.til_weight, "field 'tilWeight'", TextInputLayout.class);
    target.tilDateOfBirth = Utils.findRequiredViewAsType(source, R.id.til_date_of_birth, "field 'tilDateOfBirth'", TextInputLayout.class);
    target.rdogroupGender = Utils.findRequiredViewAsType(source, R.id.rdogroup_gender, "field 'rdogroupGender'", RadioGroup.class);
    target.rdoFemale = Utils.findRequiredViewAsType(source, R.id.rdo_female, "field 'rdoFemale'", RadioButton.class);
    target.rdoMale = Utils.findRequiredViewAsType(source, R.id.rdo_male, "field 'rdoMale'", RadioButton.class);
    // The submit button has no field in the fragment, so it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onSubmitClicked'");
    view2131361943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterVitalDataFragment target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstname = null;
    target.txtLastName = null;
    target.txtDateOfBirth = null;
    target.txtHeight = null;
    target.txtWeight = null;
    target.tilFirstname = null;
    target.tilSurname = null;
    target.tilHeight = null;
    target.tilWeight = null;
    target.tilDateOfBirth = null;
    target.rdogroupGender = null;
    target.rdoFemale = null;
    target.rdoMale = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listeners that call into it.
    view2131362047.setOnClickListener(null);
    view2131362047 = null;
    view2131361943.setOnClickListener(null);
    view2131361943 = null;

    super.unbind();
  }
}
