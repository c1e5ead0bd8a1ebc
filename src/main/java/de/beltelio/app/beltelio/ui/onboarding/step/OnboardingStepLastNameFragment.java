/*
 * Step that asks for the last name, with a title built from the first name stored earlier. Like
 * the first-name step, it shows the keyboard, restores any stored value and enables forward only
 * while trimmed text is present. Its goForward also hides the keyboard before navigating.
 * applyConfiguration stores the trimmed last name, and removeConfiguration sets it to null.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.SoftKeyboard;

public class OnboardingStepLastNameFragment extends OnboardingStep {

    @BindView(R.id.txt_lastname_title)
    TextView txtLastNameTitle;

    @BindView(R.id.txt_lastname)
    EditText txtLastName;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SoftKeyboard.show(txtLastName);
        // The title string takes the first name from the configuration as its format argument, so
        // it shows whatever the earlier step stored.
        this.txtLastNameTitle.setText(getString(R.string.onboarding_lastname_title, getCurrentConfiguration().getFirstName()));
        txtLastName.setOnEditorActionListener(getImeActionDoneListener());
        selectPreviousValue();
    }

    private void selectPreviousValue() {
        if (!TextUtils.isEmpty(getCurrentConfiguration().getLastName())) {
            txtLastName.setText(getCurrentConfiguration().getLastName());
            // A restored last name needs no typing, so forward is enabled at once.
            enableGoForward();
        }
    }


    /**
     * Bound to txt_lastname. Text of only spaces disables forward, and any other non-empty text
     * enables it.
     */
    @OnTextChanged(R.id.txt_lastname)
    void onTxtFirstNameTextChanged() {
        if (TextUtils.isEmpty(txtLastName.getText().toString().trim())) {
            disableGoForward();
        } else {
            enableGoForward();
        }
    }

    @Override
    public OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder) {
        // Trimmed before storing, matching the check that enables forward.
        return builder.withLastName(txtLastName.getText().toString().trim());
    }

    @Override
    public OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withLastName(null);
    }

    @Override
    protected
    @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_onboarding_step_lastname;
    }

    @Override
    public void goForward() {
        ServiceLocator.getTracking().track_onboarding_step(getParent().getStep(), null);
        // The keyboard is hidden after tracking and before the parent moves on to the next step.
        SoftKeyboard.hide(txtLastName);
        super.goForward();
    }
}
