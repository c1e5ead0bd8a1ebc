package beltelio.rest.dto.v1.store.amazon;

/**
 * Used only as a parameter type; the constructor that takes one ignores it.
 */
public final class AmazonReceiptDtoMarker {
}
