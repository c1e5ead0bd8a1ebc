package de.beltelio.app.beltelio.util.network;

import android.content.Context;

import com.beltelio.presentation.common.network.NetworkUtilKt;

/**
 * The older screens' connection checks, in their call form: NetworkUtil.with(context).hasWifi().
 * They read the app's active network through the current network helpers.
 */
public class NetworkUtil {
    /**
     * The answer of the user who is asked whether to go on without Wi-Fi.
     */
    public interface NetworkConfirmationCallback {
        void networkConfirmationSucceeded();

        void networkConfirmationFailed();
    }

    private NetworkUtil() {
    }

    public static NetworkUtil with(Context context) {
        return new NetworkUtil();
    }

    public static boolean hasAnyConnection() {
        return NetworkUtilKt.hasAnyConnection();
    }

    public boolean hasInternetConnection() {
        return NetworkUtilKt.hasAnyConnection();
    }

    public boolean hasWifi() {
        return NetworkUtilKt.hasWifi();
    }
}
