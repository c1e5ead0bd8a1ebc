/*
 * Lists four training goals, each tying a server goal id, wrapped in a GoalV1Dto, to its label,
 * colour, gradient and female and male background resources. The lookups resolve ids or DTOs back
 * to a constant and fall back to LOSE_WEIGHT. The background can be chosen by an explicit gender
 * or by the account's stored one.
 */
package de.beltelio.app.beltelio.components;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.v1.program.GoalV1Dto;

public enum Goal {
    LOSE_WEIGHT(15, R.string.loose_weight, R.color.goal_abnehmen, R.color.gradient_weight_loss_inner, R.color.gradient_weight_loss_outer, R.drawable.goal_lose_weight, R.drawable.goal_lose_weight_male),
    TIGHTEN_UP(14, R.string.tighten, R.color.goal_straffen, R.color.gradient_shape_inner,R.color.gradient_shape_outer, R.drawable.goal_tighten_up, R.drawable.goal_tighten_up_male),
    GAIN_MUSCLES(12, R.string.gain_muscles, R.color.goal_muskelaufbau, R.color.gradient_muscle_inner, R.color.gradient_muscle_outer, R.drawable.goal_gain_muscles, R.drawable.goal_gain_muscles_male),
    BODY_MIND(13, R.string.body_and_mind, R.color.goal_beweglichkeit, R.color.gradient_health_inner, R.color.gradient_health_outer, R.drawable.goal_body_mind, R.drawable.goal_body_mind_male),
    ;

    public final GoalV1Dto dto;
    private final int textId;
    private final int colorId;
    private final int gradientInnerId;
    private final int gradientOuterId;
    private final int backgroundDrawable;
    private final int backgroundDrawableMale;

    Goal(long id, int textId, int colorId, int gradientInnerId, int gradientOuterId, int backgroundDrawable, int backgroundDrawableMale) {
        // Only the id is set on the dto; all other fields keep the builder's defaults.
        dto = GoalV1Dto.builder().withId(id).build();
        this.textId = textId;
        this.colorId = colorId;
        this.gradientInnerId = gradientInnerId;
        this.gradientOuterId = gradientOuterId;
        this.backgroundDrawable = backgroundDrawable;
        this.backgroundDrawableMale = backgroundDrawableMale;
    }

    public GoalV1Dto getDto() {
        return dto;
    }

    public int getTextId() {
        return textId;
    }

    public int getColorId() {
        return colorId;
    }

    public int getGradientInnerId() {
        return gradientInnerId;
    }

    public int getGradientOuterId() {
        return gradientOuterId;
    }

    public int getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public int getBackgroundDrawableMale() {
        return backgroundDrawableMale;
    }

    /**
     * Linear search over the constants; an id that matches none returns LOSE_WEIGHT rather than
     * null.
     */
    public static Goal getGoalById(long id) {
        for (Goal goal : Goal.values())
            if (goal.dto.getId() == id) return goal;
        return LOSE_WEIGHT;
    }

    /**
     * A null DTO or one without an id, like an unknown id, yields getDefaultGoal.
     */
    public static Goal getGoal(GoalV1Dto goal) {
        if (goal != null && goal.getId() != null)
            for (Goal goalValue : Goal.values()) {
                if(goalValue.dto.getId().equals(goal.getId())) return  goalValue;
            }
        return getDefaultGoal();
    }

    public static Goal getDefaultGoal() {
        return LOSE_WEIGHT;
    }

    /**
     * Only FEMALE selects the female drawable; any other value, including null, gives the male
     * one.
     */
    public int getBackgroundDrawableByGender(Gender gender) {
        return Gender.FEMALE.equals(gender) ? getBackgroundDrawable() : getBackgroundDrawableMale();
    }

    public int getBackgroundDrawableByGender() {
        // Reads the gender from the account manager on every call.
        return getBackgroundDrawableByGender(ServiceLocator.getAccountManager().getGender());
    }
}
