/*
 * Prepares the source for promoted programs: createProvider builds a ProgramProviderFilter whose
 * filter excludes express programs and keeps only programs for the default goal, and init calls
 * it.
 */
package de.beltelio.app.beltelio.ui.dashboard.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import de.beltelio.app.beltelio.components.Goal;
import de.beltelio.app.beltelio.components.provider.program.ProgramFilter;
import de.beltelio.app.beltelio.components.provider.program.ProgramFilterBuilder;
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderFilter;
import de.beltelio.app.beltelio.viewmodel.BaseViewModel;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.Collections;
import java.util.List;

public class PromotedProgramsViewModel extends BaseViewModel {

    private List<ProgramV1Dto> cachedPrograms;

    public PromotedProgramsViewModel(Application application) {
        super(application);
    }

    public void init(){
        createProvider();
    }

    /**
     * Each call builds a new filter and provider, and subclasses may override this to supply
     * another one. The goal set holds exactly one entry, the DTO of Goal.getDefaultGoal().
     */
    protected ProgramProviderFilter createProvider() {
        ProgramFilter filter = new ProgramFilter();
        filter.setProgramFilterBuilder(
                ProgramFilterBuilder.builder()
                        .withExcludeExpress(true)
                        .withGoals(Collections.singleton(Goal.getDefaultGoal().getDto()))
                        .build()
        );
        return new ProgramProviderFilter(filter);
    }


    public LiveData<ProgramV1Dto> getPrograms() {
        return null;
    }
}
