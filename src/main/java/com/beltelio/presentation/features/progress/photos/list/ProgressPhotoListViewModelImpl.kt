/*
 * Turns photos from GetProgressPhotosUseCase into screen state. Each emitted list becomes a Result
 * of presentation items whose timestamps are cut to calendar dates in the given time zone. By
 * default that zone is the system zone at construction time.
 */
package com.beltelio.presentation.features.progress.photos.list

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.photo.GetProgressPhotosUseCase
import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class ProgressPhotoListViewModelImpl(
    getProgressPhotosUseCase: GetProgressPhotosUseCase,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
) : ProgressPhotoListViewModel() {
    /**
     * Starts as Loading and collects the use case only while the UI subscribes; the last
     * subscriber leaving stops it at once. Only .date is kept, so an instant at 23:30 UTC becomes
     * the next day in a UTC+2 zone.
     */
    override val state = getProgressPhotosUseCase()
        .map { photos ->
            ProgressPhotoListState.Result(photos
                .map { photo ->
                    ProgressPhotoPresentation(
                        id = photo.id,
                        url = photo.url,
                        takenAt = photo.takenAt.toLocalDateTime(
                            timeZone,
                        ).date,
                    )
                }
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ProgressPhotoListState.Loading
        )
}
