/*
 * Serves fitness video pages from an ordered list of data sources, which defaults to a single
 * empty WorkoutFilter. It walks the list by index, returns to the first source on reset, and
 * ignores requests to swap the source.
 */
package de.beltelio.app.beltelio.components.provider.workout;

import android.support.annotation.NonNull;

import de.beltelio.app.beltelio.components.provider.DataFilter;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

import java.util.Collections;
import java.util.List;

public class WorkoutProviderFilter extends DataProvider<FitnessVideoResourceV1Dto, TabConfigExtra> {

    public WorkoutProviderFilter(List<DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>> dataSources) {
        this.dataSources.addAll(dataSources);
    }

    public WorkoutProviderFilter(DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> dataSource) {
        this(Collections.singletonList(dataSource));
    }

    public WorkoutProviderFilter() {
        this(new WorkoutFilter());
    }

    @Override
    public boolean isDataSourceActive() {
        // Activity is judged only by the main data source, which must be a DataFilter for this
        // cast to succeed.
        return ((DataFilter) getMainDataSource()).isActive();
    }

    @Override
    protected void moveToNextDataSource() {
        currentIndex++;
    }

    @Override
    public void reset() {
        super.reset();
        currentIndex = 0;
    }

    @Override
    public void setDataSource(@NonNull DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> filter) {
        // intentionally ignored
    }

    @NonNull
    @Override
    public DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> getDataSource() {
        // Once the index runs past the last source, this returns the main source instead of going
        // out of bounds. For example, with one source and an index of 1, the main source is
        // returned.
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    @NonNull
    @Override
    public List<DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>> getDataSources() {
        return dataSources;
    }
}
