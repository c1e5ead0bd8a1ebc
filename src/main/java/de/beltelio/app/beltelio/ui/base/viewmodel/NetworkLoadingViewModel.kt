/*
 * Marks a view model that publishes its network loading progress as observable state.
 */
package de.beltelio.app.beltelio.ui.base.viewmodel

import android.arch.lifecycle.MutableLiveData

import de.beltelio.app.beltelio.util.network.LoadingStatus

interface NetworkLoadingViewModel {

    var loadingStatus: MutableLiveData<LoadingStatus>

}
