/*
 * Logs the refreshed Firebase instance-ID token under the PUSH tag and hands it to
 * com.zenvoto.mobileengage.a_2.a, after the superclass handler has run.
 */
package com.zenvoto.mobileengage.service;

import com.zenvoto.a.k.a.b_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MobileEngageInstanceIdService extends FirebaseInstanceIdService {

    // Invoked by Firebase when the instance token has been refreshed
    @Override
    public void a() {
        super.a();
        String token = FirebaseInstanceId.a().e();
        b_2.a(com.zenvoto.mobileengage.k.a.a_2.PUSH, "New token: %s", token);
        com.zenvoto.mobileengage.a_2.a(token);
    }
}
