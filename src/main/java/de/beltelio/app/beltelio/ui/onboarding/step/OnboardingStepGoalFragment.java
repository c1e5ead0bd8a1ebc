/*
 * Step where the user picks one of four goals from buttons in one group, and groupHandler keeps
 * one selected and enables forward. The buttons get white left icons, and a goal id already in the
 * configuration selects its button. getSelected turns the buttons back into a Goal.
 * applyConfiguration stores that Goal by its DTO id. goForward sends the goal's resource text with
 * the step tracking event before navigating.
 */
package de.beltelio.app.beltelio.ui.onboarding.step;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.Goal;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.tracking.PropertyBuilder;
import de.beltelio.app.beltelio.ui.onboarding.OnboardingConfiguration;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;
import de.beltelio.app.beltelio.util.resources.drawable.DrawableDirection;

public class OnboardingStepGoalFragment extends OnboardingStep {

    @BindView(R.id.group_goal)
    LinearLayout groupGoal;

    @BindView(R.id.btn_goal_lose_weight)
    Button btnGoalLoseWeight;

    @BindView(R.id.btn_goal_shape)
    Button btnGoalShape;

    @BindView(R.id.btn_goal_gain_muscles)
    Button btnGoalGainMuscles;

    @BindView(R.id.btn_goal_body_mind)
    Button btnGoalBodyMind;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each goal button gets its icon tinted white and placed on the left.
        Draw.loadVector(R.drawable.ic_goal_15).colorRes(R.color.white).direction(DrawableDirection.LEFT).into(btnGoalLoseWeight);
        Draw.loadVector(R.drawable.ic_goal_14).colorRes(R.color.white).direction(DrawableDirection.LEFT).into(btnGoalShape);
        Draw.loadVector(R.drawable.ic_goal_12).colorRes(R.color.white).direction(DrawableDirection.LEFT).into(btnGoalGainMuscles);
        Draw.loadVector(R.drawable.ic_goal_13).colorRes(R.color.white).direction(DrawableDirection.LEFT).into(btnGoalBodyMind);

        // Each button gets its own handler over the same group, so any click clears the other
        // three.
        btnGoalLoseWeight.setOnClickListener(groupHandler(groupGoal));
        btnGoalShape.setOnClickListener(groupHandler(groupGoal));
        btnGoalGainMuscles.setOnClickListener(groupHandler(groupGoal));
        btnGoalBodyMind.setOnClickListener(groupHandler(groupGoal));
        selectPreviousValue();
    }

    private void selectPreviousValue() {
        // A null goal id leaves every button unselected and forward disabled.
        if (getCurrentConfiguration().getGoalId() != null) {
            Goal goal = Goal.getGoalById(getCurrentConfiguration().getGoalId());
            switch (goal) {
                case TIGHTEN_UP:
                    btnGoalShape.setSelected(true);
                    break;
                case GAIN_MUSCLES:
                    btnGoalGainMuscles.setSelected(true);
                    break;
                case BODY_MIND:
                    btnGoalBodyMind.setSelected(true);
                    break;
                // LOSE_WEIGHT shares the default branch, so any goal not listed above also selects
                // the lose-weight button.
                case LOSE_WEIGHT:
                default:
                    btnGoalLoseWeight.setSelected(true);
                    break;
            }
            // A restored goal counts as a choice, so forward is enabled without a click.
            enableGoForward();
        }
    }

    @Override
    protected
    @LayoutRes
    int getViewLayoutId() {
        return R.layout.fragment_onboarding_step_goal;
    }

    @Override
    public OnboardingConfiguration.Builder applyConfiguration(OnboardingConfiguration.Builder builder) {
        // Stores the id from the selected goal's DTO, not the enum itself.
        return builder.withGoalId(getSelected().getDto().getId());
    }

    private Goal getSelected() {
        // Checks the shape, gain-muscles and body-mind buttons in that order and falls back to
        // LOSE_WEIGHT. For example, with only btnGoalBodyMind selected, the first two checks fail
        // and BODY_MIND is returned.
        return btnGoalShape.isSelected() ? Goal.TIGHTEN_UP : (btnGoalGainMuscles.isSelected() ? Goal.GAIN_MUSCLES : (btnGoalBodyMind.isSelected() ? Goal.BODY_MIND : Goal.LOSE_WEIGHT));
    }

    @Override
    public OnboardingConfiguration.Builder removeConfiguration(OnboardingConfiguration.Builder builder) {
        return builder.withGoalId(null);
    }

    @Override
    public void goForward() {
        // The tracked value is the goal's display string, resolved from resources for the current
        // locale, rather than its id.
        String goal = getString(getSelected().getTextId());
        ServiceLocator.getTracking().track_onboarding_step(getParent().getStep(), PropertyBuilder.newInstance().put("goal", goal));
        super.goForward();
    }
}
