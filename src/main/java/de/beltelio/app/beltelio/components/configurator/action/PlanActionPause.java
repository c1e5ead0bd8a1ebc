/*
 * Pauses a plan on the server. After success it sets the plan's local status to PAUSED rather than
 * removing it, then runs the optional onPlanPaused callback. PlanAction runs the general
 * completion callback afterwards. Instances come from the static builder().
 */
package de.beltelio.app.beltelio.components.configurator.action;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleCallback;

import beltelio.rest.dto.v1.plan.PlanStatusV1;
import beltelio.rest.dto.v1.plan.PlanV1Dto;

import retrofit2.Call;

public class PlanActionPause extends PlanAction<Void> {

    /**
     * Optional; skipped when null.
     */
    private final SimpleCallback onPlanPaused;

    PlanActionPause(Builder builder) {
        super(builder);
        this.onPlanPaused = builder.onPlanPaused;
    }

    @Override
    protected int getNetworkProgressStringRes() {
        return R.string.network_pause_plan;
    }

    @Override
    protected Call<Void> getCall(PlanV1Dto plan) {
        return ServiceLocator.getWebService().pausePlan(plan.getId());
    }

    @Override
    protected void onSuccess(PlanV1Dto plan, Void response) {
        // The status changes locally only after the server accepted the pause, so a failed call
        // keeps the previous status.
        ServiceLocator.getPlanManager().setPlanStatus(plan, PlanStatusV1.PAUSED);

        if (null != onPlanPaused) {
            onPlanPaused.apply();
        }
    }

    public static Builder builder(NetworkController networkController, NetworkUI networkUI) {
        return new Builder(networkController, networkUI);
    }

    /**
     * Adds the pause callback to the shared network options.
     */
    public static class Builder extends NetworkAction.Builder<Builder> {

        private SimpleCallback onPlanPaused = null;

        public Builder(NetworkController networkController, NetworkUI networkUI) {
            super(networkController, networkUI);
        }

        public Builder withOnPlanPaused(SimpleCallback onPlanPaused) {
            this.onPlanPaused = onPlanPaused;
            return self();
        }

        @Override
        public PlanActionPause build() {
            return new PlanActionPause(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

}
