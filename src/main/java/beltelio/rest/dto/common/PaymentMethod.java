/*
 * Payment methods, each paired with a code string from getCode; the code is the lowercase constant
 * name except for SEPA ("sepadirectdebit") and MASTERCARD ("mc").
 */
package beltelio.rest.dto.common;

public enum PaymentMethod {
    UNKNOWN("unknown"),
    PARTNER("partner"),
    GOOGLE("google"),
    APPLE("apple"),
    AMAZON("amazon"),
    PAYPAL("paypal"),
    SEPA("sepadirectdebit"),
    VISA("visa"),
    MASTERCARD("mc"),
    AMEX("amex"),
    AWAITING_PSP("awaiting_psp");

    private final String code;

    PaymentMethod(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
