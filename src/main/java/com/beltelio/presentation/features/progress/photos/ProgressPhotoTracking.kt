/*
 * Sends analytics events for the progress photo feature through Tracking. Each event can carry the
 * optional screen name and an optional name-value pair. The public methods map to fixed event
 * names and all funnel into the private track, which adds these shared parameters before any
 * event-specific ones. screenView does nothing when no screen was given.
 */
package com.beltelio.presentation.features.progress.photos

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.presentation.features.tracking.Tracking

class ProgressPhotoTracking<T : Any?>(
    private val tracking: Tracking,
    private val screen: String?,
    private val nameToId: Pair<String, T>?,
) {
    fun screenView() {
        if (screen == null) return
        tracking.trackScreenView(screen)
    }

    fun addProgressPhotoClicked() = track("add_progress_photo_clicked")
    fun seeAllPhotosClicked() = track("see_all_photos_clicked")
    fun progressPhotoOpened() = track("progress_photo_opened")
    fun storePhotosPopUp() = track("store_photos_pop_up")
    fun storePhotosDeclined() = track("store_photos_declined")
    fun storePhotosAccepted() = track("store_photos_accepted")
    fun progressPhotoUploaded() = track("progress_photo_uploaded")
    fun photoUploadLimitReachedClicked() = track("photo_upload_limit_reached_clicked")
    fun photoUploadTryAgainClicked() = track("photo_upload_try_again_clicked")
    fun progressPhotoUploadError() = track("progress_photo_upload_error")
    fun progressPhotoEditClicked() = track("progress_photo_edit_clicked")
    fun progressPhotoDateEdited() = track("progress_photo_date_edited")
    fun progressPhotoDeleted() = track("progress_photo_deleted")
    fun informationButtonClicked() = track("information_button_clicked")

    /**
     * The option is mapped to a fixed lowercase label in the action_name parameter, so ChangedDate
     * is sent as "changed date" with a space.
     */
    fun progressPhotoEditOptionSelected(option: EditOption) = track("progress_photo_edit_option_selected") {
        param(
            "action_name",
            when (option) {
                EditOption.Save -> "save"
                EditOption.ChangedDate -> "changed date"
                EditOption.Delete -> "delete"
                EditOption.Cancel -> "cancel"
            },
        )
    }

    /**
     * builder runs last inside the Tracking parameter block, after firebase_screen and the
     * nameToId pair, so each event can add its own parameters.
     */
    private fun track(eventName: String, builder: ParametersBuilder.() -> Unit = {}) {
        tracking.track(eventName) {
            if (screen != null) {
                param("firebase_screen", screen)
            }
            // Int values are widened to Long, other non-null types are sent as their string form,
            // and a null value adds no parameter; for example, Pair("id", 5) sends id as 5L.
            nameToId?.let { (name, value) ->
                when (value) {
                    is Long -> param(name, value)
                    is Int -> param(name, value.toLong())
                    is String -> param(name, value)
                    null -> {}
                    else -> param(name, value.toString())
                }
            }
            builder.invoke(this)
        }
    }

    enum class EditOption {
        Save,
        ChangedDate,
        Delete,
        Cancel
    }

    companion object {
        /**
         * Lets callers write ProgressPhotoTracking<T>(tracking, screen) without a name-value pair,
         * so events carry at most the screen parameter.
         */
        operator fun <T> invoke(
            tracking: Tracking,
            screen: String? = null,
        ) = ProgressPhotoTracking<T>(tracking, screen, nameToId = null)
    }
}
