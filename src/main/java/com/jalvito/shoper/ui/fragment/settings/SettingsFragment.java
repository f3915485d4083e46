/*
 * Shows the settings screen with shop details, version info and notification switches, and handles
 * three user actions: saving push-notification choices, a full data sync and logout.
 * onActivityCreated fills the views from stored preferences. The confirm menu item turns the three
 * switches into a list of event ids, which SettingsPresenter sends to the server; the result comes
 * back through onPushNotificationsUpdated. The sync runs in SyncService and reports progress to
 * onEventSync as SyncEvent messages. Logout clears the stored credentials before opening
 * LoginActivity.
 */
package com.jalvito.shoper.ui.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.JobIntentService;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.R;
import com.jalvito.shoper.service.api.model.GcmDevice;
import com.jalvito.shoper.service.sync.SyncService;
import com.jalvito.shoper.ui.Config;
import com.jalvito.shoper.ui.activity.LoginActivity;
import com.jalvito.shoper.ui.common.SyncDialog;
import com.jalvito.shoper.ui.event.SyncEvent;
import com.jalvito.shoper.ui.fragment.BaseFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment<SettingsPresenter> implements SettingsView {
    public static final String TAG = "SettingsFragment";
    /**
     * The same id is passed with every sync request, since JobIntentService expects one consistent
     * id for work sent to SyncService.
     */
    public static final int SYNC_SERVICE_JOB_ID = 1;

    @BindView(R.id.cv_shop_details)
    CardView cvShopDetails;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_server_version)
    TextView tvServerVersion;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.sb_new_orders)
    SwitchCompat sbNewOrders;
    @BindView(R.id.sb_order_status_change)
    SwitchCompat sbOrderStatusChange;
    @BindView(R.id.sb_system)
    SwitchCompat sbSystem;
    /**
     * Created at the end of onActivityCreated; both the sync button and onEventSync use it, so
     * they rely on that having run first.
     */
    private SyncDialog syncDialog;

    @Override
    protected int getLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().getToolbar().setTitle(R.string.title_settings);

        // The presenter must exist before updateSettings runs, because that method calls
        // getPresenter().
        setPresenter(new SettingsPresenter(this));

        getTracker().setScreenName("Settings");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        String versionName = "2.1.9";
        String buildType = "release";
        // Only a build type of exactly "debug" adds the suffix, so 2.1.9 would show as
        // 2.1.9-debug; any other type shows the plain name.
        String versionNameText = buildType.equals("debug") ? String.format("%s-debug", versionName) : versionName;

        tvAppVersion.setText(versionNameText);
        // Shows an empty string when no server version has been stored yet.
        tvServerVersion.setText(Prefs.getString(Pref.SERVER_VERSION, ""));

        String shopName = Prefs.getString(Config.SHOP_NAME, "");
        String companyName = Prefs.getString(Config.SHOP_COMPANY_NAME, "");
        String email = Prefs.getString(Config.SHOP_EMAIL, "");

        // Each shop field hides its view when the stored value is empty or missing, instead of
        // leaving a blank line.
        if (!TextUtils.isEmpty(shopName)) {
            tvShopName.setText(shopName);
        } else {
            tvShopName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(companyName)) {
            tvCompanyName.setText(companyName);
        } else {
            tvCompanyName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(email);
        } else {
            tvEmail.setVisibility(View.GONE);
        }

        tvUserName.setText("");
        tvUserEmail.setText("");

        // Switch states come from the keys written after a successful save. The trailing digit
        // matches the event id that switch contributes in updateSettings, and with nothing stored
        // every switch starts on.
        sbSystem.setChecked(Prefs.getBoolean("settings_notification_event_0", true));
        sbNewOrders.setChecked(Prefs.getBoolean("settings_notification_event_1", true));
        sbOrderStatusChange.setChecked(Prefs.getBoolean("settings_notification_event_2", true));

        syncDialog = new SyncDialog(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Confirm is the only path that saves; toggling a switch alone changes nothing on the
            // server or in storage.
            case R.id.action_confirm:
                getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Settings")
                        .setAction("settings_saved")
                        .build());
                updateSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btn_sync_data)
    public void onSyncDataClick() {
        // The dialog is cleared before it is shown, so a repeated sync starts from an empty state
        // rather than the previous run's progress.
        syncDialog.clear();
        syncDialog.show();

        Intent syncIntent = new Intent(getActivity(), SyncService.class);
        // Marks this request as a fresh sync for SyncService.
        syncIntent.putExtra("extra-fresh-sync", true);

        JobIntentService.enqueueWork(getContext(), SyncService.class, SYNC_SERVICE_JOB_ID, syncIntent);
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Settings")
                .setAction("logout")
                .build());

        // Logout only resets local state: the logged-in flag, the flag recording that the push
        // token reached the server, and the access token. The host activity is finished so the
        // back button cannot return here.
        Prefs.putBoolean(Pref.USER_LOGGED_IN, false);
        Prefs.putBoolean(Pref.GCM_TOKEN_SEND_TO_SERVER, false);
        Prefs.putString(Pref.USER_ACCESS_TOKEN, "");
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    private void updateSettings() {
        // Collects the ids of the switched-on events. With system and status change on, the list
        // is [0, 2]; with all switches off, an empty list is sent.
        List<Integer> events = new ArrayList<>();

        if (sbSystem.isChecked()) {
            events.add(0);
        }

        if (sbNewOrders.isChecked()) {
            events.add(1);
        }

        if (sbOrderStatusChange.isChecked()) {
            events.add(2);
        }

        // The switches stay disabled until onPushNotificationsUpdated re-enables them, so their
        // state cannot change while the request is pending.
        sbSystem.setEnabled(false);
        sbNewOrders.setEnabled(false);
        sbOrderStatusChange.setEnabled(false);

        GcmDevice gcmDevice = new GcmDevice();
        gcmDevice.setEvents(events);
        gcmDevice.setToken(Prefs.getString(Pref.GCM_TOKEN, ""));
        gcmDevice.setProvider(2);
        // The request is asynchronous, and its result arrives in onPushNotificationsUpdated.
        getPresenter().updatePushNotifications(
                Prefs.getString(Pref.TOKEN_ID, ""),
                gcmDevice
        );
    }

    @Override
    public void onPushNotificationsUpdated(boolean success, String response, Throwable throwable) {
        // The reply can arrive after the view has been destroyed; in that case nothing is touched,
        // and the switches are not re-enabled.
        if (getView() == null) {
            return;
        }

        if (success) {
            // Preferences are written only on success, read back from the switches that were
            // locked during the request. On failure, storage keeps the previous choice while the
            // switches keep the user's edits.
            Prefs.putBoolean("settings_notification_event_0", sbSystem.isChecked());
            Prefs.putBoolean("settings_notification_event_1", sbNewOrders.isChecked());
            Prefs.putBoolean("settings_notification_event_2", sbOrderStatusChange.isChecked());

            Snackbar.make(getView(), R.string.success_settings_updated, Snackbar.LENGTH_SHORT).show();
        } else {
            setError(throwable);
        }

        // Re-enabled after both outcomes so the user can retry after an error.
        sbSystem.setEnabled(true);
        sbNewOrders.setEnabled(true);
        sbOrderStatusChange.setEnabled(true);
    }

    @Subscribe
    public void onEventSync(SyncEvent syncEvent) {
        // Any failed step ends the whole progress display at once.
        if (!syncEvent.isSuccess()) {
            syncDialog.hide();
            Snackbar
                    .make(getView(), R.string.error_request_failed, Snackbar.LENGTH_SHORT)
                    .show();
            return;
        }

        syncDialog.incrementProgress();

        // "user_group" is the last data type synced
        if (syncEvent.getDataType().equals("user_group")) {
            syncDialog.hide();
        }
    }

}
