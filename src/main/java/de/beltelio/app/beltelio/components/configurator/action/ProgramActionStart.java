/*
 * Activates a plan by sending a plan configuration to the web service. The configuration is either
 * given whole or assembled in the constructor from a program id, workout days and an optional end
 * date. For assembly, the rest days are the days that are not workout days, and the end date is
 * moved back by one day. On success, a non-premium account gets the trial-start flag set in the
 * user settings, and then the optional callback receives the returned plan.
 */
package de.beltelio.app.beltelio.components.configurator.action;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.com.network.NetworkCallBuilder;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.components.configurator.WorkoutDays;
import de.beltelio.app.beltelio.components.configurator.WorkoutDaysHelper;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;
import de.beltelio.app.beltelio.util.helper.DateHelper;

import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.plan.PlanV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class ProgramActionStart extends ProgramAction {

  private final PlanConfigurationV1Dto planConfiguration;
  private final SimpleTypedCallback<PlanV1Dto> onProgramStarted;

  ProgramActionStart(Builder builder) {
    super(builder);

    this.onProgramStarted = builder.onProgramStarted;

    // An explicit configuration wins. The configuration factory leaves workoutDays null, so
    // assembling in that case would fail on getDays().
    if (builder.planConfiguration != null) {
      // planConfiguration has been set explicitly
      this.planConfiguration = builder.planConfiguration;
    } else {
      // assemble planConfiguration from individual parameters
      this.planConfiguration = buildFromBuilder(builder);
    }
  }

  private PlanConfigurationV1Dto buildFromBuilder(Builder builder) {
    // Rest days are the complement of the workout days: with Mon, Wed and Fri as workout days, the
    // indices of the other four days are sent as rest days.
    List<Integer> restDays =
      WorkoutDaysHelper.getDaysIndexList(WorkoutDaysHelper.getComplementOf(builder.workoutDays.getDays()));
    PlanConfigurationV1Dto.Builder configBuilder = PlanConfigurationV1Dto.builder()
      .withProgramId(builder.programId)
      .withRestDays(restDays);

    // The end date is optional; when it is null the configuration carries no end date.
    if (builder.endDate != null) {
      // subtract one day from the selected end date
      configBuilder.withEndDate(DateHelper.getDatePlusDays(builder.endDate, -1).getTime());
    }

    return configBuilder.build();
  }

  @Override
  public void execute(ProgramV1Dto programExample) {
    getNetworkController().sendRequest(getNetworkCallBuilder(programExample), getNetworkUI(), isCancelUIFeedback());
  }

  private NetworkCallBuilder getNetworkCallBuilder(final ProgramV1Dto programExample) {
    return new BeltelioCallBuilder<PlanV1Dto>() {
      @Override
      protected void onResponseSuccess(PlanV1Dto data) {
        // The premium status is read when the response arrives, so the trial flag is set only for
        // accounts that are not premium at that moment.
        if (!ServiceLocator.getAccountManager().isPremium()) {
          // notify the application (or the user) only when we activate the
          // trial plan
          ServiceLocator.getUserSettings().setShowTrialStart(true);
        }

        if (onProgramStarted != null) {
          onProgramStarted.apply(data);
        }
      }

      @NonNull
      @Override
      protected Call<PlanV1Dto> buildCall() {
        // The configuration is fixed when the action is built, so every execute of one action
        // sends the same configuration.
        return ServiceLocator.getWebService().activatePlan(planConfiguration);
      }

      @Override
      public int getNetworkProgressString() {
        return R.string.network_starting_program;
      }
    };
  }

  public static Builder builder(NetworkController networkController, NetworkUI networkUI, PlanConfigurationV1Dto configuration) {
    // programId 0 and the null days and date are never read as long as the given configuration is
    // non-null.
    return new Builder(networkController, networkUI, configuration, 0, null, null);
  }

  public static Builder builder(NetworkController networkController, NetworkUI networkUI, long programId, WorkoutDays workoutDays, Date endDate) {
    // Passing a null configuration forces assembly. workoutDays must therefore be non-null, while
    // endDate may be null.
    return new Builder(networkController, networkUI, null, programId, workoutDays, endDate);
  }

  public static class Builder extends NetworkAction.Builder<Builder> {

    /**
     * All inputs are fixed by the factory method; only the success callback can be set afterwards.
     */
    private final PlanConfigurationV1Dto planConfiguration;
    private SimpleTypedCallback<PlanV1Dto> onProgramStarted;

    private final long programId;
    private final WorkoutDays workoutDays;
    private final Date endDate;

    private Builder(NetworkController networkController, NetworkUI networkUI, PlanConfigurationV1Dto configuration, long programId, WorkoutDays workoutDays, Date endDate) {
      super(networkController, networkUI);

      this.planConfiguration = configuration;
      this.programId = programId;
      this.workoutDays = workoutDays;
      this.endDate = endDate;
    }

    @SuppressWarnings("SameParameterValue")
    public Builder withOnProgramStarted(SimpleTypedCallback<PlanV1Dto> onProgramStarted) {
      this.onProgramStarted = onProgramStarted;

      return self();
    }

    @Override
    public ProgramActionStart build() {
      return new ProgramActionStart(this);
    }

    @Override
    protected Builder self() {
      return this;
    }
  }
}
