/*
 * Provider that walks a list of program data sources in order. isDataSourceActive reports the main
 * source's filter state. After the index passes the end, getDataSource keeps returning the main
 * source, and reset rewinds to the first.
 */
package de.beltelio.app.beltelio.components.provider.program;

import de.beltelio.app.beltelio.components.provider.DataFilter;
import de.beltelio.app.beltelio.components.provider.DataProvider;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.program.datasources.SingleProgramPaidDataSource;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProgramProviderFilter extends DataProvider<ProgramV1Dto, Void> {

    public ProgramProviderFilter(List<DataSource<ProgramV1Dto, Void>> dataSources) {
        // Appends to the dataSources list that DataProvider holds, keeping the given order.
        this.dataSources.addAll(dataSources);
    }

    public ProgramProviderFilter(DataSource<ProgramV1Dto, Void> mainDataSource) {
        this(Collections.singletonList(mainDataSource));
    }

    public ProgramProviderFilter() {
        // The default order is the filtered catalogue first, then the favourites program, then the
        // goals program.
        this(Arrays.asList(
                new ProgramFilter(),
                new SingleProgramPaidDataSource(ProgramEnum.MEINE_FAVORITEN.getProgramId()),
                new SingleProgramPaidDataSource(ProgramEnum.MEINE_ZIELE.getProgramId())
        ));
    }

    @Override
    public boolean isDataSourceActive() {
        // Casts whatever getMainDataSource returns to DataFilter. A main source that is not a
        // DataFilter raises ClassCastException.
        return ((DataFilter<ProgramV1Dto, Void>) getMainDataSource()).isActive();
    }

    @Override
    protected void moveToNextDataSource() {
        // The index is incremented without a bound check. getDataSource handles the overrun.
        currentIndex++;
    }

    @Override
    public DataSource<ProgramV1Dto, Void> getDataSource() {
        // With three sources, an index of 3 or more returns the main source instead of failing.
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    @Override
    public List<DataSource<ProgramV1Dto, Void>> getDataSources() {
        return dataSources;
    }

    @Override
    public void reset() {
        super.reset();
        currentIndex = 0;
    }

    @Override
    public void setDataSource(DataSource<ProgramV1Dto, Void> dataSource) {
    }
}
