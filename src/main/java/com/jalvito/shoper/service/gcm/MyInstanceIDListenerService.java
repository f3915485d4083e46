/*
 * When the instance ID token is refreshed, queues RegistrationIntentService as a JobIntentService
 * job so a new token is fetched and registered off the main thread.
 */
package com.jalvito.shoper.service.gcm;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    public static final int REGISTRATION_SERVICE_JOB_ID = 2;

    @Override
    public void onTokenRefresh() {
        JobIntentService.enqueueWork(this, RegistrationIntentService.class, REGISTRATION_SERVICE_JOB_ID,
                new Intent(this, RegistrationIntentService.class));
    }

}
