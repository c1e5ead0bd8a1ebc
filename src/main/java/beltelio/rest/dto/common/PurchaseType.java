/*
 * Distinguishes reactivating an existing subscription from starting a new one.
 */
package beltelio.rest.dto.common;

public enum PurchaseType {

    REACTIVATE_SUBSCRIPTION,

    NEW_SUBSCRIPTION,
}
