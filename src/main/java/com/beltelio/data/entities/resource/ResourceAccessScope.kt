package com.beltelio.data.entities.resource

enum class ResourceAccessScope {
    NORMAL, PAUSED, LOCKED;

    /**
     * Workouts only ever map to NORMAL or LOCKED here, never PAUSED.
     */
    companion object {
        /**
         * @return [NORMAL] if the workout [isPlayable], otherwise [LOCKED]
         */
        fun getScopeForWorkout(isPlayable: Boolean): ResourceAccessScope =
            if (isPlayable) NORMAL else LOCKED
    }
}
