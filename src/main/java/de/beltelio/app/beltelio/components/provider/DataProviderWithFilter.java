/*
 * Extends the paging provider so an optional filter provider can take over: when a filter is set,
 * the selected data source, the check for further sources and the move to the next source all go
 * to the filter, while the base class still runs requests and caching. Setting a filter through
 * applyFilter resets paging state so the next load starts from page zero.
 */
package de.beltelio.app.beltelio.components.provider;

import android.support.annotation.Nullable;

public abstract class DataProviderWithFilter<DATA, FILTER extends DataProvider<DATA, CONFIG_EXTRA>, CONFIG_EXTRA> extends DataProvider<DATA, CONFIG_EXTRA> {
    @Nullable private FILTER filter;

    /**
     * Instantiates new default provider with {@code null} filter.
     * To apply filter, call {@code applyFilter(...)} after instantiation
     */
    protected DataProviderWithFilter() {
    }

    @Nullable
    public FILTER getFilter() {
        return filter;
    }

    /**
     * @param filter - apply filter or pass {@code null} to clear it.
     */
    public void applyFilter(@Nullable FILTER filter) {
        this.filter = filter;
        this.reset();
    }

    public void clearFilter() {
        this.applyFilter(null);
    }

    @Override
    protected final DataSource<DATA, CONFIG_EXTRA> getSelectedDataSource() {
        return filter != null ? filter.getDataSource() : getDataSource();
    }

    @Override
    public boolean isActive() {
        // Reports the filter's isDataSourceActive, not the request-in-flight flag the base class
        // keeps; with no filter this is always false.
        return filter != null ? filter.isDataSourceActive() : false;
    }

    @Override
    public void reset() {
        cancel();

        if (filter != null) {
            filter.reset();
        }

        setNoDataAtAll(false);
        setCache(null);
        getDataSource().reset();
    }

    public void replaceDataSource(int position, DataSource<DATA, CONFIG_EXTRA> dataSource) {
        // An out-of-range position appends instead: with two sources, position 5 puts the new one
        // at index 2.
        if (dataSources.isEmpty() || position >= dataSources.size()) {
            dataSources.add(dataSource);
        } else {
            dataSources.remove(position);
            dataSources.add(position, dataSource);
        }
    }

    /**
     * Unlike applyFilter, this does not reset, so the current paging state is kept.
     */
    public void setFilter(@Nullable FILTER filter) {
        this.filter = filter;
    }

    @Override
    protected final void moveToNextDataSourceInActiveProvider() {
        if (filter != null) {
            filter.moveToNextDataSource();
        } else {
            moveToNextDataSource();
        }
    }

    @Override
    protected final boolean hasMoreDataSources() {
        return filter != null ? filter.hasAnotherDataSourceLeft() : hasAnotherDataSourceLeft();
    }

    @Override
    public boolean isMoreDataAvailable() {
        return !getSelectedDataSource().isOnLastPage() || hasMoreDataSources();
    }

    @Override
    public abstract DataSource<DATA,CONFIG_EXTRA> getDataSource();

    @Override
    public abstract void setDataSource(DataSource<DATA, CONFIG_EXTRA> dataSource);
}
