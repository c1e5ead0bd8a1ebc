/*
 * Tracks paging state for one remote list. Callers request the call for the next page, then report
 * each loaded page, so that the index advances or the last page is marked. The state survives
 * parceling because pageIndex, the last-page flag and total are written and read in the same
 * order.
 */
package com.beltelio.presentation.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.beltelio.data.entities.Page
import retrofit2.Call

@Deprecated("Use BaseListCalls")
abstract class DataSource<DATA, CONFIG_EXTRA> : Parcelable, Cloneable {

    var total: Long = 0L
        private set
    var isOnLastPage = false
        private set
    private var pageIndex: Int = 0

    constructor() {
        reset()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    fun getCallForNextPage(pageSize: Int, configExtra: CONFIG_EXTRA?): Call<Page<DATA>>? =
            getCallForNextPage(pageIndex, pageSize, configExtra)

    open fun getCallForNextItem(configExtra: CONFIG_EXTRA?): Call<DATA>? {
        return null
    }

    abstract fun getCallForNextPage(pageIndex: Int, pageSize: Int, configExtra: CONFIG_EXTRA?): Call<Page<DATA>>?

    fun onPageLoaded(page: Page<DATA>) {
        total = page.totalElements
        if (page.last) {
            isOnLastPage = true
        } else {
            pageIndex += 1
        }
    }

    fun reset() {
        pageIndex = 0
        isOnLastPage = false
    }

    /**
     * Example: at pageIndex 3 on the last page, the source becomes pageIndex 1 and is no longer on
     * its last page. At pageIndex 0 the flag is kept.
     */
    fun rewind() {
        isOnLastPage = pageIndex == 0 && isOnLastPage
        pageIndex = if (pageIndex >= 1) 1 else 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageIndex)
        parcel.writeInt((if (isOnLastPage) 1 else 0))
        parcel.writeLong(total)
    }

    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) {
        pageIndex = parcel.readInt()
        isOnLastPage = (parcel.readInt() == 1)
        total = parcel.readLong()
    }
}
