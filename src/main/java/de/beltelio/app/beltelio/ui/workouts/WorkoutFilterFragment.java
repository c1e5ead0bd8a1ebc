/*
 * Builds the filter panel for the workout list from the option values held by the WorkoutOptions
 * singleton. Each non-empty option list becomes one adapter, in a fixed order: muscle group,
 * duration, level, category, tool, trainer. Each set-style adapter is given the matching
 * collection of the WorkoutFilter taken from the main data source, such as getTrainers() for
 * trainers. The duration slider instead writes its choice back through setDuration. Option lists
 * that are null or empty produce no section, and when no option values exist at all the panel gets
 * no adapters.
 */
package de.beltelio.app.beltelio.ui.workouts;

import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.WorkoutOptions;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutFilter;
import de.beltelio.app.beltelio.components.provider.workout.WorkoutProviderFilter;
import de.beltelio.app.beltelio.ui.base.filter.FilterAdapter;
import de.beltelio.app.beltelio.ui.base.filter.FilterSetAdapter;
import de.beltelio.app.beltelio.ui.base.filter.FilterSliderAdapter;
import de.beltelio.app.beltelio.ui.base.list.FilterFragment;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.resource.CategoryV1Dto;
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto;
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto;
import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkoutFilterFragment extends FilterFragment<WorkoutsActivity, WorkoutProviderFilter, FitnessVideoResourceV1Dto> {

    @Override
    protected List<FilterAdapter> createFilterAdapters() {
        // Option values may be absent; a null result returns the empty list, so the fragment shows
        // no filter sections instead of failing on the calls below.
        WorkoutOptions.OptionValues optionValues = WorkoutOptions.getInstance().getOptionValues();
        ArrayList<FilterAdapter> filterAdapters = new ArrayList<>();
        if (optionValues == null) {
            return filterAdapters;
        }
        // The call order fixes the order of the sections on screen. Every handler casts the same
        // main data source to WorkoutFilter, so that source must be a WorkoutFilter or the cast
        // throws.
        handleMuscleGroup(optionValues.getBodyParts(), filterAdapters, (WorkoutFilter) filter.getMainDataSource());
        handleDuration(optionValues.getDurations(), filterAdapters, (WorkoutFilter) filter.getMainDataSource());
        handleLevel(optionValues.getIntensities(), filterAdapters, (WorkoutFilter) filter.getMainDataSource());
        handleCategory(optionValues.getCategories(), filterAdapters, (WorkoutFilter) filter.getMainDataSource());
        handleTool(optionValues.getTools(), filterAdapters, (WorkoutFilter) filter.getMainDataSource());
        handleTrainer(optionValues.getTrainers(), filterAdapters, (WorkoutFilter) filter.getMainDataSource());
        return filterAdapters;
    }

    private void handleTrainer(List<TrainerV1Dto> trainers, ArrayList<FilterAdapter> filterAdapters, WorkoutFilter ownFilter) {
        if (trainers == null || trainers.size() == 0) {
            return;
        }
        // Sorts the shared option list in place by name, ignoring case, so "alpha" comes before
        // "Beta". The new order stays in the option values after this call.
        Collections.sort(trainers, (t1, t2) -> String.CASE_INSENSITIVE_ORDER.compare(t1.getName(), t2.getName()));
        // Every trainer shows the same generic icon; only the caption differs between items.
        filterAdapters.add(new FilterSetAdapter<TrainerV1Dto>(trainers, ownFilter.getTrainers(), getResources().getString(R.string.title_filter_trainer), R.color.workout_primary) {

            @Override
            protected int getIconRes(TrainerV1Dto item) {
                return R.drawable.ic_trainer;
            }

            @Override
            protected String getCaption(TrainerV1Dto item) {
                return item.getName();
            }
        });
    }

    private void handleTool(List<ToolV1Dto> tools, ArrayList<FilterAdapter> filterAdapters, WorkoutFilter ownFilter) {
        if (tools == null || tools.size() == 0) {
            return;
        }
        // Tools get their icon and caption from the workout resource helper, keyed by the tool
        // item.
        filterAdapters.add(new FilterSetAdapter<ToolV1Dto>(tools, ownFilter.getTools(), getResources().getString(R.string.title_filter_tools), R.color.workout_primary) {

            @Override
            protected int getIconRes(ToolV1Dto item) {
                return getWorkoutResources().getToolDrawableId(item);
            }

            @Override
            protected String getCaption(ToolV1Dto item) {
                return getWorkoutResources().getToolTitle(item);
            }
        });
    }

    private void handleCategory(List<CategoryV1Dto> categories, ArrayList<FilterAdapter> filterAdapters, WorkoutFilter ownFilter) {
        if (categories == null || categories.size() == 0) {
            return;
        }
        // Categories are shown in the order the option values deliver them; unlike trainers and
        // levels, they are not sorted here.
        filterAdapters.add(new FilterSetAdapter<CategoryV1Dto>(categories, ownFilter.getCategories(), getResources().getString(R.string.title_filter_category), R.color.workout_primary) {

            @Override
            protected int getIconRes(CategoryV1Dto item) {
                return getWorkoutResources().getCategoryDrawableId(item);
            }

            @Override
            protected String getCaption(CategoryV1Dto item) {
                return getWorkoutResources().getCategoryTitle(item);
            }
        });
    }

    private void handleLevel(List<IntensityV1Dto> intensities, ArrayList<FilterAdapter> filterAdapters, WorkoutFilter ownFilter) {
        if (intensities == null || intensities.size() == 0) {
            return;
        }
        // Sorts the option list in place by ascending numeric level, so levels 3, 1, 2 become 1,
        // 2, 3.
        Collections.sort(intensities, (i1, i2) -> i1.getLevel() - i2.getLevel());
        filterAdapters.add(new FilterSetAdapter<IntensityV1Dto>(intensities, ownFilter.getIntensities(), getResources().getString(R.string.title_filter_level), R.color.workout_primary) {

            @Override
            protected int getIconRes(IntensityV1Dto item) {
                return ResourceUtil.getInstance().getLevelDrawableId(item);
            }

            @Override
            protected String getCaption(IntensityV1Dto item) {
                return ResourceUtil.getInstance().getLevelText(item);
            }
        });
    }

    private void handleDuration(List<DurationFilterV1Dto> durations, ArrayList<FilterAdapter> filterAdapters, WorkoutFilter ownFilter) {
        if (durations == null || durations.size() == 0) {
            return;
        }
        // With no duration stored in the filter, the slider starts at position 0.
        int defaultSelection = 0;
        if (ownFilter.getDuration() != null) {
            // Maps the stored minimum to a slider index in steps of 10, shifted by one: a minimum
            // of 0 gives index 1, and 20 gives (20+10)/10 = 3. The result is clamped to the last
            // option, so a minimum of 90 with five options gives index 4.
            defaultSelection = (ownFilter.getDuration().getMinValue() + 10) / 10;
            if (defaultSelection > durations.size() - 1) {
                defaultSelection = durations.size() - 1;
            }
        }
        filterAdapters.add(new FilterSliderAdapter<DurationFilterV1Dto>(durations, 10, defaultSelection, getResources().getString(R.string.title_filter_time), R.color.workout_primary) {

            @Override
            protected void onResultChanged(DurationFilterV1Dto result) {
                // Unlike the set adapters, the slider pushes its result straight into the filter.
                // A null result, which applyText shows as "all", sets the filter's duration to
                // null.
                ownFilter.setDuration(result);
            }

            @Override
            protected void applyText(TextView text, DurationFilterV1Dto item) {
                // Picks the caption by case. Null means no limit. A zero minimum shows only the
                // upper bound, so 0–15 uses the smaller-than text with 15. A zero maximum shows
                // only the lower bound. Any other range shows both ends.
                if (item == null) {
                    text.setText(getString(R.string.all));
                } else if (item.getMinValue() == 0) {
                    text.setText(String.format(getString(R.string.smaller_min), item.getMaxValue()));
                } else if (item.getMaxValue() == 0) {
                   text.setText(String.format(getString(R.string.greater_min), item.getMinValue()));
                } else {
                    text.setText(String.format(getString(R.string.range_min), item.getMinValue(), item.getMaxValue()));
                }
            }
        });
    }

    private void handleMuscleGroup(List<MuscleGroupV1Dto> bodyParts, ArrayList<FilterAdapter> filterAdapters, WorkoutFilter ownFilter) {
        if (bodyParts == null || bodyParts.size() == 0) {
            return;
        }
        filterAdapters.add(new FilterSetAdapter<MuscleGroupV1Dto>(bodyParts, ownFilter.getBodyParts(), getResources().getString(R.string.title_filter_bodypart), R.color.workout_primary) {

            @Override
            protected int getIconRes(MuscleGroupV1Dto item) {
                return getWorkoutResources().getMuscleGroupDrawableId(item);
            }

            @Override
            protected String getCaption(MuscleGroupV1Dto item) {
                return getWorkoutResources().getMuscleGroupTitle(item);
            }
        });
    }

    @Override
    protected Drawable getFilterDrawable() {
        // The drawable is loaded through AppCompatResources, which can also inflate vector
        // drawables on older platform versions.
        return AppCompatResources.getDrawable(getContext(), R.drawable.workout_button_square);
    }

    @Override
    protected WorkoutOptions getOptionsInstance() {
        // Gives the base class the same options singleton that createFilterAdapters reads its
        // values from.
        return WorkoutOptions.getInstance();
    }
}
