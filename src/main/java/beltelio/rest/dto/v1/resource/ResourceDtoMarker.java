/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package beltelio.rest.dto.v1.resource;

public final class ResourceDtoMarker {
}
