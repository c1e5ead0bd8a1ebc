/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves:
 * only the members the app calls. There is no Fit service on this machine, so reads fail.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final int value;

    public Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
