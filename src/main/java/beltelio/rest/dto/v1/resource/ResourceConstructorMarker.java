/*
 * Empty final class declaring no fields or methods, so its instances carry no state.
 */
package beltelio.rest.dto.v1.resource;

public final class ResourceConstructorMarker {
}
