/*
 * Builds the filter categories for the programs list from the option values held by
 * ProgramOptions. Each category is a FilterSetAdapter that shows every available option and writes
 * selections into the matching set of the ProgramFilter behind the activity's filter. Goals are
 * added first and levels second, and a category is added only when it has at least one option.
 * When no option values are loaded, the panel gets an empty list and shows no categories.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.components.options.ProgramOptions;
import de.beltelio.app.beltelio.components.provider.program.ProgramFilter;
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderFilter;
import de.beltelio.app.beltelio.ui.base.filter.FilterAdapter;
import de.beltelio.app.beltelio.ui.base.filter.FilterSetAdapter;
import de.beltelio.app.beltelio.ui.base.list.FilterFragment;
import de.beltelio.app.beltelio.util.resources.ResourceUtil;

import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgramsFilterFragment extends FilterFragment<ProgramsActivity, ProgramProviderFilter, ProgramV1Dto> {


    @Override
    protected List<FilterAdapter> createFilterAdapters() {
        // Null means the options are not available, so an empty adapter list is returned.
        final ProgramOptions.OptionValues optionValues = ProgramOptions.getInstance().getOptionValues();
        ArrayList<FilterAdapter> adapters = new ArrayList<>();
        if (optionValues == null) {
            return adapters;
        }

        // only show filter categories if we have some options to select from
        final ProgramFilter groupSearchFilter = (ProgramFilter) filter.getMainDataSource();
        handleGoals(optionValues.getGoals(), adapters, groupSearchFilter);
        handleLevel(optionValues.getIntensities(), adapters, groupSearchFilter);

        return adapters;
    }

    private void handleGoals(List<GoalV1Dto> goals, ArrayList<FilterAdapter> adapters,
                             ProgramFilter groupSearchFilter) {
        if (goals != null && goals.size() != 0) {
            // The adapter lists every goal and keeps the chosen ones in
            // groupSearchFilter.getGoals(). Captions come from the goal name and icons from
            // ResourceUtil.
            adapters.add(new FilterSetAdapter<GoalV1Dto>(goals, groupSearchFilter.getGoals(),
                    getResources().getString(R.string.title_filter_goal), R.color.primary) {
                @Override
                protected String getCaption(GoalV1Dto option) {
                    return option.getName();
                }

                @Override
                protected int getIconRes(GoalV1Dto option) {
                    return ResourceUtil.getInstance().getGoalDrawableId(option);
                }
            });
        }
    }


    private void handleLevel(List<IntensityV1Dto> levels, ArrayList<FilterAdapter> adapters,
                              ProgramFilter groupSearchFilter) {
        if (levels != null && levels.size() != 0) {
            // Sorts the option list in place by ascending level, so levels 3, 1, 2 are shown as 1,
            // 2, 3. The list returned by the option values is itself reordered.
            Collections.sort(levels, (o1, o2) -> o1.getLevel() - o2.getLevel());
            adapters.add(new FilterSetAdapter<IntensityV1Dto>(levels, groupSearchFilter.getIntensities(),
                    getResources().getString(R.string.title_filter_level), R.color.primary) {
                @Override
                protected String getCaption(IntensityV1Dto option) {
                    // Both caption and icon are looked up by the numeric level, not by the
                    // intensity object.
                    return ResourceUtil.getInstance().getLevelText(option.getLevel());
                }

                @Override
                protected int getIconRes(IntensityV1Dto option) {
                    return ResourceUtil.getInstance().getLevelDrawableId(option.getLevel());
                }
            });
        }
    }

    @Override
    protected Drawable getFilterDrawable() {
        // When the fragment is not attached, getContext returns null, so the application context
        // resolves the drawable instead.
        Context context = getContext();
        if (context != null) {
            return AppCompatResources.getDrawable(context, R.drawable.program_button_square);
        }
        return AppCompatResources.getDrawable(App.getContext(), R.drawable.program_button_square);
    }

    @Override
    protected ProgramOptions getOptionsInstance() {
        return ProgramOptions.getInstance();
    }
}
