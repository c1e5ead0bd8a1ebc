// Stand-in for Google Fit (see ../Fitness.java): a data type and the fields of its points.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta",
            "https://www.googleapis.com/auth/fitness.activity", Collections.singletonList(Field.FIELD_STEPS));

    private final String name;
    private final String scope;
    private final List<Field> fields;

    private DataType(String name, String scope, List<Field> fields) {
        this.name = name;
        this.scope = scope;
        this.fields = fields;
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

    public String getWriteScope() {
        return scope + ".write";
    }
}
