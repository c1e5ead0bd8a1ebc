/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves:
 * only the members the app calls. There is no Fit service on this machine, so reads fail.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    private DataReadRequest() {
    }

    public static final class Builder {

        public Builder aggregate(DataType dataType) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit timeUnit) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit timeUnit) {
            return this;
        }

        public Builder enableServerQueries() {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest();
        }
    }
}
