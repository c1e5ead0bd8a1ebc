/*
 * Deactivates a plan on the server. After a successful response it drops the plan from the local
 * plan manager and then runs the optional onPlanDeleted callback. PlanAction then fires the
 * general completion callback. Instances are created through the static builder().
 */
package de.beltelio.app.beltelio.components.configurator.action;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleCallback;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import retrofit2.Call;

@SuppressWarnings("WeakerAccess")
public class PlanActionDelete extends PlanAction<Void> {

    /**
     * Optional; null means no delete-specific notification.
     */
    private final SimpleCallback onPlanDeleted;

    PlanActionDelete(Builder builder) {
        super(builder);
        this.onPlanDeleted = builder.onPlanDeleted;
    }

    @Override
    protected int getNetworkProgressStringRes() {
        // Uses the same progress text as PlanActionFinish.
        return R.string.network_deactivate_program;
    }

    @Override
    protected Call<Void> getCall(PlanV1Dto plan) {
        return ServiceLocator.getWebService().deactivatePlan(plan.getId());
    }

    @Override
    protected void onSuccess(PlanV1Dto plan, Void response) {
        // The local copy is removed only after the server has confirmed, so a failed request
        // leaves the plan manager unchanged.
        ServiceLocator.getPlanManager().removePlan(plan);

        if (null != onPlanDeleted) {
            onPlanDeleted.apply();
        }
    }

    public static Builder builder(NetworkController networkController, NetworkUI networkUI) {
        return new Builder(networkController, networkUI);
    }

    /**
     * Adds the delete callback to the shared network options.
     */
    public static class Builder extends NetworkAction.Builder<Builder> {

        private SimpleCallback onPlanDeleted = null;

        public Builder(NetworkController networkController, NetworkUI networkUI) {
            super(networkController, networkUI);
        }

        public Builder withOnPlanDeleted(SimpleCallback onPlanDeleted) {
            this.onPlanDeleted = onPlanDeleted;
            return self();
        }

        @Override
        public PlanActionDelete build() {
            return new PlanActionDelete(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

}
