/*
 * Empty final class with no members; IntensityV1Dto takes it as an extra constructor argument that
 * it never reads.
 */
package beltelio.rest.dto.v1.resource;

public final class IntensityDtoMarker {
}
