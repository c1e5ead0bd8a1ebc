/*
 * Step where the user picks a gender from two buttons in one group. groupHandler turns the buttons
 * into a single choice that also enables forward. The step hides the soft keyboard on entry, draws
 * white left icons on both buttons, and restores the gender stored as an ordinal in the
 * configuration. getSelected maps the buttons back to a Gender. applyConfiguration stores that
 * Gender's ordinal, and removeConfiguration clears it to null.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.SoftKeyboard;
import de.beltelio.app.beltelio.util.helper.IntegersUtil;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.common.Gender;

public class OnboardingStepGenderFragment extends OnboardingStep {

    @BindView(R.id.group_gender)
    LinearLayout groupGender;

    @BindView(R.id.btn_gender_male)
    Button btnGenderMale;

    @BindView(R.id.btn_gender_female)
    Button btnGenderFemale;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SoftKeyboard.hide(groupGender);

        // Each icon is tinted white and placed on the left side of its button.
        Draw.loadVector(R.drawable.ic_profile_woman).colorRes(R.color.white).direction(DrawableDirection.LEFT).into(btnGenderFemale);
        Draw.loadVector(R.drawable.ic_profile_man).colorRes(R.color.white).direction(DrawableDirection.LEFT).into(btnGenderMale);

        // Both buttons share the group handler over groupGender, so selecting one clears the
        // other.
        btnGenderFemale.setOnClickListener(groupHandler(groupGender));
        btnGenderMale.setOnClickListener(groupHandler(groupGender));
        selectPreviousValue();
    }

    private void selectPreviousValue() {
        // Only a stored ordinal selects a button and enables forward. With none stored, the user
        // must click a button first.
        if (!IntegersUtil.isEmpty(getCurrentConfiguration().getGenderOrdinal())) {
            // Any ordinal other than MALE's selects the female button.
            if (Gender.values()[getCurrentConfiguration().getGenderOrdinal()].equals(Gender.MALE)) {
                btnGenderMale.setSelected(true);
            } else {
                btnGenderFemale.setSelected(true);
            }
            enableGoForward();
        }
    }

    @Override
    protected
    @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_onboarding_step_gender;
    }

    @Override
    public OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withGenderOrdinal(getSelected().ordinal());
    }

    @Override
    public OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withGenderOrdinal(null);
    }

    /**
     * Checks only the male button: it returns MALE when that button is selected and FEMALE in
     * every other case.
     */
    private Gender getSelected() {
        return btnGenderMale.isSelected() ? Gender.MALE : Gender.FEMALE;
    }

    @Override
    public void goForward() {
        // Tracks the parent's current step with no extra properties, then navigates.
        ServiceLocator.getTracking().track_onboarding_step(getParent().getStep(), null);
        super.goForward();
    }
}
