/*
 * Sends the chosen push-notification settings to the server and reports the outcome to a
 * SettingsView. Each call builds the API service, starts the request off the main thread, and
 * delivers exactly one callback per emitted response or error on the main thread.
 */
package com.jalvito.shoper.ui.fragment.settings;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.GcmDevice;
import com.jalvito.shoper.service.api.resource.PushNotificationsApi;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SettingsPresenter extends BasePresenter {
    private SettingsView settingsView;

    public SettingsPresenter(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    public void updatePushNotifications(String tokenId, GcmDevice gcmDevice) {
        // A new service instance is created on every call.
        PushNotificationsApi pushNotificationsApi = ServiceGenerator.createService(PushNotificationsApi.class);

        // subscribeOn runs the request on a new thread, while observeOn delivers callbacks on the
        // main thread so the view can touch its widgets. The subscription is handed to add from
        // BasePresenter.
        add(pushNotificationsApi.updateDevice(tokenId, gcmDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        // A failure reports a null response together with the error.
                        settingsView.onPushNotificationsUpdated(false, null, e);
                    }

                    @Override
                    public void onNext(String s) {
                        Timber.d("onNext: " + s);
                        // Each emitted response counts as a success.
                        settingsView.onPushNotificationsUpdated(true, s, null);
                    }
                }));
    }
}
