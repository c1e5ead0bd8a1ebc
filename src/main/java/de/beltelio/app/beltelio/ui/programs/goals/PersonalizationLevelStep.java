/*
 * Holds the set of intensity levels chosen on one plan personalization step and writes that set
 * into the plan configuration builder. The step blocks moving forward until at least one level is
 * chosen and the listener allows it. The set is kept across a Bundle save and restore, and can
 * also be reloaded from an existing plan configuration. Both restore paths replace a null set with
 * an empty one, so later size checks do not throw. The step loads no items and builds no request,
 * returning null for both.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import com.beltelio.data.entities.IntensityWrapper;
import android.os.Bundle;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

public class PersonalizationLevelStep extends PersonalizationStep<IntensityWrapper> {

    private static final String BUNDLE_INTENSITY_LEVELS ="bundle_intensity_levels";

    /**
     * Shared by canGoForward, apply and the save and restore methods; discard and both restores
     * replace the set rather than clear it.
     */
    protected Set<Integer> intensityLevels = new HashSet<>();

    PersonalizationLevelStep(PersonalizationStepChangedListener listener) {
        super(listener);
    }

    @Override
    public boolean canGoForward() {
        // The listener is only asked once the set is non-empty, so with a null listener this
        // throws only after a level has been picked.
        return intensityLevels.size() > 0 && getListener().isAllowedToContinue();
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean enableGoBack() {
        return true;
    }

    @Override
    public boolean enableGoForward() {
        return true;
    }

    @Override
    public int getTitle() {
        return R.string.personalization_step_intensity_level_title;
    }

    @Override
    public int getDescription() {
        return R.string.personalization_step_intensity_level_description;
    }

    @Override
    public void discard() {
        intensityLevels = new HashSet<>();
    }

    @Override
    public Call fetchItemsCall() {
        return null;
    }

    @Override
    public PlanConfigurationV1Dto.Builder apply(PlanConfigurationV1Dto.Builder planConfigurationBuilder) {
        // An empty selection goes out as null, so the configuration gets no intensity levels
        // instead of an empty set.
        return planConfigurationBuilder.withIntensityLevels(intensityLevels != null && !intensityLevels.isEmpty()
                ? intensityLevels : null);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The cast holds for a HashSet; a set taken over from a plan configuration must also be
        // Serializable to pass it.
        bundle.putSerializable(BUNDLE_INTENSITY_LEVELS, (Serializable) intensityLevels);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        intensityLevels = (Set<Integer>) bundle.getSerializable(BUNDLE_INTENSITY_LEVELS);
        // A missing key gives null here, which secureNPE turns into an empty set.
        secureNPE();
    }

    @Override
    public void onRestoreInstanceState(PlanConfigurationV1Dto planConfiguration) {
        intensityLevels = planConfiguration.getIntensityLevels();
        secureNPE();
    }

    private void secureNPE() {
        if (intensityLevels == null) {
            intensityLevels = new HashSet<>();
        }
    }

    @Override
    public BeltelioCallBuilder getRequest(PersonalizationCallback callback) {
        return null;
    }
}
