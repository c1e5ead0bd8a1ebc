/*
 * Maps numeric program ids to enum constants. Each constant carries a static configuration and a
 * minimum due-date day offset, and the companion looks constants up by id.
 */
package com.beltelio.presentation.entities.program

enum class ProgramEnum(
    val programId: Long,
    val programStaticConfiguration: ProgramStaticConfiguration,
    val dueDateMinDaysOffset: Int = 0
) {

    ALL(0, ProgramStaticConfiguration()),
    BIKINI_BODY(109, ProgramStaticConfiguration()),
    S10W(111, ProgramStaticConfiguration()),
    /**
     * This entry and MEINE_ZIELE pass false for hasDueDate, hasDay and hasCoach, while most other
     * entries keep the configuration's defaults.
     */
    MEINE_FAVORITEN(
        211,
        ProgramStaticConfiguration(
            hasDueDate = false,
            hasDay = false,
            hasCoach = false
        )
    ),
    BBBBD(205, ProgramStaticConfiguration()),
    BBBB(206, ProgramStaticConfiguration()),
    /**
     * The offset is 7 here and 90 for HELLO_BABYBAUCH_2, and every other entry keeps the default
     * 0.
     */
    HELLO_BABYBAUCH(212, ProgramStaticConfiguration(), dueDateMinDaysOffset = 7),
    HELLO_BABYBAUCH_2(246, ProgramStaticConfiguration(), dueDateMinDaysOffset = 90),
    LETS_BANDS(221, ProgramStaticConfiguration()),
    TRX(222, ProgramStaticConfiguration()),
    BODY_TRANSFORMATION(229, ProgramStaticConfiguration()),
    MEINE_ZIELE(
        230,
        ProgramStaticConfiguration(
            hasDueDate = false,
            hasDay = false,
            hasCoach = false
        )
    ),
    SFE(201, ProgramStaticConfiguration()),
    POWERLEGGS(242, ProgramStaticConfiguration());

    companion object {
        /**
         * Returns true only for ids 212 or 246, and a null id gives false.
         */
        fun isHBB(programId: Long?): Boolean {
            val hbb = HELLO_BABYBAUCH.programId
            val hbb2 = HELLO_BABYBAUCH_2.programId
            return programId != null && (hbb == programId || hbb2 == programId)
        }

        /**
         * Scans values() linearly, so each call allocates a new array, and any unknown id, e.g.
         * 999, falls back to ALL.
         */
        fun valueOf(programId: Long): ProgramEnum = values().find { it.programId == programId } ?: ALL
    }
}
