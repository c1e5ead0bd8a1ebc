/*
 * Holds the paging position for one endpoint: the next page index, whether the last page was
 * reached, and the last reported total. Subclasses build the call for a given index. The provider
 * gets that call through getCallForNextPage and then passes the returned page to onPageLoaded,
 * which moves the index forward.
 */
package de.beltelio.app.beltelio.components.provider;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;


import com.beltelio.data.entities.Page;

import retrofit2.Call;

public abstract class DataSource<DATA, CONFIG_EXTRA> implements Parcelable, Cloneable {
    private int pageIndex;
    private boolean onLastPage;

    private long total;

    public DataSource() {
        reset();
    }

    @Override
    public DataSource<DATA, CONFIG_EXTRA> clone() {
        try {
            //noinspection unchecked
            return (DataSource<DATA, CONFIG_EXTRA>) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            //TODO handle properly !
            return null;
        }
    }

    /**
     * Uses the stored index, so each call asks for the page after the last non-final page loaded.
     */
    Call<Page<DATA>> getCallForNextPage(int pageSize, CONFIG_EXTRA extraConfig) {
        return getCallForNextPage(pageIndex, pageSize, extraConfig);
    }

    protected Call<DATA> getCallForNextItem(CONFIG_EXTRA extraConfig) {
        return null;
    }

    boolean isOnLastPage() {
        return onLastPage;
    }

    public long getTotal() {
        return total;
    }

    protected void onPageLoaded(Page<DATA> page) {
        total = page.getTotalElements();

        // A non-last page at index 0 moves the index to 1. A last page keeps the index and sets
        // the flag, after which the provider stops asking this source for pages.
        if (page.getLast()) {
            onLastPage = true;
        } else {
            ++pageIndex;
        }
    }

    /**
     * total is not cleared here and keeps the last reported count.
     */
    protected void reset() {
        pageIndex = 0;
        onLastPage = false;
    }

    public void rewind() {
        // keeps the lastPage flag only while still on the first page
        onLastPage = pageIndex == 0 && onLastPage;
        // For example, index 3 becomes 1 with the flag cleared, while index 0 stays 0 with the
        // flag kept.
        pageIndex = pageIndex < 1 ? 0 : 1;
    }

    /**
     * @param pageIndex - pagination
     * @param size - required, default page size
     */
    protected abstract Call<Page<DATA>> getCallForNextPage(int pageIndex, int size, CONFIG_EXTRA extraConfig);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeValue(onLastPage);
        dest.writeLong(total);
    }

    @SuppressLint("ParcelClassLoader")
    protected DataSource(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them, so changing only one side
        // breaks restoring.
        pageIndex = in.readInt();
        onLastPage = (Boolean) in.readValue(null);
        total = in.readLong();
    }
}
