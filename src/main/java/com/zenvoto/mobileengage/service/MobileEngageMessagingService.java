/*
 * Logs the data map of each incoming Firebase remote message. Only when a_2.a accepts the map is
 * it passed to a_2.b, built into a Notification by a_2.a with the application context, and posted
 * through the system NotificationManager.
 */
package com.zenvoto.mobileengage.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.zenvoto.a.k.a.b_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c_2;

import java.util.Map;

public class MobileEngageMessagingService extends FirebaseMessagingService {

    // Invoked by Firebase for each received remote message
    @Override
    public void a(c_2 remoteMessage) {
        super.a(remoteMessage);
        Map<String, String> data = remoteMessage.a();
        b_2.a(com.zenvoto.mobileengage.k.a.a_2.PUSH, "Remote message data %s", data);
        if (a_2.a(data)) {
            b_2.a(com.zenvoto.mobileengage.k.a.a_2.PUSH, "RemoteMessage is ME message");
            a_2.b(data);
            Notification notification = a_2.a(getApplicationContext(), data, com.zenvoto.mobileengage.a_2.a()
                    .g(), new com.zenvoto.a.h.a_2());
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the current time cut to int, so notifications posted in different
            // milliseconds usually get distinct ids and don't replace each other.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }
}
