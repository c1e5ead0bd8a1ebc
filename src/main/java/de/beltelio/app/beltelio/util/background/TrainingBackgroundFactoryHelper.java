/*
 * Picks a background builder for training screens from the user's plans and goal. It then applies
 * the opacity and darkness requested by a TrainingBackgroundModel and returns the builder unbuilt.
 */
package de.beltelio.app.beltelio.util.background;

import android.support.v4.content.ContextCompat;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.Goal;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.FlavorHelper;

import beltelio.rest.dto.v1.plan.PlanV1Dto;

import java.util.List;

public abstract class TrainingBackgroundFactoryHelper {
    public static BackgroundModel.Builder backgroundBuilderFactory(TrainingBackgroundModel model) {
        BackgroundModel.Builder background;
        final List<PlanV1Dto> plans = ServiceLocator.getPlanManager().getPlans();
        final boolean hasAnyPlan = ServiceLocator.getPlanManager().hasAnyPlan();
        ColorHelper.Opacity opacity = model.getOpacityForGradient();
        // Without any plan, the account goal's gradient and drawable are used.
        if (!hasAnyPlan) {
            // If there is no plan, then change bg with the color of the goals
            background = ResourceBackgroundModel.builder(ServiceLocator.getAccountManager().getGoal());
        } else if (plans.size() == 1 || plans.get(0).getContinuous()) {
            // One plan, or a continuous first plan, shows that plan's image.
            background = UrlBackgroundModel.builder(plans.get(0));
            // Outside TV and stats, a gradient from the plan color to the dashboard color replaces
            // the plan's single color.
            if (!FlavorHelper.IS_TV && !model.isStats()) {
                background.withGradientColors(ColorHelper.parseColor(plans.get(0).getMobileConfiguration().getBackgroundColor()),
                        ContextCompat.getColor(App.getContext(), R.color.background_dashboard));
            }
            // This branch always uses the single-color opacity, even when a gradient was set just
            // above.
            opacity = model.getOpacityForSingleColor();
        } else {
            background = ResourceBackgroundModel.builder(Goal.getGoal(plans.get(0).getGoal()));
        }

        // A null opacity keeps the builder's own: FIFTY for plans, EIGHTY for goals.
        if (opacity != null) {
            background.withColorOpacity(opacity);
        }
        // Zero keeps the builder's darken amount, which starts at zero.
        if (model.getDarkenAmount() != 0) {
            background.withDarkenAmount(model.getDarkenAmount());
        }
        return background;
    }
}
