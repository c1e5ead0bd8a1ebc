/*
 * Four body mass index classes ordered from underweight to obese, each carrying a dotted message
 * key returned by getCode rather than a display text.
 */
package beltelio.rest.dto.common;

public enum BodyMassIndexType {

    UNDER_WEIGHT(
        "bmi.classification.underweight" //$NON-NLS-1$
        ),
    NORMAL(
        "bmi.classification.normal" //$NON-NLS-1$
        ),
    OVER_WEIGHT(
        "bmi.classification.overweight" //$NON-NLS-1$
        ),
    OBESE(
        "bmi.classification.obese" //$NON-NLS-1$
    );

    private final String code;

    BodyMassIndexType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
