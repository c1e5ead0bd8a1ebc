/*
 * Supplies pages of free programs to the data-source framework by asking the web service for one
 * page at a time, with no filter and no extra configuration. Parcelling restores it through the
 * base parcel constructor only, because the class keeps no state of its own.
 */
package de.beltelio.app.beltelio.components.provider.program.datasources;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import retrofit2.Call;

public class ProgramFreeDataSource extends DataSource<ProgramV1Dto, Void> {

    /**
     * Lets Android rebuild this source from a parcel through the protected parcel constructor.
     */
    public static final Parcelable.Creator<ProgramFreeDataSource> CREATOR = new Parcelable.Creator<ProgramFreeDataSource>() {
        @Override
        public ProgramFreeDataSource createFromParcel(Parcel source) {
            return new ProgramFreeDataSource(source);
        }

        @Override
        public ProgramFreeDataSource[] newArray(int size) {
            return new ProgramFreeDataSource[size];
        }
    };

    @Override
    public Call<Page<ProgramV1Dto>> getCallForNextPage(int page, int pageSize, Void configExtra) {
        return ServiceLocator.getWebService().getFreePrograms(page, pageSize);
    }

    public ProgramFreeDataSource() {
        super();
    }

    protected ProgramFreeDataSource(Parcel in) {
        super(in);
    }
}
