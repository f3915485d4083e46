/*
 * Callback that the presenter uses to report a push-settings update result.
 */
package com.jalvito.shoper.ui.fragment.settings;

public interface SettingsView {
    void onPushNotificationsUpdated(boolean success, String response, Throwable throwable);
}
