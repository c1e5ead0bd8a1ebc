package com.beltelio.presentation.features.program

import android.os.Parcel
import android.os.Parcelable

import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.program.ProgramV1Dto

import retrofit2.Call

/**
 *  This DataSource is not for listing programs, but only for fetching a single Program
 *  by its ID.
 */
@Deprecated("Use Program Repository")
class SingleProgramPaidDataSource : DataSource<ProgramV1Dto, TabConfigExtra> {

    /**
     * Null means no program, and getCallForNextItem then returns null.
     */
    private var programId: Long? = null

    constructor(parcel: Parcel) : super(parcel) {
        // Must be read after super(parcel), in the same order writeToParcel writes. The parcel
        // always holds a long; 0 stands for a null id and is restored as null.
        programId = parcel.readLong().takeIf { it != 0L }
    }

    constructor(programId: Long?) {
        this.programId = programId
    }

    public override fun clone(): Any {
        return super.clone()
    }

    public override fun getCallForNextPage(
        pageIndex: Int, pageSize: Int, configExtra: TabConfigExtra?
    ): Call<Page<ProgramV1Dto>>? {
        // No paging: this source only fetches a single item.
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null id is written as 0 and comes back as null.
        parcel.writeLong(programId ?: 0L)
    }

    override fun getCallForNextItem(configExtra: TabConfigExtra?): Call<ProgramV1Dto>? {
        return programId?.let {
            // This inner return leaves the function, so a null id yields a null call.
            return App.instance.injection.restService.getProgram(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleProgramPaidDataSource> {
        override fun createFromParcel(parcel: Parcel): SingleProgramPaidDataSource {
            return SingleProgramPaidDataSource(parcel)
        }

        override fun newArray(size: Int): Array<SingleProgramPaidDataSource?> {
            return arrayOfNulls(size)
        }
    }
}
