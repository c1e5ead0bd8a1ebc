/*
 * Marks a plan as finished on the server. After success it removes the plan from the local plan
 * manager, like a delete, and then runs the optional onPlanFinished callback. PlanAction runs the
 * general completion callback afterwards. Instances come from the static builder().
 */
package de.beltelio.app.beltelio.components.configurator.action;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleCallback;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import retrofit2.Call;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PlanActionFinish extends PlanAction<Void> {

    // Optional; skipped when null.
    private final SimpleCallback onPlanFinished;

    PlanActionFinish(Builder builder) {
        super(builder);
        this.onPlanFinished = builder.onPlanFinished;
    }

    @Override
    protected int getNetworkProgressStringRes() {
        // Shares its progress text with the delete action.
        return R.string.network_deactivate_program;
    }

    @Override
    protected Call<Void> getCall(PlanV1Dto plan) {
        return ServiceLocator.getWebService().finishPlan(plan.getId());
    }

    @Override
    protected void onSuccess(PlanV1Dto plan, Void response) {
        // The plan leaves local state only after the server call succeeds.
        ServiceLocator.getPlanManager().removePlan(plan);

        if (null != onPlanFinished) {
            onPlanFinished.apply();
        }
    }

    public static Builder builder(NetworkController networkController, NetworkUI networkUI) {
        return new Builder(networkController, networkUI);
    }

    public static class Builder extends NetworkAction.Builder<Builder> {

        private SimpleCallback onPlanFinished = null;

        public Builder(NetworkController networkController, NetworkUI networkUI) {
            super(networkController, networkUI);
        }

        /**
         * Returns this directly, which is the same object self() would return, so chaining behaves
         * like the other setters.
         */
        public Builder withOnPlanFinished(SimpleCallback onPlanFinished) {
            this.onPlanFinished = onPlanFinished;
            return this;
        }

        @Override
        public PlanActionFinish build() {
            return new PlanActionFinish(this);
        }

        @Override
        protected Builder self() {
            return this;
        }
    }

}
