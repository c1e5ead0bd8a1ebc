/*
 * Converts a Measurement to and from its stored name; a null Measurement is written as BLANK, and
 * reading goes through Measurement.getByString.
 */
package beltelio.persistence.converter;

import beltelio.rest.dto.common.Measurement;

public class MeasurementConverter {

    public static String fromMeasurement(Measurement measurement) {
        return (measurement == null) ? Measurement.BLANK.toString() : measurement.toString();
    }

    public static Measurement toMeasurement(String name) {
        return Measurement.getByString(name);
    }
}
