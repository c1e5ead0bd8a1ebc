/*
 * Runs a request for one plan. execute hands the controller a BeltelioCallBuilder whose buildCall
 * asks the subclass for the Retrofit call. On a successful response it optionally runs the default
 * handling, then the subclass's onSuccess, then the general callback from postExecute. The plan
 * passed to execute is captured by the anonymous builder, so the plan used for the request is the
 * same one onSuccess receives.
 */
package de.beltelio.app.beltelio.components.configurator.action;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.com.network.NetworkCallBuilder;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import retrofit2.Call;

@SuppressWarnings("WeakerAccess")
public abstract class PlanAction<T> extends NetworkAction {

    protected abstract void onSuccess(PlanV1Dto plan, T response);
    protected abstract Call<T> getCall(PlanV1Dto plan);

    PlanAction(NetworkAction.Builder builder) {
        super(builder);
    }

    protected abstract @StringRes int getNetworkProgressStringRes();

    public void execute(final PlanV1Dto plan) {
        // The cancel flag is forwarded so the controller can skip UI feedback; a null UI is only
        // acceptable in that case, as isActionRunnable checks.
        getNetworkController().sendRequest(getNetworkCallBuilder(plan), getNetworkUI(), isCancelUIFeedback());
    }

    private NetworkCallBuilder getNetworkCallBuilder(final PlanV1Dto plan) {
        return new BeltelioCallBuilder<T>() {
            @Override
            protected void onResponseSuccess(T response) {

                // With displayContent off, the base response handling is skipped, but onSuccess
                // and the callback below still run.
                if(PlanAction.this.isDisplayContent()) {
                    super.onResponseSuccess(response);
                }   
                
                // Subclass state updates happen before postExecute, so the general callback sees
                // the updated plan manager.
                onSuccess(plan, response);
                postExecute();
            }

            @Override
            public int getNetworkProgressString() {
                return PlanAction.this.getNetworkProgressStringRes();
            }

            @NonNull
            @Override
            protected Call<T> buildCall() {
                // The call is created when the call builder asks for it, not when execute is
                // called.
                return getCall(plan);
            }
        };
    }
}
