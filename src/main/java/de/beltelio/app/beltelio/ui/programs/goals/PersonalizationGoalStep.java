/*
 * Runs the goal selection step. It loads the available goals from the web service, sorts them by
 * name as the step's items, and keeps the chosen goal ids. Going forward needs at least one id
 * plus the listener's consent, while going back is neither allowed nor enabled. Ids are kept
 * across bundle saves and plan restores, with a null result replaced by an empty set, and apply
 * sends null in place of an empty set.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.os.Bundle;
import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.program.GoalV1Dto;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class PersonalizationGoalStep extends PersonalizationStep<GoalV1Dto> {

    private static final String BUNDLE_GOAL_IDS = "bundle_goal_ids";

    /**
     * Ids of the selected goals; after either restore path, a null result is replaced with an
     * empty set.
     */
    protected Set<Integer> goalIds = new HashSet<>();

    PersonalizationGoalStep(PersonalizationStep.PersonalizationStepChangedListener listener) {
        super(listener);
    }

    @Override
    public boolean canGoForward() {
        return goalIds.size() > 0 && getListener().isAllowedToContinue();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public BeltelioCallBuilder getRequest(final PersonalizationCallback listener) {
        // The call comes from fetchItemsCall; the callback passed in is optional and hears of
        // success only after the items are replaced.
        return new BeltelioCallBuilder<Page<GoalV1Dto>>() {
            @NonNull
            @Override
            protected Call<Page<GoalV1Dto>> buildCall() {
                return fetchItemsCall();
            }

            @Override
            protected void onResponseSuccess(Page<GoalV1Dto> response) {
                super.onResponseSuccess(response);

                List<GoalV1Dto> goals = response.getContent();
                // Sorts the response list in place by name, so setItems receives it already
                // ordered.
                Collections.sort(goals, (goalV1Dto1, goalV1Dto2) -> goalV1Dto1.getName().compareTo(goalV1Dto2.getName()));
                setItems(goals);

                if (listener != null) {
                    listener.onResponseSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull Throwable t) {
                super.onFailure(t);

                if (listener != null) {
                    listener.onFailure();
                }
            }
        };
    }

    @Override
    public boolean enableGoForward() {
        return true;
    }

    @Override
    public boolean enableGoBack() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(BUNDLE_GOAL_IDS, (Serializable) goalIds);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A bundle without this key yields null, which secureNPE turns into an empty set.
        goalIds = (Set<Integer>) savedInstanceState.getSerializable(BUNDLE_GOAL_IDS);
        secureNPE();
    }

    private void secureNPE() {
        if (goalIds == null) {
            goalIds = new HashSet<>();
        }
    }

    @Override
    public void onRestoreInstanceState(PlanConfigurationV1Dto planConfigurationV1Dto) {

        // Takes the plan's set as it is given, then replaces null with an empty set.
        goalIds = (planConfigurationV1Dto.getGoalIds());
        secureNPE();
    }

    @Override
    public void discard() {
        goalIds = new HashSet<>();
    }

    @Override
    public PlanConfigurationV1Dto.Builder apply(PlanConfigurationV1Dto.Builder planConfigurationV1DtoBuilder) {
        // Both empty and null become null in the plan, so no selection is sent as absent rather
        // than as an empty list.
        return planConfigurationV1DtoBuilder
                .withGoalIds((goalIds != null && !goalIds.isEmpty()) ? goalIds : null);
    }

    @Override
    public int getDescription() {
        return R.string.personalization_step_goal_description;
    }

    @Override
    public int getTitle() {
        return R.string.personalization_step_goal_title;
    }

    @Override
    public Call fetchItemsCall() {
        return ServiceLocator.getWebService().getGoals();
    }
}
