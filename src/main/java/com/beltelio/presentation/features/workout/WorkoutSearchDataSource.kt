/*
 * Fetches pages of fitness videos that match a search query, and can be saved to and restored from
 * a Parcel. While a SearchQueryProvider is present, the query comes from it. After restoring from
 * a parcel, only the saved query string remains. Each page request builds a search filter from
 * that query and calls the REST service.
 */
package com.beltelio.presentation.features.workout

import android.os.Parcel
import android.os.Parcelable
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.SearchQueryProvider
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import kotlin.jvm.JvmField
import retrofit2.Call

class WorkoutSearchDataSource : DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> {

    private var queryProvider: SearchQueryProvider? = null

    /**
     * Only the parcel constructor sets this. queryProvider stays null after restoring, so this is
     * the query used from then on.
     */
    private var restoredQuery: String? = null

    constructor(queryProvider: SearchQueryProvider?) {
        this.queryProvider = queryProvider
    }

    /**
     * Reads in the order writeToParcel writes: the inherited state first, then the query string. A
     * null string leaves restoredQuery null.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        parcel.readString()?.let { lastQuery -> restoredQuery = lastQuery }
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Writes null when there is no last query.
        parcel.writeString(queryProvider?.lastQuery ?: restoredQuery)
    }

    /**
     * The live query from the provider takes precedence over the restored one.
     */
    override fun getCallForNextPage(
        pageIndex: Int,
        pageSize: Int,
        configExtra: TabConfigExtra?,
    ): Call<Page<FitnessVideoResourceV1Dto>> {
        // With no query, the filter is an empty string. No ordering or favorite filter is
        // requested, and the page index and size are passed through unchanged.
        return App.instance.injection.restService.getFitnessVideos(
            rsql = (queryProvider?.lastQuery ?: restoredQuery)?.let { FilterHelper.buildSearch(it) }.orEmpty(),
            favorite = null,
            sortColumn = null,
            page = pageIndex,
            size = pageSize,
        )
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutSearchDataSource> {
            override fun createFromParcel(parcel: Parcel) =
                WorkoutSearchDataSource(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<WorkoutSearchDataSource?>(size)
        }
    }
}
