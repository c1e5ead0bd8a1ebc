/*
 * Converts a Duration to and from its stored name; a null Duration is written as LESS_30, and
 * reading goes through Duration.getByString.
 */
package beltelio.persistence.converter;

import beltelio.rest.dto.common.Duration;

public class DurationConverter {

    public static String fromDuration(Duration duration) {
        return (duration == null) ? Duration.LESS_30.toString() : duration.toString();
    }

    public static Duration toDuration(String name) {
        return Duration.getByString(name);
    }
}
