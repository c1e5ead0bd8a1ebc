// Stand-in for Google Fit (play-services-fitness), which no registry here serves: the fitness options that
// the sign-in asks permission for, and a history client that answers as on a device without the Fitness
// API (every read fails with API_NOT_CONNECTED). Only the members the app calls; the data classes are in
// Data.java beside this file.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static final class HistoryClient {
        public Task<DataReadResponse> readData(DataReadRequest request) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Fit is not available")));
        }
    }
}
