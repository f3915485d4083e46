/*
 * Fetches a GCM registration token, registers it with the backend push-notification endpoint,
 * subscribes it to topics and saves it in preferences. onHandleWork runs these steps in order
 * under a lock; Pref.GCM_TOKEN_SEND_TO_SERVER records whether the backend registration succeeded.
 */
package com.jalvito.shoper.service.gcm;

import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.GcmDevice;
import com.jalvito.shoper.service.api.resource.PushNotificationsApi;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.util.Arrays;

import javax.annotation.Nonnull;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class RegistrationIntentService extends JobIntentService {

    private static final String TAG = "RegistrationIntentService";
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String[] TOPICS = {"system"};

    @Override
    protected void onHandleWork(@Nonnull Intent intent) {
        try {
            // Locking on the constant string serializes concurrent runs in this process, so two
            // token refreshes cannot interleave their registration steps.
            synchronized (TAG) {
                String token = InstanceID.getInstance(this).getToken(SENDER_ID, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                Timber.d("GCM Registration Token received");
                sendRegistrationToServer(token);
                subscribeTopics(token);
                // The token is saved only after subscribing succeeds; a failure in any earlier
                // step skips this.
                Prefs.putString(Pref.GCM_TOKEN, token);
            }
        } catch (Exception e) {
            // Any failure clears the sent flag; if addDevice was already issued, its callback may
            // still set the flag later.
            Timber.e("Failed to complete token refresh");
            Prefs.putBoolean(Pref.GCM_TOKEN_SEND_TO_SERVER, false);
        }
    }

    private void sendRegistrationToServer(String token) {
        GcmDevice gcmDevice = new GcmDevice();
        gcmDevice.setToken(token);
        gcmDevice.setProvider(2);
        gcmDevice.setEvents(Arrays.asList(0, 1, 2));

        // addDevice takes a Callback, so it returns at once; the flag and TOKEN_ID are written
        // only when the response arrives, possibly after onHandleWork has finished.
        ServiceGenerator.createService(PushNotificationsApi.class).addDevice(gcmDevice, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                Prefs.putString(Pref.TOKEN_ID, s);
                Prefs.putBoolean(Pref.GCM_TOKEN_SEND_TO_SERVER, true);
            }

            @Override
            public void failure(RetrofitError error) {
                Prefs.putBoolean(Pref.GCM_TOKEN_SEND_TO_SERVER, false);
            }
        });
    }

    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
