/*
 * Fetches a single recommended paid program from target, intensity, express and exclude settings
 * held in a RecommendedProgramConfiguration. It supplies its result through getCallForNextItem;
 * its page call returns null. The configuration is written to a parcel field by field after the
 * base state, and the parcel constructor rebuilds an equivalent configuration through the builder.
 */
package de.beltelio.app.beltelio.components.provider.program.datasources;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.beltelio.data.entities.Page;
import de.beltelio.app.beltelio.components.provider.DataSource;
import de.beltelio.app.beltelio.components.provider.program.RecommendedProgramConfiguration;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

import retrofit2.Call;

public class RecommendedPaidProgramDataSource extends DataSource<ProgramV1Dto, Void> {
    /**
     * Not final because the parcel constructor rebuilds it from its parts. It must be non-null
     * before getCallForNextItem or writeToParcel runs.
     */
    private RecommendedProgramConfiguration config;

    @Override
    public Call<Page<ProgramV1Dto>> getCallForNextPage(int page, int pageSize, Void configExtra) {
        return null;
    }

    @Override
    protected Call<ProgramV1Dto> getCallForNextItem(Void configExtra) {
        final String join;
        // An exclude list of [3, 7] is joined to "3,7". A null or empty list becomes a null join,
        // and a null join is passed to getRecommendation unchanged.
        if (config.getExclude() != null && !config.getExclude().isEmpty()) {
            join = TextUtils.join(",", config.getExclude());
        } else {
            join = null;
        }
        return ServiceLocator.getWebService().getRecommendation(config.getTarget(), config.getIntensity(), config.isExpress(), join);
    }

    public RecommendedPaidProgramDataSource(RecommendedProgramConfiguration config) {
        this.config = config;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state first, then the configuration, in the order the parcel constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(config.getTarget());
        dest.writeString(config.getIntensity());
        // The express flag is stored as 1 or 0. The constructor turns it back into a boolean by
        // testing for non-zero.
        dest.writeByte((byte) (config.isExpress() ? 1 : 0));
        // writeList accepts a null list, so a configuration without exclusions can still be
        // parcelled.
        dest.writeList(config.getExclude());
    }

    public static final Parcelable.Creator<RecommendedPaidProgramDataSource> CREATOR = new Parcelable.Creator<RecommendedPaidProgramDataSource>() {
        @Override
        public RecommendedPaidProgramDataSource createFromParcel(Parcel in) {
            return new RecommendedPaidProgramDataSource(in);
        }

        @Override
        public RecommendedPaidProgramDataSource[] newArray(int size) {
            return new RecommendedPaidProgramDataSource[size];
        }
    };

    /**
     * The cast from readArrayList's raw list to the builder's exclude type is unchecked; it relies
     * on the list having been written by writeToParcel.
     */
    @SuppressWarnings("unchecked")
    private RecommendedPaidProgramDataSource(Parcel in) {
        super(in);
        this.config = RecommendedProgramConfiguration.builder()
                .withTarget(in.readString())
                .withIntensity(in.readString())
                .withExpress(in.readByte() != 0)
                .withExclude(in.readArrayList(Long.class.getClassLoader()))
                .build();
    }
}
