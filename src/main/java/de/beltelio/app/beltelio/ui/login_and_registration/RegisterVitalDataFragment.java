/*
 * Collects a user's name, date of birth, height, weight and gender during registration, checks
 * them, and sends them to the server as one onboarding record. Submitting runs hasFormError first.
 * Only a form without errors is converted to server units and packed into user, height and weight
 * DTOs. If the account is already logged in, the record is posted at once; otherwise an anonymous
 * registration and login runs first and posts the record on success. The date of birth is chosen
 * in a dialog whose positive button sets the dateOk flag, which the picker callback checks before
 * storing the date.
 */
package de.beltelio.app.beltelio.ui.login_and_registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.auth.AuthCallback;
import de.beltelio.app.beltelio.com.auth.flow.AuthFlow;
import de.beltelio.app.beltelio.com.network.AuthCallBuilder;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import android.app.DatePickerDialog;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.common.OnboardingStatus;
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto;
import beltelio.rest.dto.v1.user.UserV1Dto;
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto;
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

public class RegisterVitalDataFragment extends LoginAndRegisterBaseFragment<BaseMobileActivity> {
    @BindView(R.id.edittext_firstname)
    TextView txtFirstname;
    @BindView(R.id.edittext_lastname)
    TextView txtLastName;
    @BindView(R.id.date_of_birth)
    TextView txtDateOfBirth;
    @BindView(R.id.edittext_height)
    TextView txtHeight;
    @BindView(R.id.edittext_weight)
    TextView txtWeight;
    @BindView(R.id.til_firstname)
    TextInputLayout tilFirstname;
    @BindView(R.id.til_lastname)
    TextInputLayout tilSurname;
    @BindView(R.id.til_height)
    TextInputLayout tilHeight;
    @BindView(R.id.til_weight)
    TextInputLayout tilWeight;
    @BindView(R.id.til_date_of_birth)
    TextInputLayout tilDateOfBirth;
    @BindView(R.id.rdogroup_gender)
    RadioGroup rdogroupGender;
    @BindView(R.id.rdo_female)
    RadioButton rdoFemale;
    @BindView(R.id.rdo_male)
    RadioButton rdoMale;
    /**
     * Set to false each time the picker opens and to true only when its positive button is
     * pressed, so the callback in setDateOfBirth stores a date only after a confirmed choice.
     */
    public boolean dateOk;
    /**
     * Stays null until the user confirms a date. hasFormError treats null as an error, which is
     * why onSubmitClicked can call getTime on it.
     */
    private Date dateOfBirth;

    /**
     * Bounds for an acceptable birth date. initDate computes them once when the view is created;
     * they are not recomputed on each validation.
     */
    private Date todayBefore13Years;
    private Date todayBefore100Years;

    private TextWatcher heightWatcher;
    private TextWatcher weightWatcher;

    @Override @LayoutRes protected int getViewLayoutId() {
        return R.layout.fragment_register_vital_data;
    }

    @Override public int getTitleRes() {
        return R.string.personalization;
    }

