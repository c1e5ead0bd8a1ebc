/*
 * Serves recipes from a fixed list of recipe data sources, stepping through the list by index and
 * falling back to the main data source once the index passes the end of the list. Whether the
 * provider counts as active depends on the main source, which must be a DataFilter. The list is
 * filled once in the constructor. setDataSource ignores its argument, so only reset and
 * moveToNextDataSource change which source is current.
 */
package de.beltelio.app.beltelio.components.provider.recipe;

import de.beltelio.app.beltelio.components.provider.DataFilter;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

import java.util.Collections;
import java.util.List;

public class RecipeProviderFilter extends DataProvider<RecipeV1Dto, TabConfigExtra> {
    public RecipeProviderFilter(List<DataSource<RecipeV1Dto, TabConfigExtra>> dataSources) {
        super();
        // The given sources are appended in order, so index 0 is the first source served.
        this.dataSources.addAll(dataSources);
    }

    public RecipeProviderFilter(DataSource<RecipeV1Dto, TabConfigExtra> dataSource) {
        this(Collections.singletonList(dataSource));
    }

    public RecipeProviderFilter() {
        this(new RecipeFilter());
    }

    @Override
    public boolean isDataSourceActive() {
        // The cast assumes the main source is a DataFilter; any other type makes this call throw
        // ClassCastException.
        return ((DataFilter) getMainDataSource()).isActive();
    }

    @Override
    protected void moveToNextDataSource() {
        // No bound check is done here; getDataSource handles an index past the end.
        ++currentIndex;
    }

    @Override
    public void reset() {
        super.reset();
        currentIndex = 0;
    }

    @Override
    public DataSource<RecipeV1Dto, TabConfigExtra> getDataSource() {
        // With two sources, index 0 and index 1 return them in turn, and index 2 or higher returns
        // the main data source.
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    @Override
    public List<DataSource<RecipeV1Dto, TabConfigExtra>> getDataSources() {
        return dataSources;
    }

    @Override
    public void setDataSource(DataSource<RecipeV1Dto, TabConfigExtra> dataSource) {
    }
}
