/*
 * Supplies pages of paid programs. Each page request is built from a filter string that leaves out
 * two special programs and adds an opposite-gender exclusion from FilterHelper. The source keeps
 * no state of its own, so parcelling and unparcelling only pass through the base DataSource state,
 * and the filter is rebuilt on every call.
 */
package de.beltelio.app.beltelio.components.provider.program.datasources;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum;
import de.beltelio.app.beltelio.service.ServiceLocator;
import de.beltelio.app.beltelio.util.helper.FilterHelper;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.Arrays;

import retrofit2.Call;

public class ProgramPaidDataSource extends DataSource<ProgramV1Dto, Void> {

    public static final Parcelable.Creator<ProgramPaidDataSource> CREATOR = new Parcelable.Creator<ProgramPaidDataSource>() {
        @Override
        public ProgramPaidDataSource createFromParcel(Parcel source) {
            return new ProgramPaidDataSource(source);
        }

        @Override
        public ProgramPaidDataSource[] newArray(int size) {
            return new ProgramPaidDataSource[size];
        }
    };

    @Override
    public Call<Page<ProgramV1Dto>> getCallForNextPage(int page, int pageSize, Void configExtra) {
        // The favourites and goals entries from ProgramEnum are excluded by id. Their ids are
        // wrapped in a fixed-size list before buildExcludes receives them.
        final String rsql = FilterHelper.buildRsql(FilterHelper.buildExcludes(Arrays.asList(
                ProgramEnum.MEINE_FAVORITEN.getProgramId(), ProgramEnum.MEINE_ZIELE.getProgramId())),
                FilterHelper.buildExcludeOppositeGender());
        return ServiceLocator.getWebService().getPaidPrograms(rsql, page, pageSize);
    }

    public ProgramPaidDataSource() {
        super();
    }

    private ProgramPaidDataSource(Parcel in) {
        super(in);
    }
}