    /**
     * Returns before any setup when there is no controller, so the watchers, the radio listener
     * and the date bounds are then left unset.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getController() == null)
            return;

        if (getController().getSupportActionBar() != null)
            getController().getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        initDate();
        initGenderRadioGroup();

        if (txtDateOfBirth != null) {
            Draw.loadVector(R.drawable.ic_calendar)
                    .direction(DrawableDirection.RIGHT)
                    .into(txtDateOfBirth);
        }

        // Any edit to the height replaces its error text at once instead of waiting for the next
        // submit. The watchers are kept in fields so onDestroyView can remove the same instances.
        heightWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable editable) {
                tilHeight.setError("");
            }
        };

        weightWatcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable editable) {
                tilWeight.setError("");
            }
        };

        txtHeight.addTextChangedListener(heightWatcher);
        txtWeight.addTextChangedListener(weightWatcher);
    }

    @OnClick(R.id.date_of_birth)
    public void setDateOfBirth() {
        // The lambda runs only through the dialog's positive button. It stores the picked date and
        // shows it formatted with DateHelper.dateFormatter, the same formatter showDatePickerFor
        // parses to reopen the dialog at that date.
        showDatePickerFor(txtDateOfBirth, (view, year, month, dayOfMonth) -> {
            if (dateOk) {
                dateOfBirth = DateHelper.getDateFromPicker(year, month, dayOfMonth);
                txtDateOfBirth.setText(DateHelper.dateFormatter.format(dateOfBirth));
            }
        });
    }

    @OnClick(R.id.button_submit)
    public void onSubmitClicked() {
        if (!hasFormError()) {
            // Height is entered in whole centimetres and sent multiplied by ten, so 180 becomes
            // 1800. hasFormError has already rejected empty and out-of-range input.
            final long height = Long.parseLong(txtHeight.getText().toString()) * 10; // short height string has to be multiplied with 10
            // A comma is accepted as the decimal separator. The value is scaled by a thousand and
            // then truncated, so "72,5" becomes 72500 and "72.3456" becomes 72345.
            final long weight = (long)(Double.parseDouble(txtWeight.getText().toString().replace(',', '.')) * 1000d); // short weight string has to be multiplied with 1000 and truncated
            // hasFormError requires a checked button, so an unchecked female button here means
            // male.
            final Gender gender = rdoFemale.isChecked() ? Gender.FEMALE : Gender.MALE;

            final HeightVitalV1Dto newHeight = HeightVitalV1Dto.builder().withValue(height).build();
            final WeightVitalV1Dto newWeight = WeightVitalV1Dto.builder().withValue(weight).build();
            final String firstName = txtFirstname.getText().toString();
            final String lastName = txtLastName.getText().toString();
            final UserV1Dto newUser = UserV1Dto.builder().withFirstName(firstName).withLastName(lastName).withGender(gender).withBirthDate(dateOfBirth.getTime()).build();

            final OnboardingV1Dto newOnboarding = new OnboardingV1Dto.Builder().withHeight(newHeight).withWeight(newWeight).withUser(newUser).build();

            // Tracking happens before any request is sent, so it records the submission whether or
            // not the server call later succeeds.
            ServiceLocator.getTracking().track_personalization(dateOfBirth, height, weight, gender);

            // Without a session the onboarding is not posted directly; an anonymous account is
            // registered and logged in first.
            if (ServiceLocator.getAccountManager().isLoggedIn())
                createOnboarding(newOnboarding);
            else
                registerAnonymous(newOnboarding);
        }
    }

    /**
     * Registers and logs in anonymously through the user manager's flow, then posts the onboarding
     * from the success callback. The onboarding status passed to that callback is not used.
     */
    private void registerAnonymous(final OnboardingV1Dto newOnboarding) {
        AuthCallBuilder authCallBuilder = new AuthCallBuilder(new AuthCallback() {
            @Override public void onAuthSuccess(@NonNull UserV1Dto userDto, @NonNull OnboardingStatus ignore) {
                createOnboarding(newOnboarding);
            }

            @Override public void onAuthFailure(@NonNull Reason reason, @NonNull String message) {

            }

            @Override public void onFailure(@NonNull Throwable t) {

            }
        }) {

            @Override @NonNull protected AuthFlow buildFlow() {
                return ServiceLocator.getUserManager().registerAndLoginWithAnonymous(this);
            }
        };
        sendRequest(authCallBuilder);
    }

