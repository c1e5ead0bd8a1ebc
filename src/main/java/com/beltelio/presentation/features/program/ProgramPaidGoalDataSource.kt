/*
 * Pages through programs linked to one goal, minus a caller-supplied list of program ids and any
 * express programs. Each page request builds an RSQL filter string and passes it to the REST
 * service's program query. The goal id and excluded ids survive parceling: writeToParcel appends
 * them after the base class state, and the private constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.beltelio.presentation.features.program

import android.os.Parcel
import android.os.Parcelable
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.program.ProgramV1Dto
import retrofit2.Call

class ProgramPaidGoalDataSource : DataSource<ProgramV1Dto, TabConfigExtra> {

    private val goalId: Long
    private val excludeProgramIds: List<Long>

    constructor(goalId: Long, excludeProgramIds: List<Long>) : super() {
        this.goalId = goalId
        this.excludeProgramIds = excludeProgramIds
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the base state and before the list; the private Parcel constructor must
        // read them in exactly this order.
        parcel.writeLong(goalId)
        parcel.writeList(excludeProgramIds)
    }

    private constructor(input: Parcel) : super(input) {
        // Read order mirrors writeToParcel: base state first through super(input), then the goal
        // id, then the id list.
        goalId = input.readLong()
        excludeProgramIds = arrayListOf<Long>() // Initialize with empty list before reading into it
        input.readList(excludeProgramIds, ArrayList::class.java.classLoader)
    }

    override fun getCallForNextPage(pageIndex: Int, pageSize: Int, configExtra: TabConfigExtra?): Call<Page<ProgramV1Dto>> {
        // Four filters are joined by buildRsql: the goal id, exclusion of the opposite gender
        // taken from the account manager when the page is requested, the excluded program ids
        // spread as varargs, and a literal clause that drops express programs.
        val filters = arrayOf(FilterHelper.buildGoalIds(goalId), FilterHelper.buildExcludeOppositeGender(App.instance.injection.accountManager.getOppositeGender().name), FilterHelper.buildExcludes(*excludeProgramIds.toTypedArray()), "express==false")
        val rsql = FilterHelper.buildRsql(*filters)
        return App.instance.injection.restService.getPrograms(rsql, null, pageIndex, pageSize, false)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramPaidGoalDataSource> = object : Parcelable.Creator<ProgramPaidGoalDataSource> {
            override fun createFromParcel(parcel: Parcel): ProgramPaidGoalDataSource {
                return ProgramPaidGoalDataSource(parcel)
            }

            override fun newArray(size: Int): Array<ProgramPaidGoalDataSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
