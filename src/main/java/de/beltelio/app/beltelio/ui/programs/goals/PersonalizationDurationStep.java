/*
 * Holds the single chosen duration filter and turns it into the plan's minimum and maximum workout
 * seconds. A null filter means nothing is chosen: forward is then blocked and apply clears both
 * bounds. The filter is kept across state saves as a serializable bundle entry. A plan is mapped
 * back by matching its bounds against the current items.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.os.Bundle;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto;

import retrofit2.Call;

public class PersonalizationDurationStep extends PersonalizationStep<DurationFilterV1Dto> {

    private final static String BUNDLE_DURATION = "bundle_duration";

    protected DurationFilterV1Dto durationFilter;

    PersonalizationDurationStep(PersonalizationStep.PersonalizationStepChangedListener listener) {
        super(listener);
    }

    @Override
    public boolean canGoForward() {
        return durationFilter != null && getListener().isAllowedToContinue();
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean enableGoForward() {
        return true;
    }

    @Override
    public boolean enableGoBack() {
        return true;
    }

    @Override
    public BeltelioCallBuilder getRequest(PersonalizationStep.PersonalizationCallback listener) {
        return null;
    }

    @Override
    public Call fetchItemsCall() {
        return null;
    }

    @Override
    public void discard() {
        // Clears the choice, blocking forward until a row is checked again.
        durationFilter = null;
    }

    @Override
    public PlanConfigurationV1Dto.Builder apply(PlanConfigurationV1Dto.Builder planConfigurationV1DtoBuilder) {
        // Example: the up-to-thirty filter writes min 0 and max 1800 seconds.
        if (durationFilter != null) {
            return planConfigurationV1DtoBuilder
                    .withMinWorkoutSeconds(durationFilter.getMinValue())
                    .withMaxWorkoutSeconds(durationFilter.getMaxValue());
        }

        return planConfigurationV1DtoBuilder
                .withMinWorkoutSeconds(null)
                .withMaxWorkoutSeconds(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(BUNDLE_DURATION, durationFilter);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        durationFilter = (DurationFilterV1Dto) savedInstanceState.getSerializable(BUNDLE_DURATION);
    }

    @Override
    public void onRestoreInstanceState(PlanConfigurationV1Dto planConfigurationV1Dto) {
        // Matches only against items already set, such as those PersonalizationBuilder adds. If no
        // filter has both bounds equal, the earlier selection stays; if several match, the last
        // one wins. Example: min 1200 with max Integer.MAX_VALUE selects the third built filter.
        for (DurationFilterV1Dto durationFilter : getItems()) {
            if ((durationFilter.getMaxValue().equals(planConfigurationV1Dto.getMaxWorkoutSeconds()))
                    && durationFilter.getMinValue().equals(planConfigurationV1Dto.getMinWorkoutSeconds())) {
                this.durationFilter = durationFilter;
            }
        }
    }

    @Override
    public int getDescription() {
        return R.string.personalization_step_duration_description;
    }

    @Override
    public int getTitle() {
        return R.string.personalization_step_duration_title;
    }
}
