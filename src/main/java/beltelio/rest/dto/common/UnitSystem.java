/*
 * Three measurement systems a value can name; the constants carry no data of their own.
 */
package beltelio.rest.dto.common;

public enum UnitSystem {

    SI, USCS, IMPERIAL
}
