/*
 * Maps each known program id to a constant that carries its display configuration and its minimum
 * due-date offset. A static LongSparseArray, filled once when the class loads, turns a raw id back
 * into a constant. Unknown ids resolve to ALL.
 */
package de.beltelio.app.beltelio.components.provider.program;

import android.util.LongSparseArray;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

public enum ProgramEnum {
    ALL(0L, ProgramStaticConfiguration.builder().build()),
    BIKINI_BODY(109L, ProgramStaticConfiguration.builder().build()),
    S10W(111L, ProgramStaticConfiguration.builder().build()),
    /**
     * Only this constant and MEINE_ZIELE turn off goal, level and stacked bar. Every other
     * constant keeps the builder defaults, which are all true.
     */
    MEINE_FAVORITEN(211L, ProgramStaticConfiguration.builder()
            .withShowGoal(false)
            .withShowLevel(false)
            .withShowStackedBar(false)
            .build()) ,
    BBBBD(205L,ProgramStaticConfiguration.builder().build() ),
    BBBB(206L,ProgramStaticConfiguration.builder().build() ),
    /**
     * The third argument sets dueDateMinDaysOffset to 7. Constants built with the two-argument
     * constructor get 0.
     */
    HELLO_BABYBAUCH(212L,ProgramStaticConfiguration.builder().build(), 7 ),
    HELLO_BABYBAUCH_2(246L, ProgramStaticConfiguration.builder().build(), 90),
    LETS_BANDS(221L, ProgramStaticConfiguration.builder().build()),
    TRX(222L, ProgramStaticConfiguration.builder().build()),
    BODY_TRANSFORMATION(229L, ProgramStaticConfiguration.builder().build()),
    MEINE_ZIELE(230L, ProgramStaticConfiguration.builder()
            .withShowGoal(false)
            .withShowLevel(false)
            .withShowStackedBar(false)
            .build()),
    SFE(201L, ProgramStaticConfiguration.builder().build()),
    POWERLEGGS(242L, ProgramStaticConfiguration.builder().build());


    private final Long programId;

    private final ProgramStaticConfiguration programStaticConfiguration;

    private final int dueDateMinDaysOffset;

    ProgramEnum(Long programId, ProgramStaticConfiguration programStaticConfiguration) {
        this(programId, programStaticConfiguration, 0);
    }

    ProgramEnum(Long programId, ProgramStaticConfiguration programStaticConfiguration, int dueDateMinDaysOffset) {
        this.programId = programId;
        this.programStaticConfiguration = programStaticConfiguration;
        this.dueDateMinDaysOffset = dueDateMinDaysOffset;
    }

    public Long getProgramId() {
        return programId;
    }

    public ProgramStaticConfiguration getProgramStaticConfiguration() {
        return programStaticConfiguration;
    }

    public int getDueDateMinDaysOffset() {
        return dueDateMinDaysOffset;
    }

    /**
     * Overloads equals rather than overriding Object.equals, so collections never call it. It is
     * true only when p is non-null and this constant's id equals p.getId(); a null p gives false.
     */
    public boolean equals(ProgramV1Dto p) {
        return p != null && this.programId.equals(p.getId());
    }

    /**
     * Keyed by the unboxed program id. If two constants shared an id, the later one in declaration
     * order would replace the earlier.
     */
    private static final LongSparseArray<ProgramEnum> map = new LongSparseArray<>();

    static {
        for (ProgramEnum programEnum : ProgramEnum.values()) {
            map.put(programEnum.getProgramId(), programEnum);
        }
    }

    /**
     * Overloads the generated valueOf(String). Any id not in the map falls back to ALL, so 999
     * gives ALL and 242 gives POWERLEGGS. programId must not be null, because it is unboxed for
     * the lookup.
     */
    public static ProgramEnum valueOf(Long programId) {
        final ProgramEnum result = map.get(programId);
        return null == result ? map.get(ProgramEnum.ALL.getProgramId()) : result;
    }

    public static boolean isHBB(Long programId) {
        // True for 212 or 246. A null id gives false, since Long.equals(null) is false.
        return HELLO_BABYBAUCH.getProgramId().equals(programId) || HELLO_BABYBAUCH_2.getProgramId().equals(programId);
    }
}
