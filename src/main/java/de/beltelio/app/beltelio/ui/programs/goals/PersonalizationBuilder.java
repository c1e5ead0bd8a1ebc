/*
 * Assembles the ordered list of personalization steps. The goal and day steps come from the step
 * provider unchanged. The level and duration steps are also taken from the provider, then filled
 * with items here: level items are sorted intensities from the workout options, grouped, and
 * duration items are three fixed second ranges with localized names. Callers receive the steps in
 * the order goal, level, duration, day.
 */
package de.beltelio.app.beltelio.ui.programs.goals;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.beltelio.presentation.app.App;
import com.beltelio.data.entities.IntensityWrapper;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.WorkoutOptions;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.resource.DurationFilterV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PersonalizationBuilder {

    /**
     * Supplies every step instance; the builder only adds items to the level and duration steps it
     * gets from here.
     */
    private PersonalizationStep.PersonalizationStepProvider stepsProvider;

    private PersonalizationBuilder(PersonalizationStep.PersonalizationStepProvider stepsProvider) {
        this.stepsProvider = stepsProvider;
    }

    public static PersonalizationBuilder builder(PersonalizationStep.PersonalizationStepProvider stepsProvider) {

        return new PersonalizationBuilder(stepsProvider);
    }

    /**
     * A new list is created on each call, but the steps themselves come from the provider, so a
     * repeated call refills the level and duration steps it returns.
     */
    public
    @NonNull
    List<PersonalizationStep> build() {
        List<PersonalizationStep> steps = new ArrayList<>();
        steps.add(stepsProvider.getPersonalizationGoalStep());
        steps.add(createPersonalizationLevelStep());
        steps.add(createPersonalizationDurationStep());
        steps.add(stepsProvider.getPersonalizationDayStep());

        return steps;
    }

    @NonNull
    private PersonalizationStep createPersonalizationLevelStep() {
        ResourceUtil resourceUtil = ResourceUtil.getInstance();
        PersonalizationStep levelStep = stepsProvider.getPersonalizationLevelStep();

        List<IntensityV1Dto> intensities = WorkoutOptions.getInstance().getOptionValues().getIntensities();
        // Sorts the option list in place by ascending level, so indexes 0 to 3 below are the four
        // lowest levels; the subtraction comparator relies on level differences fitting in an int.
        Collections.sort(intensities, (lhs, rhs) -> lhs.getLevel() - rhs.getLevel());

        List<IntensityWrapper> modifiableIntensities = new ArrayList<>();
        // With four or more intensities the screen offers three choices: the lowest alone, the
        // second and third merged, and the fourth alone; entries after the fourth get no wrapper.
        // Example: levels 1,2,3,4,5 give wrappers [1], [2,3], [4].
        if (intensities.size() >= 4) {
            IntensityV1Dto low = intensities.get(0);
            modifiableIntensities.add(
                    new IntensityWrapper(Collections.singletonList(low),
                            resourceUtil.getLevelText(low),
                            resourceUtil.getProgramLevelDesc(low)));

            // The merged wrapper takes its name and description from the lower of its two levels.
            IntensityV1Dto mid1 = intensities.get(1);
            IntensityV1Dto mid2 = intensities.get(2);
            modifiableIntensities.add(
                    new IntensityWrapper(Arrays.asList(mid1, mid2),
                            resourceUtil.getLevelText(mid1),
                            resourceUtil.getProgramLevelDesc(mid1)));

            IntensityV1Dto high = intensities.get(3);
            modifiableIntensities.add(
                    new IntensityWrapper(Collections.singletonList(high),
                            resourceUtil.getLevelText(high),
                            resourceUtil.getProgramLevelDesc(high)));
        } else {
            // With fewer than four intensities each level gets its own wrapper, and an empty
            // option list leaves the step with no items.
            for (IntensityV1Dto intensity : intensities) {
                modifiableIntensities.add(
                        new IntensityWrapper(Collections.singletonList(intensity),
                                resourceUtil.getLevelText(intensity),
                                resourceUtil.getProgramLevelDesc(intensity)));
            }
        }

        levelStep.setItems(modifiableIntensities);

        return levelStep;
    }

    @NonNull
    private PersonalizationStep createPersonalizationDurationStep() {
        Resources resources = App.getContext().getResources();
        PersonalizationStep durationStep = stepsProvider.getPersonalizationDurationStep();

        List<DurationFilterV1Dto> durationFilters = new ArrayList<>();

        // Bounds are in seconds, and Integer.MAX_VALUE serves as no upper limit, so this filter
        // spans any length.
        durationFilters.add(DurationFilterV1Dto.builder()
                .withId(1L)
                .withMinValue(0)
                .withMaxValue(Integer.MAX_VALUE)
                .withName(resources.getString(R.string.duration_all))
                .withDescription(resources.getString(R.string.duration_all_desc))
                .build());

        // 30 * 60 = 1800 seconds, so workouts up to thirty minutes.
        durationFilters.add(DurationFilterV1Dto.builder()
                .withId(2L)
                .withMinValue(0)
                .withMaxValue(30 * 60)
                .withName(resources.getString(R.string.duration_up_to_thirty))
                .withDescription(resources.getString(R.string.duration_up_to_thirty_desc))
                .build());

        // 20 * 60 = 1200 seconds as the lower bound with no upper limit; this range overlaps the
        // previous one between 1200 and 1800 seconds.
        durationFilters.add(DurationFilterV1Dto.builder()
                .withId(3L)
                .withMinValue(20 * 60)
                .withMaxValue(Integer.MAX_VALUE)
                .withName(resources.getString(R.string.duration_from_twenty))
                .withDescription(resources.getString(R.string.duration_from_thirty_desc))
                .build());
        durationStep.setItems(durationFilters);

        return durationStep;
    }


}
