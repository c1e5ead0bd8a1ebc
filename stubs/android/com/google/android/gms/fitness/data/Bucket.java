/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves:
 * only the members the app calls. There is no Fit service on this machine, so reads fail.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {

    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
