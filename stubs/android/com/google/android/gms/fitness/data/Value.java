// Stand-in for Google Fit (see ../Fitness.java): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final Integer intValue;

    public Value(Integer intValue) {
        this.intValue = intValue;
    }

    /** Throws IllegalStateException when the value is not an integer. */
    public int asInt() {
        if (intValue == null) throw new IllegalStateException("Value is not in int format");
        return intValue;
    }
}
