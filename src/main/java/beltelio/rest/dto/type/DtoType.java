/*
 * Declares an enum with exactly two constants, PROGRAMS and GOALS, and no other members.
 */
package beltelio.rest.dto.type;

public enum DtoType {
    PROGRAMS,
    GOALS
}
