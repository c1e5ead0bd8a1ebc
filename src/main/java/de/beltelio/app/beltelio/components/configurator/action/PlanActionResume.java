/*
 * Resumes a paused plan on the server. After success it sets the local status back to RUNNING,
 * then runs the optional onPlanResumed callback. PlanAction runs the general completion callback
 * afterwards. This undoes what PlanActionPause does, and instances come from the static builder().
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

@SuppressWarnings("WeakerAccess")
public class PlanActionResume extends PlanAction<Void> {

    /**
     * Optional; skipped when null.
     */
    private final SimpleCallback onPlanResumed;

    PlanActionResume(Builder builder) {
        super(builder);
        this.onPlanResumed = builder.onPlanResumed;
    }

    @Override
    protected int getNetworkProgressStringRes() {
        return R.string.network_resume_plan;
    }

    @Override
    protected Call<Void> getCall(PlanV1Dto plan) {
        return ServiceLocator.getWebService().resumePlan(plan.getId());
    }

    @Override
    protected void onSuccess(PlanV1Dto plan, Void response) {
        // The local status is updated only after the server confirms, so it never shows RUNNING
        // for a resume that failed.
        ServiceLocator.getPlanManager().setPlanStatus(plan, PlanStatusV1.RUNNING);

        if (null != onPlanResumed) {
            onPlanResumed.apply();
        }
    }

    public static Builder builder(NetworkController networkController, NetworkUI networkUI) {
        return new Builder(networkController, networkUI);
    }

    /**
     * Adds the resume callback to the shared network options.
     */
    public static class Builder extends NetworkAction.Builder<Builder> {

        private SimpleCallback onPlanResumed = null;

        public Builder(NetworkController networkController, NetworkUI networkUI) {
            super(networkController, networkUI);
        }

        public Builder withOnPlanResumed(SimpleCallback onPlanResumed) {
            this.onPlanResumed = onPlanResumed;
            return this;
        }

        @Override
        public PlanActionResume build() {
            return new PlanActionResume(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

}
