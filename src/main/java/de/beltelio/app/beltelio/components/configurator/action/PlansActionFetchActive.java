/*
 * Fetches the active plans from the web service and passes the plan list to an optional callback.
 * The builder collects the network controller, the UI and the callback, and build() creates the
 * action from them. execute() gives the network controller a freshly built call builder, the UI
 * and the cancel-feedback flag. On a successful response only the page content reaches the
 * callback, and without a callback the result is dropped.
 */
package de.beltelio.app.beltelio.components.configurator.action;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.com.network.NetworkCallBuilder;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.util.List;

import retrofit2.Call;

public class PlansActionFetchActive extends PlansAction {

  /**
   * May be null, in which case a successful fetch has no visible effect.
   */
  private final SimpleTypedCallback<List<PlanV1Dto>> onActivePlansFetched;

  PlansActionFetchActive(Builder builder) {
    super(builder);

    this.onActivePlansFetched = builder.onActivePlansFetched;
  }

  @Override
  public void execute() {
    getNetworkController().sendRequest(getNetworkCallBuilder(), getNetworkUI(), isCancelUIFeedback());
  }

  private NetworkCallBuilder getNetworkCallBuilder() {
    return new BeltelioCallBuilder<Page<PlanV1Dto>>() {
      @Override
      protected void onResponseSuccess(Page<PlanV1Dto> data) {
        if (onActivePlansFetched != null) {
          // Only the content list of the page is forwarded; any other data in the page is not
          // passed on.
          onActivePlansFetched.apply(data.getContent());
        }
      }

      @Override
      @NonNull
      protected Call<Page<PlanV1Dto>> buildCall() {
        return ServiceLocator.getWebService().getLatestPlans(false);
      }

      @Override
      public int getNetworkProgressString() {
        // Resource id of the progress text handed to the network layer while this request runs.
        return R.string.network_updating_plan;
      }
    };
  }

  public static Builder builder(NetworkController networkController, NetworkUI networkUI) {
    return new Builder(networkController, networkUI);
  }

  /**
   * Passing Builder as its own type argument lets the inherited chained setters return this
   * subclass, which is why self() returns this.
   */
  public static class Builder extends NetworkAction.Builder<Builder> {

    private SimpleTypedCallback<List<PlanV1Dto>> onActivePlansFetched;

    public Builder(NetworkController networkController, NetworkUI networkUI) {
      super(networkController, networkUI);
    }

    @SuppressWarnings("SameParameterValue")
    public Builder withOnActivePlansFetched(SimpleTypedCallback<List<PlanV1Dto>> onActivePlansFetched) {
      this.onActivePlansFetched = onActivePlansFetched;

      return self();
    }

    @Override
    public PlansActionFetchActive build() {
      return new PlansActionFetchActive(this);
    }

    @Override
    protected Builder self() {
      return this;
    }
  }
}
