/*
 * Profile dashboard cards as a sealed hierarchy. Each card has a view type and an item id, and
 * setData copies that card's data out of ProfileDashboardViewModel. Value cards hold a single Dto
 * in cardValue, and Chart cards take the newest entry of a Long-keyed sorted map. FitnessCheck
 * copies the report as it is.
 */
package com.beltelio.presentation.features.profile

import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.Dto
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto
import java.io.Serializable
import java.util.SortedMap

internal sealed class ProfileCardType(
    var viewType: Int,
    @IdRes var itemId: Int
) : Serializable {

    abstract fun setData(profileViewModel: ProfileDashboardViewModel)

    /**
     * Every Value card uses view type CARD, and cardValue stays null until setData has run.
     */
    sealed class Value<T : Dto>(@IdRes itemId: Int) : ProfileCardType(CARD, itemId) {
        var cardValue: T? = null

        sealed class Chart<T : Dto>(@IdRes itemId: Int) : Value<T>(itemId) {
            class Height : Chart<HeightVitalV1Dto>(R.id.cardProfileHeightId) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : Dto> ProfileDashboardViewModel.getLiveData(): MutableLiveData<SortedMap<Long, T>> =
                    heightLiveData as MutableLiveData<SortedMap<Long, T>>
            }

            override fun setData(profileViewModel: ProfileDashboardViewModel) {
                // A SortedMap's values follow ascending key order, so lastOrNull picks the largest
                // key. For example, keys 100 and 200 give the value at 200. The result is null
                // when the LiveData has no value or the map is empty.
                cardValue = profileViewModel
                    .getLiveData<T>().value?.values?.lastOrNull()
            }

            /**
             * Each subclass names its own LiveData through this extension, which runs with the
             * view model as its receiver.
             */
            abstract fun <T : Dto> ProfileDashboardViewModel.getLiveData(): MutableLiveData<SortedMap<Long, T>>
        }
    }

    class FitnessCheck : ProfileCardType(FITNESS_CHECK, R.id.cardProfileFitnessCheckId) {
        var fitnessCheckReportData: FitnessCheckReportV1Dto? = null

        override fun setData(profileViewModel: ProfileDashboardViewModel) {
            fitnessCheckReportData = profileViewModel.fitnessCheckReportData
        }
    }

    companion object {
        /**
         * Value cards use CARD and FitnessCheck uses FITNESS_CHECK.
         */
        const val CARD = 1
        const val FITNESS_CHECK = 2
    }
}
