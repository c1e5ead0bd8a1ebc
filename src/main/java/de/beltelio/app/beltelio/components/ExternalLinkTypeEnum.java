/*
 * Maps link type strings to Intents that open the matching app screens, and getIntentByType
 * resolves a string to its Intent.
 */
package de.beltelio.app.beltelio.components;

import android.content.Intent;

import de.beltelio.app.beltelio.ui.dashboard.DashboardActivity;
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity;
import de.beltelio.app.beltelio.ui.help.HelpActivity;
import de.beltelio.app.beltelio.ui.profile.ProfileActivity;
import de.beltelio.app.beltelio.ui.programs.ProgramDetailActivity;
import de.beltelio.app.beltelio.ui.programs.ProgramsActivity;
import de.beltelio.app.beltelio.ui.recipes.details.RecipeDetailActivity;
import de.beltelio.app.beltelio.ui.recipes.list.RecipesActivity;
import de.beltelio.app.beltelio.ui.settings.SettingsActivity;
import de.beltelio.app.beltelio.ui.workouts.WorkoutDetailActivity;
import de.beltelio.app.beltelio.ui.workouts.WorkoutsActivity;

public enum ExternalLinkTypeEnum {
    /**
     * Each Intent is built once, when the enum is first loaded, and kept in its constant.
     */
    WORKOUT("workout", WorkoutDetailActivity.newIntent()),
    PROGRAM("program", ProgramDetailActivity.newIntent()),
    RECIPE("recipe", RecipeDetailActivity.newIntent()),
    MY_TRAINING("mytraining", DashboardActivity.newIntent()),
    PROGRAMS("programs", ProgramsActivity.newIntent()),
    WORKOUTS("workouts", WorkoutsActivity.newIntent()),
    RECIPES("recipes", RecipesActivity.newIntent()),
    PROFILE("fitnessprofile", ProfileActivity.newIntent()),
    SETTINGS("settings", SettingsActivity.newIntent()),
    HELP("help", HelpActivity.newIntent()),
    /**
     * FAQ and FEEDBACK open the same help screen as HELP but pass a section; their type strings
     * contain a slash.
     */
    FAQ("settings/faq", HelpActivity.newIntent(HelpActivity.HelpSection.FAQ)),
    FITNESS_CHECK("fitnesscheck", FitnessCheckActivity.newIntent()),
    FEEDBACK("settings/feedback", HelpActivity.newIntent(HelpActivity.HelpSection.FEEDBACK))
    ;

    private final String type;
    private final Intent intent;

    ExternalLinkTypeEnum(String type, Intent intent) {
        this.type = type;
        this.intent = intent;
    }

    public String getType() {
        return type;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Compares exactly and case-sensitively against each constant in declaration order; a null or
     * unknown type gives null. The stored Intent object itself is returned, so any extras a caller
     * puts on it remain there for later lookups.
     */
    public static Intent getIntentByType(String type) {
        if(type != null)
        for (ExternalLinkTypeEnum linkType : ExternalLinkTypeEnum.values())
            if (linkType.getType().equals(type)) return linkType.getIntent();
        return null;
    }
}
