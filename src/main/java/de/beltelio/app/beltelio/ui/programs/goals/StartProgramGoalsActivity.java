/*
 * Runs a step-by-step program personalization flow. onCreate builds the list of personalization
 * steps, seeds one shared plan configuration builder from the intent or from saved state, and
 * shows one PersonalizationStepFragment per position. Each step change writes all steps into the
 * builder, refreshes the previous and next buttons, and, when the step asks for it, sends a dry
 * run to the web service to show how many workouts the choices yield. Moving past the last step
 * applies the configuration and tells the current fragment to start a new program, or to update
 * the existing one when the screen was opened with a plan. Position, program, configuration,
 * update flag and plan id survive recreation through the saved instance state.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.CircleViewIndicator;
import de.beltelio.app.beltelio.components.options.ProgramOptions;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;
import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity;
import de.beltelio.app.beltelio.ui.programs.Day;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;
import de.beltelio.app.beltelio.util.glide.BlurTransformationFixed;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import com.beltelio.presentation.common.HtmlExtKt;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

import beltelio.rest.dto.v1.plan.PlanConfigurationResultV1Dto;
import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto;
import beltelio.rest.dto.v1.plan.PlanV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the listener that steps report changes to and as the provider that creates the four
 * mobile step types.
 */
public class StartProgramGoalsActivity extends BaseMobileActivity
    implements PersonalizationStep.PersonalizationStepChangedListener, PersonalizationStep.PersonalizationStepProvider<PersonalizationMobileStep> {

  private static final String ARGS_PROGRAM = "program";
  private static final String ARGS_PLAN = "plan";
  /**
   * Optional extra; onCreate reads it from the intent even on recreation, so getDefaultWorkoutDays
   * returns null when the caller did not pass it.
   */
  private static final String ARGS_WORKOUT_DAYS = "args_workout_days";
  private static final String BUNDLE_POSITION = "bundle_position";
  private static final String BUNDLE_IS_UPDATE = "bundle_is_update";
  private static final String BUNDLE_PROGRAM = "bundle_program";
  private static final String BUNDLE_PLAN_CONFIGURATION = "bundle_plan_configuration";
  /**
   * Written only when planId is non-null, so its absence on restore means no plan.
   */
  private static final String ARG_PLAN_ID = "plan_id";

  /**
   * Stays null for a new program and holds the edited plan's id when the screen was opened with a
   * plan.
   */
  private Long planId;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.indicator)
  CircleViewIndicator indicator;
  @BindView(R.id.txt_previous)
  TextView txtPrevious;
  @BindView(R.id.txt_next)
  TextView txtNext;
  @BindView(R.id.txt_dry_run_result)
  TextView txtDryRunResult;
  @BindView(R.id.img_background)
  ImageView imgBackground;
  @BindView(R.id.img_gradient)
  ImageView imgGradient;

  private ProgramV1Dto program;
  /**
   * Workout count from the last successful dry run; it starts at 0, so isAllowedToContinue stays
   * false until a dry run reports at least the minimum, unless that minimum is 0 or less.
   */
  private Long numberOfWorkouts = 0L;
  private Integer minWorkoutsForMyGoals;
  /**
   * Shared builder that every step writes its selection into through apply; onSaveInstanceState
   * and getPlanConfiguration take snapshots of it.
   */
  private PlanConfigurationV1Dto.Builder planConfigurationBuilder;
  private List<PersonalizationStep> steps;
  private EnumSet<Day> defaultWorkoutDays;
  /**
   * Index of the shown step; after next on the last step it briefly equals steps.size(), which
   * adjustStep treats as finishing the flow.
   */
  private int position = 0;
  /**
   * True when editing an existing plan, which makes the final action update rather than start a
   * program.
   */
  private boolean isUpdate = false;

  private static Intent newIntent() {
    return newIntent(StartProgramGoalsActivity.class);
  }

  /**
   * Builds a program from the plan's program id, mobile config, title and image, so the screen has
   * a program in both modes; the plan extra itself is what switches onCreate into update mode.
   */
  public static Intent newIntent(final PlanV1Dto plan) {
    final Intent intent = newIntent();
    intent.putExtra(ARGS_PLAN, plan);
    intent.putExtra(ARGS_PROGRAM,
      ProgramV1Dto.builder()
        .withId(plan.getProgramId())
        .withMobileConfig(plan.getMobileConfiguration())
        .withTitle(plan.getTitle())
        .withImageUrl(plan.getImageUrl())
        .build());
    return intent;
  }

  public static Intent newIntent(final ProgramV1Dto program) {
    final Intent intent = newIntent();
    intent.putExtra(ARGS_PROGRAM, program);
    return intent;
  }

  public static Intent newIntent(final ProgramV1Dto program, final EnumSet<Day> workoutDays) {
    final Intent intent = newIntent();
    intent.putExtra(ARGS_PROGRAM, program);
    intent.putExtra(ARGS_WORKOUT_DAYS, workoutDays);
    return intent;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start_program_goals);
    setSupportActionBar(toolbar);

    minWorkoutsForMyGoals = ProgramOptions.getInstance().getOptionValues().getMinWorkoutsForMyGoals();
    // Read from the intent on every creation, because it is not put into the saved state.
    defaultWorkoutDays = (EnumSet<Day>) getIntent().getSerializableExtra(ARGS_WORKOUT_DAYS);
    if (savedInstanceExists(savedInstanceState)) {
      // containsKey maps a missing id to null, since getLong alone would return 0.
      planId = savedInstanceState.containsKey(ARG_PLAN_ID) ? savedInstanceState.getLong(ARG_PLAN_ID) : null;
      program = (ProgramV1Dto) savedInstanceState.getSerializable(BUNDLE_PROGRAM);
      final PlanConfigurationV1Dto configuration = (PlanConfigurationV1Dto) savedInstanceState.getSerializable(BUNDLE_PLAN_CONFIGURATION);
      // Falls back to an empty builder when no configuration was saved.
      planConfigurationBuilder = configuration != null ? PlanConfigurationV1Dto.builderFromObject(configuration) : PlanConfigurationV1Dto.builder();
      position = savedInstanceState.getInt(BUNDLE_POSITION, 0);
      isUpdate = savedInstanceState.getBoolean(BUNDLE_IS_UPDATE, false);
      // The steps are rebuilt from scratch, then each one restores its own values from the bundle
      // it saved into.
      steps = PersonalizationBuilder.builder(this).build();
      if (steps != null) {
        for (final PersonalizationStep step : steps) {
          step.onRestoreInstanceState(savedInstanceState);
        }
      }
    } else {
      program = (ProgramV1Dto) getIntent().getSerializableExtra(ARGS_PROGRAM);
      // New program: the builder starts with only the program id set.
      planConfigurationBuilder = PlanConfigurationV1Dto.builder().withProgramId(program.getId());
      steps = PersonalizationBuilder.builder(this).build();
      final PlanV1Dto plan = (PlanV1Dto) getIntent().getSerializableExtra(ARGS_PLAN);
      // Editing a plan: the builder is replaced by the plan's configuration, each step reads its
      // initial selection from it, and isUpdate makes the final action call updateProgram.
      if (plan != null && steps != null) {
        planId = plan.getId();
        planConfigurationBuilder = PlanConfigurationV1Dto.builderFromObject(plan.getPlanConfiguration());
        for (final PersonalizationStep step : steps) {
          step.onRestoreInstanceState(planConfigurationBuilder.build());
        }
        isUpdate = true;
      }
    }

    indicator.setCount(steps.size());
    setupToolbar();
    configureToolbarAndBackground(program);
    // Shows the step at the current position without a custom animation and runs onStepChanged, so
    // the buttons and result text match the restored or initial state.
    adjustStep(null);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(BUNDLE_PROGRAM, program);
    outState.putSerializable(BUNDLE_PLAN_CONFIGURATION, planConfigurationBuilder.build());
    for (final PersonalizationStep step : steps) {
      step.onSaveInstanceState(outState);
    }
    outState.putInt(BUNDLE_POSITION, position);
    outState.putBoolean(BUNDLE_IS_UPDATE, isUpdate);
    if (planId != null) {
      outState.putLong(ARG_PLAN_ID, planId);
    }
  }

  public Long getPlanId() {
    return planId;
  }

  /**
   * Example with three steps: next on position 2 makes it 3, isOverLastStep holds, so the program
   * is started and position goes back to 2; otherwise the fragment for position is shown, with the
   * animation set by transactionModifier when one is given.
   */
  private void adjustStep(final SimpleTypedCallback<FragmentTransaction> transactionModifier) {
    if (isOverLastStep()) {
      startProgram();
      // Putting position back on the last step keeps back and previous working if the screen stays
      // open after the final action.
      position = steps.size() - 1;
    } else {
      if (transactionModifier != null) {
        showFragment(PersonalizationStepFragment.newInstance(position), false, transactionModifier);
      } else {
        showFragment(PersonalizationStepFragment.newInstance(position), false);
      }

      onStepChanged(steps.get(position));
      indicator.setCurrentItem(position);
    }
  }

  /**
   * Writes every step's current selection into the shared builder.
   */
  private void apply() {
    for (final PersonalizationStep step : steps) {
      step.apply(planConfigurationBuilder);
    }
  }

  /**
   * apply runs first so the fragment sees the latest selections when it starts or updates the
   * program.
   */
  private void startProgram() {
    apply();
    if (!isUpdate) {
      ((PersonalizationStepFragment) getCurrentFragment()).startProgram();
    } else {
      ((PersonalizationStepFragment) getCurrentFragment()).updateProgram();
    }
  }

  /**
   * Shows the program's title image, picked for the screen density, blurred and centre-cropped,
   * under a top-to-bottom gradient from the program's background colour at twenty percent opacity
   * to the dashboard background colour.
   */
  public void configureToolbarAndBackground(ProgramV1Dto program) {
    final String imageUrl = ImageHelper.getTitleImageUrl(program.getImageUrl(), getDensity());
    GlideApp.with(this)
        .load(imageUrl)
        .transforms(new BlurTransformationFixed(this), new CenterCrop())
        .into(imgBackground);
    final GradientDrawable gradient = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
        ColorHelper.parseColor(program.getMobileConfig().getBackgroundColor(),
            ColorHelper.Opacity.TWENTY),
        ContextCompat.getColor(this, R.color.background_dashboard)
    });
    imgGradient.setImageDrawable(gradient);
  }

  public void setupToolbar() {
    // Nothing to configure when no action bar is set.
    if (getSupportActionBar() == null) {
      return;
    }
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  public List<PersonalizationStep> getSteps() {
    return steps;
  }

  @Override
  public void onStepChanged(final PersonalizationStep personalizationStep) {
    refreshButtons(personalizationStep);
    if (!personalizationStep.isError()) {
      apply();
      if (personalizationStep.shouldDryRun()) {
        dryRun();
      } else {
        // Steps that do not ask for a dry run show the last known workout count in the normal
        // colour.
        previousDryRun();
      }
    } else {
      txtDryRunResult.setText(personalizationStep.getErrorStringRes());
      txtDryRunResult.setTextColor(ContextCompat.getColor(getContext(), R.color.error_color_dark));
    }
  }

  private void previousDryRun() {
    txtDryRunResult.setText(HtmlExtKt.toHtml(getString(R.string.dry_run_result, numberOfWorkouts.toString())));
    txtDryRunResult.setTextColor(ContextCompat.getColor(getContext(), R.color.personalization_step_text_color));
  }

  private void refreshButtons(final PersonalizationStep personalizationStep) {
    // A button is enabled only when the step both enables that direction and currently allows it.
    txtPrevious.setEnabled(personalizationStep.enableGoBack() && personalizationStep.canGoBack());
    txtNext.setEnabled(personalizationStep.enableGoForward() && personalizationStep.canGoForward());
    setupTextViewsAndIcons();
  }

  @Override
  public boolean isAllowedToContinue() {
    // Example: with a minimum of 10 and a dry run reporting 8 workouts, this returns false and the
    // dry run text turns into the error message.
    return numberOfWorkouts >= minWorkoutsForMyGoals;
  }

  @Override
  public void notifyItemChanged(int position) {
    // Notifications are dropped while no fragment is attached.
    final Fragment currentFragment = getCurrentFragment();
    if (currentFragment != null && currentFragment.isAdded()) {
      ((PersonalizationStepFragment) getCurrentFragment()).getAdapter().notifyItemChanged(position);
    }
  }

  @Override
  public void notifyItemRangeChanged(int positionStart, int itemCount) {
    final Fragment currentFragment = getCurrentFragment();
    if (currentFragment != null && currentFragment.isAdded()) {
      ((PersonalizationStepFragment) getCurrentFragment()).getAdapter().notifyItemRangeChanged(positionStart, itemCount);
    }
  }

  private void dryRun() {
    final PlanConfigurationV1Dto configuration = planConfigurationBuilder.build();
    // Goal ids are checked on the full configuration; with none selected the result text is hidden
    // and no request is sent.
    if (configuration.getGoalIds() == null || configuration.getGoalIds().isEmpty()) {
      txtDryRunResult.setVisibility(View.GONE);
      return;
    }

    // only the steps up to the current one are taken into account
    final PlanConfigurationV1Dto.Builder tmpConfigurationBuilder = PlanConfigurationV1Dto.builder().withProgramId(program.getId());
    // Only steps 0 through position are applied, for example steps 0 and 1 when position is 1.
    for (int i = 0; i <= position; i++) {
      final PersonalizationStep step = steps.get(i);
      step.apply(tmpConfigurationBuilder);
    }

    Call<PlanConfigurationResultV1Dto> dryRunCall = ServiceLocator.getWebService().dryRun(tmpConfigurationBuilder.build());
    dryRunCall.enqueue(new Callback<PlanConfigurationResultV1Dto>() {
      @Override
      public void onResponse(@NonNull Call<PlanConfigurationResultV1Dto> call, @NonNull Response<PlanConfigurationResultV1Dto> response) {
        // A response arriving after the screen is closing or destroyed is ignored, so no views are
        // touched.
        if (isFinishing() || isDestroyed()) {
          return;
        }
        // An unsuccessful response leaves the count and the result text as they were.
        if (response.isSuccessful()) {
          final PlanConfigurationResultV1Dto result = response.body();
          numberOfWorkouts = result.getNumberOfWorkout();
          if (!isAllowedToContinue()) {
            txtDryRunResult.setText(HtmlExtKt.toHtml(getString(R.string.dry_run_error, numberOfWorkouts.toString())));
            txtDryRunResult.setTextColor(ContextCompat.getColor(StartProgramGoalsActivity.this, R.color.error_color_dark));
          } else {
            txtDryRunResult.setText(HtmlExtKt.toHtml(getString(R.string.dry_run_result, numberOfWorkouts.toString())));
            txtDryRunResult.setTextColor(ContextCompat.getColor(StartProgramGoalsActivity.this, R.color.personalization_step_text_color));
          }
          txtDryRunResult.setVisibility(View.VISIBLE);
          // Re-evaluates the buttons for the current step now that numberOfWorkouts has changed.
          refreshButtons(steps.get(position));
        }
      }

      @Override
      public void onFailure(@NonNull Call<PlanConfigurationResultV1Dto> call, @NonNull Throwable t) {
        // On a network failure only the result text is hidden, and numberOfWorkouts keeps its
        // previous value.
        txtDryRunResult.setVisibility(View.GONE);
      }
    });
  }

  private void setupTextViewsAndIcons() {
    // Colours follow the enabled state that refreshButtons has just set, so this must run after
    // it.
    txtNext.setTextColor(ContextCompat.getColor(getContext(), getTextViewColor(txtNext)));
    txtPrevious.setTextColor(ContextCompat.getColor(getContext(), getTextViewColor(txtPrevious)));
    Draw.loadVector(R.drawable.ic_chevron_right).colorRes(getTextViewColor(txtNext)).direction(DrawableDirection.RIGHT).into(txtNext);
    Draw.loadVector(R.drawable.ic_chevron_left).colorRes(getTextViewColor(txtPrevious)).direction(DrawableDirection.LEFT).into(txtPrevious);
  }

  @ColorRes
  private int getTextViewColor(final TextView textView) {
    return textView.isEnabled() ? R.color.gray_70 : R.color.gray_20;
  }

  @Override
  public void onBackPressed() {
    // Back on a later step moves one step back with the previous-step animation; only on the first
    // step does it leave the screen.
    if (position > 0) {
      onPreviousClick();
    } else {
      super.onBackPressed();
    }
  }

  @OnClick(R.id.txt_previous)
  void onPreviousClick() {
    decreasePosition();
    adjustStep(tr -> tr.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left));
  }

  @OnClick(R.id.txt_next)
  void onNextClick() {
    increasePosition();
    adjustStep(tr -> tr.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right));
  }

  boolean isOverLastStep() {
    return position >= steps.size();
  }

  boolean isLastStep() {
    return position == steps.size() - 1;
  }

  /**
   * Can take position to steps.size() after the last step, which adjustStep handles by finishing
   * the flow.
   */
  void increasePosition() {
    position++;
    if (isLastStep()) {
      position = steps.size() - 1;
    }
  }

  /**
   * Clamps at 0, so previous on the first step just shows it again.
   */
  void decreasePosition() {
    position--;
    if (position < 0) {
      position = 0;
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      // The home arrow closes the whole flow at any position, unlike the back key.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public ProgramV1Dto getProgram() {
    return program;
  }

  @Override
  public EnumSet<Day> getDefaultWorkoutDays() {
    return defaultWorkoutDays;
  }

  public PlanConfigurationV1Dto getPlanConfiguration() {
    return planConfigurationBuilder.build();
  }

  /**
   * Opens the dashboard and clears the back stack.
   */
  public void openTraining() {
    startActivityAndClearStack(DashboardActivity.newIntent());
  }

  /**
   * Each call creates a new step bound to this activity.
   */
  @Override
  public PersonalizationMobileStep getPersonalizationGoalStep() {
    return new PersonalizationGoalMobileStep(this);
  }

  @Override
  public PersonalizationMobileStep getPersonalizationLevelStep() {
    return new PersonalizationLevelMobileStep(this);
  }

  @Override
  public PersonalizationMobileStep getPersonalizationDurationStep() {
    return new PersonalizationDurationMobileStep(this);
  }

  @Override
  public PersonalizationMobileStep getPersonalizationDayStep() {
    return new PersonalizationDayMobileStep(this);
  }

  @Override
  public Context getContext() {
    return this;
  }
}
