/*
 * Robolectric tests of the settings tab in MainActivity. They cover shop details and versions, a
 * fresh data sync with its progress dialog, saving push-event switches to the server, logout, and
 * confirming when no device is registered. Each test starts with openSettings, which logs in
 * through the Store rule, switches the bottom navigation to the settings tab and waits for its
 * views.
 */
package com.jalvito.shoper;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvito.shoper.ui.activity.LoginActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public Store store = new Store();

    private MainActivity openSettings() {
        MainActivity main = store.login();
        // The tab is opened only after SERVER_VERSION is filled in, which
        // showsShopDetailsAndVersions needs for tv_server_version.
        Store.waitUntil(() -> !Prefs.getString(Pref.SERVER_VERSION, "").isEmpty());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_settings);
        // findViewById returns null until the settings layout is in the hierarchy, so views are
        // read only after this wait.
        Store.waitUntil(() -> main.findViewById(R.id.tv_shop_name) != null);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsShopDetailsAndVersions() throws Exception {
        MainActivity main = openSettings();

        // Expected values come from the stub file at a path relative to the working directory. The
        // assertions therefore follow any edit to that file.
        JsonObject data = new JsonParser().parse(new FileReader("stubs/server/store-data.json")).getAsJsonObject();
        JsonObject config = data.getAsJsonObject("application_config");
        assertEquals(config.get("shop_name").getAsString(), text(main, R.id.tv_shop_name));
        assertEquals(config.get("shop_company_name").getAsString(), text(main, R.id.tv_company_name));
        assertEquals(config.get("shop_email").getAsString(), text(main, R.id.tv_email));
        assertEquals("2.1.9", text(main, R.id.tv_app_version));
        assertEquals(data.get("version").getAsString(), text(main, R.id.tv_server_version));
    }

    @Test
    public void syncDataRunsFreshSyncWithProgress() {
        MainActivity main = openSettings();
        main.findViewById(R.id.btn_sync_data).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Store.waitUntil(dialog::isShowing);
        // The recorded work is checked before runWork, so it must already hold an item with
        // extra-fresh-sync set to true when the dialog shows.
        assertTrue(RecordingJobScheduler.work.stream().anyMatch(work -> work.getBooleanExtra("extra-fresh-sync", false)));
        Store.runWork();
        Store.waitUntil(() -> !dialog.isShowing());
        // Progress is read after the dialog closes. Its final value must be 10.
        assertEquals(10, dialog.getCurrentProgress());
    }

    @Test
    public void confirmSavesPushChoicesOnServer() {
        MainActivity main = openSettings();
        // The push record only exists once the queued work has run and TOKEN_ID is filled in. The
        // last test skips these steps to get the opposite case.
        Store.runWork();
        Store.waitUntil(() -> !Prefs.getString(Pref.TOKEN_ID, "").isEmpty());
        ((SwitchCompat) main.findViewById(R.id.sb_system)).setChecked(false);
        shadowOf(main).clickMenuItem(R.id.action_confirm);
        Store.waitUntil(() -> Store.texts(main).contains(main.getString(R.string.success_settings_updated)));
        JsonObject device = store.server.find("push-notifications", Integer.parseInt(Prefs.getString(Pref.TOKEN_ID, "")));
        // Switching off sb_system removes code 0 from the registered [0,1,2], leaving [1,2]. The
        // choice is also saved under settings_notification_event_0.
        assertEquals("[1,2]", device.get("events").toString());
        assertFalse(Prefs.getBoolean("settings_notification_event_0", true));
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        MainActivity main = openSettings();
        main.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.isLogged());
        // The default here is null, so the assertion needs the key to hold an empty string, not to
        // be absent.
        assertEquals("", Prefs.getString(Pref.USER_ACCESS_TOKEN, null));
    }

    @Test
    public void confirmWithoutRegisteredDeviceShowsErrorAndKeepsChoices() {
        // runWork is never called here, so no device record exists on store.server when confirm is
        // pressed.
        MainActivity main = openSettings();
        SwitchCompat system = (SwitchCompat) main.findViewById(R.id.sb_system);
        system.setChecked(false);
        shadowOf(main).clickMenuItem(R.id.action_confirm);

        // Waiting for sb_system to be enabled again marks the end of the confirm attempt.
        Store.waitUntil(system::isEnabled);
        // The failed save must not be written to the preference, which still reads true, and no
        // push record may appear.
        assertTrue(Prefs.getBoolean("settings_notification_event_0", true));
        assertFalse(Store.texts(main).contains(main.getString(R.string.success_settings_updated)));
        assertTrue(store.server.all("push-notifications").isEmpty());
    }
}
