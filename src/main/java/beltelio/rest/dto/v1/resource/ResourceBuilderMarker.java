/*
 * Empty final class with no members beyond the implicit default constructor.
 */
package beltelio.rest.dto.v1.resource;

public final class ResourceBuilderMarker {
}
