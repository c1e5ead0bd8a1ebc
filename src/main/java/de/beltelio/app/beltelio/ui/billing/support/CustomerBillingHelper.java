/*
 * Supplies a fixed set of five customer entries, each with a drawable resource for the picture, a
 * string resource id for the comment, a literal name and a rating of 5.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import de.beltelio.app.beltelio.R;

public class CustomerBillingHelper {

    /**
     * Builds a new array of new objects on every call, so callers may reorder or replace entries
     * without affecting later calls. comment holds a string resource id rather than text, so it
     * must be resolved through Android resources before display.
     */
    public static CustomerBilling[] create() {
        return new CustomerBilling[]{
                CustomerBilling.builder()
                        .withPicture(R.drawable.customer_1)
                        .withName("Ben")
                        .withComment(R.string.customer_comment_1)
                        .withRating(5)
                        .build(),
                CustomerBilling.builder()
                        .withPicture(R.drawable.customer_2)
                        .withName("Emma")
                        .withComment(R.string.customer_comment_2)
                        .withRating(5)
                        .build(),
                CustomerBilling.builder()
                        .withPicture(R.drawable.customer_3)
                        .withName("Clara")
                        .withComment(R.string.customer_comment_3)
                        .withRating(5)
                        .build(),
                CustomerBilling.builder()
                        .withPicture(R.drawable.customer_4)
                        .withName("Nina")
                        .withComment(R.string.customer_comment_4)
                        .withRating(5)
                        .build(),
                CustomerBilling.builder()
                        .withPicture(R.drawable.customer_5)
                        .withName("Paula")
                        .withComment(R.string.customer_comment_5)
                        .withRating(5)
                        .build()
        };
    }
}
