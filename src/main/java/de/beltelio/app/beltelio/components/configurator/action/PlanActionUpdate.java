/*
 * Sends a new configuration for an existing plan and hands the plan returned by the server to the
 * optional onPlanUpdated callback. The configuration is fixed when the builder is created, so one
 * instance always sends the same configuration. Unlike the other plan actions, it does not touch
 * the local plan manager; keeping local state current is up to the callback.
 */
package de.beltelio.app.beltelio.components.configurator.action;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.plan.PlanV1Dto;

import retrofit2.Call;

@SuppressWarnings("WeakerAccess")
public class PlanActionUpdate extends PlanAction<PlanV1Dto> {

    /**
     * Required by the builder constructor and sent unchanged with every execute.
     */
    private final PlanConfigurationV1Dto planConfiguration;
    private final SimpleTypedCallback<PlanV1Dto> onPlanUpdated;

    PlanActionUpdate(Builder builder) {
        super(builder);
        this.onPlanUpdated = builder.onPlanUpdated;
        this.planConfiguration = builder.planConfiguration;
    }

    @Override
    protected int getNetworkProgressStringRes() {
        return R.string.network_updating_plan;
    }

    @Override
    protected Call<PlanV1Dto> getCall(PlanV1Dto plan) {
        // The plan passed to execute only provides the id; the new values come from
        // planConfiguration.
        return ServiceLocator.getWebService().updatePlan(plan.getId(), planConfiguration);
    }

    @Override
    protected void onSuccess(PlanV1Dto plan, PlanV1Dto updatedPlan) {
        // The server's updated plan is passed on, not the plan given to execute, which still holds
        // the old configuration.
        if (null != onPlanUpdated) {
            onPlanUpdated.apply(updatedPlan);
        }
    }

    public static Builder builder(
            NetworkController networkController,
            NetworkUI networkUI,
            PlanConfigurationV1Dto planConfiguration) {
        return new Builder(networkController, networkUI, planConfiguration);
    }

    /**
     * Unlike the other plan builders, the configuration is a constructor argument, so an update
     * cannot be built without one.
     */
    public static class Builder extends NetworkAction.Builder<Builder> {

        private PlanConfigurationV1Dto planConfiguration;

        private SimpleTypedCallback<PlanV1Dto> onPlanUpdated = null;

        public Builder(
                NetworkController networkController,
                NetworkUI networkUI,
                PlanConfigurationV1Dto planConfiguration) {
            super(networkController, networkUI);
            this.planConfiguration = planConfiguration;
        }

        public Builder withOnPlanUpdated(SimpleTypedCallback<PlanV1Dto> onPlanUpdated) {
            this.onPlanUpdated = onPlanUpdated;
            return self();
        }

        @Override
        public PlanActionUpdate build() {
            return new PlanActionUpdate(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

}