    /**
     * Checks every field instead of stopping at the first error, so all invalid fields get their
     * message and shake animation at once. Returns true if any check failed.
     */
    private boolean hasFormError() {
        boolean formError = false;

        if (txtHeight.getText().toString().isEmpty()) {
            tilHeight.setError(getString(R.string.error_height));
            tilHeight.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            formError = true;
        } else {
            // Parsed as a long, so "180.5" throws and counts as 0. The accepted range is 100 to
            // 250 inclusive.
            double height = 0;
            try {
                height = Long.parseLong(txtHeight.getText().toString());
            } catch (NumberFormatException e) {
                // unparseable input stays 0 and fails the range check
            }
            if (height < 100 || height > 250) {
                tilHeight.setError(getString(R.string.error_height_range));
                tilHeight.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
                formError = true;
            } else
                tilHeight.setError("");
        }

        if (txtWeight.getText().toString().isEmpty()) {
            tilWeight.setError(getString(R.string.error_weight));
            tilWeight.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            formError = true;
        } else {
            // Parsed as a double after a comma is swapped for a dot. The accepted range is 30 to
            // 250 inclusive, so "29,9" fails and "30" passes.
            double weight = 0;
            try {
                weight = Double.parseDouble(txtWeight.getText().toString().replace(',', '.'));
            } catch (NumberFormatException e) {
                // unparseable input stays 0 and fails the range check
            }
            if (weight < 30 || weight > 250) {
                tilWeight.setError(getString(R.string.error_weight_range));
                tilWeight.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
                formError = true;
            } else
                tilWeight.setError("");
        }

        // Rejects a birth date later than 13 years ago or earlier than 100 years ago. Because
        // before is strict, a date equal to either bound passes.
        if (dateOfBirth == null || todayBefore13Years.before(dateOfBirth) || dateOfBirth.before(todayBefore100Years)) {
            tilDateOfBirth.setError(getString(R.string.error_date_of_birth));
            tilDateOfBirth.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            formError = true;
        } else {
            tilDateOfBirth.setError("");
        }

        // -1 is RadioGroup's id for no selection. The error is shown on the male button because a
        // RadioGroup has no error text of its own; initGenderRadioGroup clears it once either
        // button is checked.
        if (rdogroupGender.getCheckedRadioButtonId() == -1) {
            rdoMale.setError(getString(R.string.error_gender));
            rdogroupGender.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
            formError = true;
        } else {
            rdoMale.setError(null);
        }

        return formError;
    }

    /**
     * Detaches the watchers while txtHeight and txtWeight still reference the views, before the
     * base implementation runs.
     */
    @Override public void onDestroyView() {
        txtHeight.removeTextChangedListener(heightWatcher);
        txtWeight.removeTextChangedListener(weightWatcher);
        heightWatcher = null;
        weightWatcher = null;
        super.onDestroyView();
    }

    /**
     * Posts the onboarding through the web service. On success, the name, birth date and gender
     * from the same DTO are stored in the account manager as basic info.
     */
    private void createOnboarding(final OnboardingV1Dto newOnboarding) {
        BeltelioCallBuilder<Void> queryCallBuilder = new BeltelioCallBuilder<Void>() {

            @Override
            @NonNull
            protected Call<Void> buildCall() {
                return ServiceLocator.getWebService().createOnboarding(newOnboarding);
            }

            @Override
            protected void onResponseSuccess(Void response) {
                ServiceLocator.getAccountManager().setBasicInfo(newOnboarding.getUser().getFirstName(), newOnboarding.getUser().getLastName(), newOnboarding.getUser().getBirthDate(), newOnboarding.getUser().getGender());
            }

        };
        sendRequest(queryCallBuilder);
    }

    private void initGenderRadioGroup() {
        rdogroupGender.setOnCheckedChangeListener((group, checkedId) -> rdoMale.setError(null));
    }

    /**
     * Both bounds are measured from the day the view is created.
     */
    private void initDate() {
        todayBefore13Years = DateHelper.getTodayBeforeYears(13);
        todayBefore100Years = DateHelper.getTodayBeforeYears(100);
    }

    /**
     * Opens a date dialog preset to the date already in the field, or to today if the field is
     * empty or its text fails to parse with DateHelper.dateFormatter. Calendar.MONTH is
     * zero-based, as DatePickerDialog expects, so no adjustment is needed.
     */
    private void showDatePickerFor(TextView viewToSetTextTo, DatePickerDialog.OnDateSetListener listener) {
        dateOk = false;
        int year;
        int month;
        int day;
        if (TextUtils.isEmpty(viewToSetTextTo.getText().toString())) {
            year = DateHelper.getCurrentYear();
            month = DateHelper.getCurrentMonth();
            day = DateHelper.getCurrentDay();
        } else {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(DateHelper.dateFormatter.parse(viewToSetTextTo.getText().toString()));

                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
                year = DateHelper.getCurrentYear();
                month = DateHelper.getCurrentMonth();
                day = DateHelper.getCurrentDay();
            }
        }

        final ContextThemeWrapper theme = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        // The dialog gets no listener of its own. The date reaches the caller only through the
        // positive button set up below, which first sets dateOk.
        final DatePickerDialog dialog = new DatePickerDialog(theme, null, year, month, day);

        DialogInterface.OnClickListener buttonListener = (d, button) -> {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                dateOk = true;
                DatePicker datePicker = dialog.getDatePicker();
                listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        };

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), buttonListener);
        dialog.show();
    }
}
