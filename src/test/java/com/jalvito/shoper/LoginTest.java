/*
 * Robolectric tests of logging in and of what a login and a later start store on the device, run
 * against the store server of the Store rule. The reference data check compares, for each pair in
 * RESOURCES, the number of ids the app keeps with the number of records the server holds. Other
 * tests change preferences or the server data before starting an activity. They then check the
 * screen, the stored token or the sync times.
 */
package com.jalvito.shoper;

import android.app.Activity;
import android.content.Intent;
import android.widget.ViewAnimator;

import com.jalvito.shoper.service.sync.DataManager;
import com.jalvito.shoper.service.sync.SyncService;
import com.jalvito.shoper.ui.Config;
import com.jalvito.shoper.ui.activity.LoginActivity;
import com.jalvito.shoper.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import storeserver.StoreServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Keys of the reference data on the device and their server resources.
     */
    private static final String[][] RESOURCES = {{DataManager.CURRENCY, "currencies"}, {DataManager.CATEGORY, "categories"},
            {DataManager.DELIVERY, "deliveries"}, {DataManager.PAYMENT, "payments"}, {DataManager.PRODUCER, "producers"},
            {DataManager.SHIPPING, "shippings"}, {DataManager.STATUS, "statuses"}, {DataManager.TAX, "taxes"},
            {DataManager.UNIT, "units"}, {DataManager.USER_GROUP, "user-groups"}};

    @Rule
    public Store store = new Store();

    @Test
    public void loginStoresTokenConfigAndAllReferenceData() throws Exception {
        MainActivity main = store.login();

        assertTrue(main.getIntent().getBooleanExtra("extra-login", false));
        assertTrue(App.isLogged());
        assertFalse(Prefs.getString(Pref.USER_ACCESS_TOKEN, "").isEmpty());
        // The stored expiry must lie in the future, or a later start would send the user back to
        // login.
        assertTrue(Prefs.getLong(Pref.USER_EXPIRES, 0) > System.currentTimeMillis());
        // The shop name is compared with the application_config of the same stub file the server
        // is started from.
        JsonObject config = new JsonParser().parse(new FileReader("stubs/server/store-data.json"))
                .getAsJsonObject().getAsJsonObject("application_config");
        assertEquals(config.get("shop_name").getAsString(), Prefs.getString(Config.SHOP_NAME, null));
        for (String[] resource : RESOURCES) {
            // The resource key is the assertion message, so a failure names the data type.
            assertEquals(resource[0], store.server.all(resource[1]).size(), DataManager.getIds(resource[0]).size());
        }
    }

    @Test
    public void wrongPasswordShowsAuthenticationFailed() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a wrong password the error shows, nobody is logged in, and the animator stays on
        // child 0, the form.
        store.submitLogin(login, "wrong");

        Store.waitUntil(() -> Store.texts(login).contains(login.getString(R.string.error_authentication_failed)));
        assertFalse(App.isLogged());
        assertEquals(0, ((ViewAnimator) login.findViewById(R.id.va_login)).getDisplayedChild());
    }

    @Test
    public void longLoginAndPasswordLogIn() throws Exception {
        // the login and password together take more than one line of Base64
        String password = "a long passphrase that a password safe keeps for the shop owner";
        JsonObject data = new JsonParser().parse(new FileReader("stubs/server/store-data.json")).getAsJsonObject();
        // The password is changed in a copy of the stub data, and the server is restarted on that
        // copy.
        data.getAsJsonObject("auth").addProperty("password", password);
        File file = File.createTempFile("store-data", ".json");
        Files.writeString(file.toPath(), data.toString());
        store.server.stop();
        // Port 0 lets the system choose a free port, and the server uses TLS from the given
        // keystore.
        store.server = StoreServer.start(0, new File("target/tls/localhost.p12"), "changeit", file);

        store.submitLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), password);
        Store.waitUntil(App::isLogged);
    }

    @Test
    public void emptyFieldShowsFormNotCompleteAndSendsNothing() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty password stops at the form, and no API URL is stored.
        store.submitLogin(login, "");

        Store.waitUntil(() -> Store.texts(login).contains(login.getString(R.string.error_form_not_complete)));
        assertEquals(0, ((ViewAnimator) login.findViewById(R.id.va_login)).getDisplayedChild());
        assertEquals("", Prefs.getString(Pref.API_URL, ""));
    }

    @Test
    public void expiredTokenSendsUserBackToLogin() {
        store.login();
        // An expiry one second in the past makes the next MainActivity start go to the login
        // screen and log the user out.
        Prefs.putLong(Pref.USER_EXPIRES, System.currentTimeMillis() - 1000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = Store.waitForStartedActivity(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(App.isLogged());
    }

    @Test
    public void startSyncRefreshesConfigAndSkipsRecentlySyncedData() {
        store.login();
        // Categories were just synced at login, so their time must not change. Currency is forced
        // stale with a last-sync time of 0.
        long categoriesSynced = DataManager.getLastSync(DataManager.CATEGORY);
        // A changed shop name shows whether the config is fetched again.
        Prefs.putString(Config.SHOP_NAME, "old name");
        DataManager.putLastSync(DataManager.CURRENCY, 0);

        // Clearing the recorded work makes index 0 the job scheduled by this start.
        RecordingJobScheduler.work.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent sync = RecordingJobScheduler.work.get(0);
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        assertFalse(sync.hasExtra("extra-fresh-sync"));
        Store.runWork();

        // the sync work ends once every sync has run
        assertTrue(DataManager.getLastSync(DataManager.CURRENCY) > 0);
        assertNotEquals("old name", Prefs.getString(Config.SHOP_NAME, null));
        assertEquals(categoriesSynced, DataManager.getLastSync(DataManager.CATEGORY));
    }

    @Test
    public void createShopOpensItsWebPage() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_create_shop).performClick();

        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the scheme is checked. The shop-creation address itself is not asserted.
        assertTrue(intent.getData().toString().startsWith("https://"));
    }
}
