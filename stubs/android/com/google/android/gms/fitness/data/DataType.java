/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves:
 * only the members the app calls. There is no Fit service on this machine, so reads fail.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType(
            "com.google.step_count.delta", "https://www.googleapis.com/auth/fitness.activity", Field.FIELD_STEPS);

    private final String name;
    private final String scope;
    private final List<Field> fields;

    private DataType(String name, String scope, Field field) {
        this.name = name;
        this.scope = scope;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    public String getReadScope() {
        return scope + ".read";
    }
}
