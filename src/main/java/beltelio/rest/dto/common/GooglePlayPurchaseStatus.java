/*
 * Purchase states carrying the integer codes 0 to 2, with -1 for UNKNOWN.
 */
package beltelio.rest.dto.common;

public enum GooglePlayPurchaseStatus {

    PURCHASED(0),
    CANCELED(1),
    REFUNDED(2),
    UNKNOWN(-1);

    private final int code;

    GooglePlayPurchaseStatus(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
