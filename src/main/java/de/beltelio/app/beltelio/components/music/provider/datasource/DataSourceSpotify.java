/*
 * Tracks paging state for a Spotify Web API listing so that callers can request successive pages.
 * A subclass builds the request for a given offset and limit. The two-argument getCallForNextPage
 * derives the offset from the current page index. onPageLoaded either advances that index or marks
 * the last page when the pager has no next link. The state can be copied with clone and carried
 * through a Parcel.
 */
package de.beltelio.app.beltelio.components.music.provider.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import com.spotify.webapi.SpotifyService;

import beltelio.spotify.Pager;

import retrofit2.Call;

public abstract class DataSourceSpotify<DATA> implements Parcelable, Cloneable {

    private int pageIndex;
    private boolean onLastPage;
    private long total;

    public DataSourceSpotify() {
        reset();
    }

    @Override
    public DataSourceSpotify<DATA> clone() {
        try {
            return (DataSourceSpotify<DATA>) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract Call<Pager<DATA>> getCallForNextPage(SpotifyService service, int offset, int perPage);

    public Call<Pager<DATA>> getCallForNextPage(SpotifyService service, int perPage) {
        // The offset is page index times page size, so page 2 with 20 per page starts at item 40;
        // perPage must stay the same between calls or items are skipped or repeated.
        int offset = pageIndex * perPage;
        return getCallForNextPage(service, offset, perPage);
    }

    public boolean isOnLastPage() {
        return onLastPage;
    }

    public long getTotal() {
        return total;
    }

    public void onPageLoaded(Pager<DATA> pager) {
        total = pager.total;
        // A null next link means no further page exists, so the index stays where it is and
        // isOnLastPage turns true.
        if (pager.next == null) {
            onLastPage = true;
        } else {
            pageIndex++;
        }
    }

    public void reset() {
        // total is left as it was until the next page arrives.
        pageIndex = 0;
        onLastPage = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageIndex);
        // The parceling constructor reads these fields back in this same order, so the two must
        // change together.
        dest.writeValue(this.onLastPage);
        dest.writeLong(this.total);
    }

    protected DataSourceSpotify(Parcel in) {
        this.pageIndex = in.readInt();
        this.onLastPage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.total = in.readLong();
    }
}
