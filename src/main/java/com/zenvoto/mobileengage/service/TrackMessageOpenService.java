/*
 * When started, logs a click, launches this app's launcher activity with the starting intent's
 * extras copied in, hands a non-null intent to com.zenvoto.mobileengage.a_2.a, and then stops
 * itself.
 */
package com.zenvoto.mobileengage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvoto.a.k.a.b_2;

public class TrackMessageOpenService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        b_2.a(com.zenvoto.mobileengage.k.a.a_2.PUSH, "Notification was clicked");
        Intent launchIntent = this.createLaunchIntent(intent);
        this.startActivity(launchIntent);
        if (intent != null) {
            com.zenvoto.mobileengage.a_2.a(intent);
        }

        // stopSelf with this startId stops the service only if no later start request has arrived.
        this.stopSelf(startId);
        return START_NOT_STICKY;
    }

    private Intent createLaunchIntent(Intent startIntent) {
        String packageName = this.getApplicationContext().getPackageName();
        Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
        launchIntent.putExtras(startIntent.getExtras());
        return launchIntent;
    }
}
