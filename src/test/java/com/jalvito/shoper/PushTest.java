/*
 * Robolectric tests of push handling. The first test logs in through the Store rule and waits
 * until the GCM_TOKEN_SEND_TO_SERVER flag is set. It then checks that the record on store.server
 * matches the token and record id saved in Prefs. The second test feeds messages to
 * MyGcmListenerService through deliver and checks each posted notice's text and the activity its
 * tap opens.
 */
package com.jalvito.shoper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalvito.shoper.service.gcm.MyGcmListenerService;
import com.jalvito.shoper.ui.activity.OrderActivity;
import com.google.gson.JsonObject;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public Store store = new Store();

    @Test
    public void registrationStoresDeviceOnServerAndItsIdOnDevice() {
        store.login();
        Store.runWork();
        Store.waitUntil(() -> Prefs.getBoolean(Pref.GCM_TOKEN_SEND_TO_SERVER, false));

        // TOKEN_ID holds the server record id as a string. Parsing the "" default would throw
        // NumberFormatException, so the wait above must come first.
        JsonObject device = store.server.find("push-notifications", Integer.parseInt(Prefs.getString(Pref.TOKEN_ID, "")));
        assertEquals(Prefs.getString(Pref.GCM_TOKEN, null), device.get("token").getAsString());
        // A new registration lists event codes 0, 1 and 2 in this order. Gson prints the array
        // without spaces.
        assertEquals("[0,1,2]", device.get("events").toString());
        assertFalse(Prefs.getString(Pref.GCM_TOKEN, "").isEmpty());
    }

    /**
     * Wakes the listener service with a message, as GCM would, and returns the notice it posted.
     */
    private static Notification deliver(String action, String value, String alert) {
        // Action "0" is sent with a plain message and action "1" with an order id as the value, as
        // the second test uses them.
        Intent message = new Intent().putExtra("from", "/topics/system")
                .putExtra("action", action).putExtra("value", value).putExtra("alert", alert);
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notice. The cancelAll below empties the manager, so the
        // next deliver call's get(0) sees only its own notice.
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        manager.cancelAll();
        return notice;
    }

    private static String text(Notification notice) {
        return notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void messagesPostNoticesAndOrderNoticesOpenTheirOrder() throws Exception {
        Notification system = deliver("0", "Store update tonight", "System");
        assertEquals("Store update tonight", text(system));
        // A system notice carries no contentIntent, so tapping it opens nothing.
        assertNull(system.contentIntent);

        // With two orders, the loop checks that the notice at i = 1 opens order 8 and not order 7.
        // Each notice's PendingIntent must therefore keep its own extras.
        Notification[] orders = {deliver("1", "7", "New order #7"), deliver("1", "8", "New order #8")};
        for (int i = 0; i < orders.length; i++) {
            assertEquals("New order #" + (7 + i), text(orders[i]));
            orders[i].contentIntent.send();
            // getNextStartedActivity takes the activity that send just started off the queue, so
            // each pass of the loop checks its own order.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OrderActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(7 + i, opened.getIntExtra("extra-order-id", 0));
        }
    }
}
