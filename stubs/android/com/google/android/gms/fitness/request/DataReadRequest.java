// Stand-in for Google Fit (see ../Fitness.java): what a history read asks for. The stand-in history
// client reads nothing, so the request only has to be built.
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

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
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
