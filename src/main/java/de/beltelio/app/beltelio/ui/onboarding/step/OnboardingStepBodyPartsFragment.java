/*
 * Step where the user picks body parts on a BodyPartsView built for the gender chosen earlier,
 * falling back to FEMALE when no gender ordinal is stored. The view is created in code, added to a
 * container from the layout, and preloaded with the body parts already in the configuration.
 * BodyPartsView reports changes through bodyPartsSelectionChanged, which keeps forward enabled
 * only while at least one part is selected. applyConfiguration stores the current selection, and
 * removeConfiguration replaces it with an empty map.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.onboarding.BodyPartsView;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.helper.IntegersUtil;

import beltelio.rest.dto.common.Gender;

import java.util.Collections;

public class OnboardingStepBodyPartsFragment extends OnboardingStep implements BodyPartsView.SelectionChangedListener {

    @BindView(R.id.layout_body_part_container)
    LinearLayout layoutBodyPartContainer;

    private BodyPartsView bodyPartsView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null stored ordinal falls back to FEMALE's ordinal before Gender.values() is indexed
        // with it.
        int genderOrdinal = IntegersUtil.defaultIfNull(getCurrentConfiguration().getGenderOrdinal(), Gender.FEMALE.ordinal());
        this.bodyPartsView = new BodyPartsView(getContext(), Gender.values()[genderOrdinal], this);
        layoutBodyPartContainer.addView(this.bodyPartsView);
        selectPreviousValue();
    }

    private void selectPreviousValue() {
        bodyPartsView.selectBodyParts(getCurrentConfiguration().getBodyParts());
        // Re-evaluates the forward button from the restored selection. An empty stored selection
        // leaves forward disabled, and a non-empty one enables it.
        bodyPartsSelectionChanged();
    }

    @Override
    protected
    @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_onboarding_step_body_parts;
    }

    @Override
    public OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withBodyParts(bodyPartsView.getSelectedBodyParts());
    }

    @Override
    public OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withBodyParts(Collections.emptyMap());
    }

    @Override
    public void bodyPartsSelectionChanged() {
        // Runs on every selection change, so deselecting the last part disables forward again.
        if (!bodyPartsView.getSelectedBodyParts().isEmpty()) {
            enableGoForward();
        } else {
            disableGoForward();
        }
    }

    @Override
    public void goForward() {
        // Tracks the parent's current step with no extra properties, then navigates.
        ServiceLocator.getTracking().track_onboarding_step(getParent().getStep(), null);
        super.goForward();
    }
}
