/*
 * Runs plan actions against the one plan given at creation, either singly or as a chain in which
 * each runnable action's callback starts the rest.
 */
package de.beltelio.app.beltelio.components.configurator;

import de.beltelio.app.beltelio.components.configurator.action.PlanAction;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.util.List;

public class PlanActionManager {

    private final PlanV1Dto plan;

    private PlanActionManager(PlanV1Dto plan) {
        this.plan = plan;
    }

    public void execute(PlanAction action) {
        if (action.isActionRunnable()) {
            action.execute(plan);
        }
    }

    public void execute(List<PlanAction> actions) {
        if (actions != null && !actions.isEmpty()) {
            // Removes the head before running it, so the list must be mutable and is emptied; an
            // action that is not runnable is skipped without waiting for a callback.
            PlanAction current = actions.remove(0);
            if (current.isActionRunnable()) {
                current.setCallback(() -> execute(actions));
                current.execute(plan);
            } else {
                execute(actions);
            }
        }
    }

    public static PlanActionManager newInstance(PlanV1Dto plan) {
        return new PlanActionManager(plan);
    }
}
