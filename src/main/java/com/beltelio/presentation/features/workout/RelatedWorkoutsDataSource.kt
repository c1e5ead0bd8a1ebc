/*
 * A paged data source for fitness videos related to one program. For each next page, it passes
 * programId with the page index and size to the REST service. The class is Parcelable: the super
 * class writes its own state first and programId is appended after it. The private parcel
 * constructor reads in the same order, so CREATOR can rebuild an equal source.
 */
package com.beltelio.presentation.features.workout

import android.os.Parcel
import android.os.Parcelable
import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import kotlin.jvm.JvmField
import retrofit2.Call

class RelatedWorkoutsDataSource : DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> {

    private val programId: Long

    constructor(programId: Long) : super() {
        this.programId = programId
    }

    private constructor(parcel: Parcel) : super(parcel) {
        programId = parcel.readLong()
    }

    override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(programId)
    }

    override fun getCallForNextPage(
        pageIndex: Int,
        pageSize: Int,
        configExtra: TabConfigExtra?
    ): Call<Page<FitnessVideoResourceV1Dto>> {
        // Requires App.instance and its injection to be set up before any page is requested.
        return App.instance.injection.restService.getRelatedFitnessVideos(
            programId,
            pageIndex,
            pageSize
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedWorkoutsDataSource> =
            object : Parcelable.Creator<RelatedWorkoutsDataSource> {
                override fun createFromParcel(parcel: Parcel): RelatedWorkoutsDataSource {
                    return RelatedWorkoutsDataSource(parcel)
                }

                override fun newArray(size: Int): Array<RelatedWorkoutsDataSource?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
