package com.beltelio.presentation.features.workout.feedback

class IndexedItemContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {

    /**
     * Every index maps to null, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is assigned.
        items[index]
        return null
    }
}
