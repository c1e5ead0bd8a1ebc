/*
 * Gives one recipe tab a provider that starts with a single free recipe source. The provider also
 * answers with that tab's configuration extra, which carries the favourites flag and the sort
 * column. Sources are chosen by an index that setDataSource, moveToNextDataSource and reset move;
 * once the index passes the list, the main data source takes over.
 */
package de.beltelio.app.beltelio.components.provider.recipe;

import de.beltelio.app.beltelio.components.provider.DataProviderWithFilter;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.TabConfigExtra;
import de.beltelio.app.beltelio.components.provider.recipe.datasources.RecipeFreeDataSource;

import beltelio.rest.dto.v1.recipe.RecipeV1Dto;

public class RecipeProviderWithFilter extends DataProviderWithFilter<RecipeV1Dto, RecipeProviderFilter, TabConfigExtra> {

    /**
     * Taken from the tab once, in the constructor, and returned for every request through
     * getConfigExtra.
     */
    private final TabConfigExtra configExtra;

    public RecipeProviderWithFilter(RecipeTabEnum tab) {
        configExtra = tab.getConfigExtra();
        dataSources.add(new RecipeFreeDataSource());
    }

    @Override
    protected void moveToNextDataSource() {
        ++currentIndex;
    }

    @Override
    public DataSource<RecipeV1Dto, TabConfigExtra> getDataSource() {
        // After moveToNextDataSource passes the single free source, the main data source is
        // served.
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    @Override
    public void setDataSource(DataSource<RecipeV1Dto, TabConfigExtra> dataSource) {
        // A source that is not in the list is ignored, so the current index never points outside
        // the list here.
        if (dataSources.contains(dataSource)) {
            // indexOf finds the first equal entry, so for duplicate entries the lowest index wins.
            currentIndex = dataSources.indexOf(dataSource);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Set after super.reset, so the provider always restarts from the first source.
        currentIndex = 0;
    }

    @Override
    protected TabConfigExtra getConfigExtra() {
        return configExtra;
    }
}
