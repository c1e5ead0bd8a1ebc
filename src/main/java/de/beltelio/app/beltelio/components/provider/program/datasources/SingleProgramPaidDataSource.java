/*
 * Fetches exactly one paid program by its id through getCallForNextItem; the page-based call
 * returns null. The id is the only state beyond the base DataSource. writeToParcel appends it
 * after the base state, and the parcel constructor reads it back in that same order.
 */
package de.beltelio.app.beltelio.components.provider.program.datasources;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import retrofit2.Call;

public class SingleProgramPaidDataSource extends DataSource<ProgramV1Dto, Void> {
    /**
     * writeLong unboxes this value, so it must be non-null whenever the source is parcelled.
     */
    private Long programId;

    @Override
    public Call<Page<ProgramV1Dto>> getCallForNextPage(int page, int pageSize, Void configExtra) {
        return null;
    }

    @Override
    protected Call<ProgramV1Dto> getCallForNextItem(Void configExtra) {
        // The programId from the constructor or from the parcel is passed to getProgram.
        return ServiceLocator.getWebService().getProgram(programId);
    }

    public SingleProgramPaidDataSource(Long programId) {
        this.programId = programId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.programId);
    }

    public static final Parcelable.Creator<SingleProgramPaidDataSource> CREATOR = new Parcelable.Creator<SingleProgramPaidDataSource>() {
        @Override
        public SingleProgramPaidDataSource createFromParcel(Parcel in) {
            return new SingleProgramPaidDataSource(in);
        }

        @Override
        public SingleProgramPaidDataSource[] newArray(int size) {
            return new SingleProgramPaidDataSource[size];
        }
    };

    protected SingleProgramPaidDataSource(Parcel in) {
        super(in);
        this.programId = in.readLong();
    }
}
