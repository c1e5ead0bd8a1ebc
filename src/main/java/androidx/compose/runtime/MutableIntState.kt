package androidx.compose.runtime

/** An [IntState] that permits changing [value], causing downstream recomposition if necessary. */
interface MutableIntState : IntState, MutableState<Int> {
    /**
     * Reads and writes go through intValue, so the boxed and primitive views share one storage.
     */
    override var value: Int
        get() = intValue
        set(value) {
            intValue = value
        }

    override var intValue: Int
}
