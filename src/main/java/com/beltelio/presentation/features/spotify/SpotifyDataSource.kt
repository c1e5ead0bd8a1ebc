/*
 * Holds the paging position for playlist requests: page index, last-page flag and the server's
 * total, and builds the next Retrofit call from them. It is Parcelable, so the constructor must
 * read fields in the order writeToParcel writes them.
 */
package com.beltelio.presentation.features.spotify

import android.os.Parcel
import android.os.Parcelable

import com.spotify.webapi.SpotifyService
import com.beltelio.presentation.common.KParcelable

import beltelio.spotify.Pager
import beltelio.spotify.PlaylistSimple

import retrofit2.Call

data class SpotifyDataSource(
    var pageIndex: Int = 0,
    var isOnLastPage: Boolean = false,
    var total: Long = 0L,
) : KParcelable {

    /**
     * The offset and limit are sent as query map entries.
     */
    fun getCallForNextPage(spotifyService: SpotifyService, offset: Int, pageSize: Int): Call<Pager<PlaylistSimple>> {
        val data = HashMap<String, Any>()
        data["offset"] = offset
        data["limit"] = pageSize
        return spotifyService.getMyPlaylists(data)
    }

    fun getCallForNextPage(spotifyService: SpotifyService, pageSize: Int): Call<Pager<PlaylistSimple>> {
        // The offset comes from the page count, so the page size must stay the same between calls;
        // with index 3 and size 5 the offset is 15.
        return getCallForNextPage(spotifyService, pageIndex * pageSize, pageSize)
    }

    /**
     * A null next link marks the last page and leaves the index unchanged; total is refreshed on
     * every page.
     */
    fun onPageLoaded(page: Pager<PlaylistSimple>) {
        total = page.total.toLong()
        if (page.next == null) {
            isOnLastPage = true
        } else {
            pageIndex++
        }
    }

    fun reset() {
        // total is not cleared here.
        pageIndex = 0
        isOnLastPage = false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageIndex)
        // The boolean is stored as an int, 1 or 0.
        dest.writeInt(if (isOnLastPage) 1 else 0)
        dest.writeLong(total)
    }

    private constructor(p: Parcel) : this(
        p.readInt(),
        p.readInt() == 1,
        p.readLong(),
    )

    companion object {
        // @JvmField exposes CREATOR as the static field Android looks for.
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotifyDataSource> {
            override fun createFromParcel(source: Parcel): SpotifyDataSource = SpotifyDataSource(source)
            override fun newArray(size: Int): Array<SpotifyDataSource?> = arrayOfNulls(size)
        }
    }
}
