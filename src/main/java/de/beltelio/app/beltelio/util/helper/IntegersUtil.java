/*
 * Null handling for boxed Integers: isEmpty is true only for null, and defaultIfNull then returns
 * the fallback, which may itself be null.
 */
package de.beltelio.app.beltelio.util.helper;

import android.support.annotation.Nullable;

public class IntegersUtil {

    public static final long NULL_DATE = Long.MIN_VALUE;

    private IntegersUtil() {
    }

    public static Integer defaultIfNull(@Nullable Integer value, @Nullable Integer defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static boolean isEmpty(@Nullable Integer value) {
        return value == null;
    }

}
