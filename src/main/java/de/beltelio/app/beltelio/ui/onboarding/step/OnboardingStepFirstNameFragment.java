/*
 * Step that asks for the first name in an EditText, shows the soft keyboard on entry and restores
 * any name already in the configuration. Forward is enabled while the trimmed text is non-empty.
 * This is checked on every text change, and the shared IME Done listener applies the same test.
 * applyConfiguration stores the trimmed text, removeConfiguration sets the first name to null, and
 * goForward tracks the step before navigating.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTextChanged;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.SoftKeyboard;

public class OnboardingStepFirstNameFragment extends OnboardingStep {

    @BindView(R.id.txt_firstname)
    EditText txtFirstName;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SoftKeyboard.show(txtFirstName);
        // Lets the keyboard's Done action advance once the field holds non-blank text.
        txtFirstName.setOnEditorActionListener(getImeActionDoneListener());
        selectPreviousValue();
    }

    private void selectPreviousValue() {
        if (!TextUtils.isEmpty(getCurrentConfiguration().getFirstName())) {
            txtFirstName.setText(getCurrentConfiguration().getFirstName());
            // A restored name needs no typing, so forward is enabled right away.
            enableGoForward();
        }
    }


    @OnTextChanged(R.id.txt_firstname)
    void onTxtFirstNameTextChanged() {
        // Trimming keeps a value of only spaces from counting. For example, "  " becomes "" and
        // forward stays disabled.
        if (TextUtils.isEmpty(txtFirstName.getText().toString().trim())) {
            disableGoForward();
        } else {
            enableGoForward();
        }
    }

    @Override
    public OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder) {
        // Stores the trimmed value, so " ab " is saved as "ab".
        return builder.withFirstName(txtFirstName.getText().toString().trim());
    }

    @Override
    public OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withFirstName(null);
    }

    @Override
    protected
    @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_onboarding_step_firstname;
    }

    @Override
    public void goForward() {
        ServiceLocator.getTracking().track_onboarding_step(getParent().getStep(), null);
        super.goForward();
    }
}
