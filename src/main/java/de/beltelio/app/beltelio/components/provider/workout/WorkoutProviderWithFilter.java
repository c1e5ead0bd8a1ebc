/*
 * Provider for one workout tab that picks its data sources from the account state when it is
 * built, then pages through them in list order. The tab's config extra is fixed for the provider's
 * lifetime and handed to the sources through getConfigExtra.
 */
package de.beltelio.app.beltelio.components.provider.workout;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.components.provider.DataProviderWithFilter;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.components.provider.workout.datasources.WorkoutFavoritesDataSource;
import de.beltelio.app.beltelio.components.provider.workout.datasources.WorkoutFreeDataSource;
import de.beltelio.app.beltelio.components.provider.workout.datasources.WorkoutPremiumDataSource;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public class WorkoutProviderWithFilter extends DataProviderWithFilter<
    FitnessVideoResourceV1Dto, WorkoutProviderFilter, TabConfigExtra> {

    private final TabConfigExtra configExtra;

    public WorkoutProviderWithFilter(WorkoutTabEnum tab) {
        configExtra = tab.getConfigExtra();
        // Premium accounts get only the premium source. For non-premium accounts, tabs other than
        // favorites get the free source and then the premium source, with free left out when the
        // tab sets skipFree. Favorites gets the favorites source. For example, NEW for a
        // non-premium user yields only the premium source.
        if (ServiceLocator.getAccountManager().isPremium()) {
            dataSources.add(new WorkoutPremiumDataSource());
        } else if (!configExtra.isFavorites()) {
            if (!configExtra.isSkipFree()) {
                dataSources.add(new WorkoutFreeDataSource());
            }
            dataSources.add(new WorkoutPremiumDataSource());
        } else {
            dataSources.add(new WorkoutFavoritesDataSource());
        }
    }

    @Override
    protected void moveToNextDataSource() {
        currentIndex++;
    }

    @NonNull
    @Override
    public DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> getDataSource() {
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    @Override
    public void setDataSource(@NonNull DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> dataSource) {
        // A source that isn't in the list is ignored and the current index stays unchanged.
        // Matching uses equals.
        if (dataSources.contains(dataSource)) {
            currentIndex = dataSources.indexOf(dataSource);
        }
    }

    @Override
    public void reset() {
        super.reset();
        currentIndex = 0;
    }

    @Override
    protected TabConfigExtra getConfigExtra() {
        return configExtra;
    }

}
