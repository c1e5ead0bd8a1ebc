/*
 * Pages through programs that match a search text, with programs for the opposite gender excluded.
 * While a SearchQueryProvider is attached, its lastQuery is the text used. When an instance is
 * rebuilt from a Parcel, the provider is not restored, so the text comes from restoredQuery
 * instead.
 */
package com.beltelio.presentation.features.program

import android.os.Parcel
import android.os.Parcelable
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.SearchQueryProvider
import beltelio.rest.dto.v1.program.ProgramV1Dto
import retrofit2.Call

class ProgramSearchDataSource : DataSource<ProgramV1Dto, Unit> {

    /**
     * Set only by the public constructor; it stays null on an instance rebuilt from a Parcel.
     */
    private var queryProvider: SearchQueryProvider? = null

    /**
     * Holds the query read from a Parcel and is used whenever the provider or its lastQuery is
     * null.
     */
    private var restoredQuery: String? = null

    constructor(queryProvider: SearchQueryProvider) : super() {
        this.queryProvider = queryProvider
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Only the query text is written, not the provider. The value is null when there is no
        // query.
        parcel.writeString(queryProvider?.lastQuery ?: restoredQuery)
    }

    private constructor(input: Parcel) : super(input) {
        val query = input.readString()
        // A null query leaves restoredQuery null, so the search filter then receives null.
        if (query != null) {
            queryProvider?.lastQuery = query
            restoredQuery = query
        }
    }

    override fun getCallForNextPage(pageIndex: Int, pageSize: Int, configExtra: Unit?): Call<Page<ProgramV1Dto>> {
        // The text comes from the provider's lastQuery, or from restoredQuery when that is null,
        // and is combined with the opposite-gender exclusion into one RSQL string.
        val filters = arrayOf(FilterHelper.buildSearch(queryProvider?.lastQuery ?: restoredQuery), FilterHelper.buildExcludeOppositeGender(App.instance.injection.accountManager.getOppositeGender().name))
        val rsql = FilterHelper.buildRsql(*filters)
        return App.instance.injection.restService.getPrograms(rsql, null, pageIndex, pageSize, false)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramSearchDataSource> = object : Parcelable.Creator<ProgramSearchDataSource> {
            override fun createFromParcel(parcel: Parcel): ProgramSearchDataSource {
                return ProgramSearchDataSource(parcel)
            }

            override fun newArray(size: Int): Array<ProgramSearchDataSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
