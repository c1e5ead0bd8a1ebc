/*
 * Declares three plan states, RUNNING, PAUSED and FINISHED, and no other members.
 */
package beltelio.rest.dto.v1.plan;

public enum PlanStatusV1 {
    RUNNING,
    PAUSED,
    FINISHED,
    ;
}
