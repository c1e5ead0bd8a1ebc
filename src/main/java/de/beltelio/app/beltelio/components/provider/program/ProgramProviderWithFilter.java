/*
 * Provider-with-filter over the full paid catalogue followed by the favourites and goals programs.
 * It steps through them by index. Once past the end it falls back to the main source, and it can
 * jump to any registered source.
 */
package de.beltelio.app.beltelio.components.provider.program;

import de.beltelio.app.beltelio.components.provider.DataProviderWithFilter;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.program.datasources.ProgramPaidDataSource;
import de.beltelio.app.beltelio.components.provider.program.datasources.SingleProgramPaidDataSource;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

public class ProgramProviderWithFilter extends DataProviderWithFilter<ProgramV1Dto, ProgramProviderFilter, Void> {

    public ProgramProviderWithFilter() {
        // The order matters: index 0 is the whole catalogue, index 1 is 211 and index 2 is 230.
        ProgramPaidDataSource allPrograms = new ProgramPaidDataSource();
        dataSources.add(allPrograms);
        dataSources.add(new SingleProgramPaidDataSource(ProgramEnum.MEINE_FAVORITEN.getProgramId()));
        dataSources.add(new SingleProgramPaidDataSource(ProgramEnum.MEINE_ZIELE.getProgramId()));
    }

    @Override
    protected void moveToNextDataSource() {
        currentIndex++;
    }

    @Override
    public DataSource<ProgramV1Dto, Void> getDataSource() {
        // An index past the last source yields the main source.
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    @Override
    public void setDataSource(final DataSource<ProgramV1Dto, Void> dataSource) {
        // A source that is not in the list leaves currentIndex unchanged. For a source listed
        // twice, indexOf selects its first position.
        if (dataSources.contains(dataSource))
            currentIndex = dataSources.indexOf(dataSource);
    }

    @Override
    public void reset() {
        super.reset();
        // Rewinds after the superclass reset, so traversal starts again at the catalogue.
        currentIndex = 0;
    }
}
