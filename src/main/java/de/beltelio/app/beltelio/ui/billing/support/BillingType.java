/*
 * Lists two billing kinds, REGULAR and ONBOARDING, with no data or behavior attached.
 */
package de.beltelio.app.beltelio.ui.billing.support;

public enum BillingType {

    REGULAR,
    ONBOARDING
}
