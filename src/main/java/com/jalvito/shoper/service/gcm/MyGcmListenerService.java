/*
 * Turns incoming GCM messages into system notifications. onMessageReceived reads the action, value
 * and alert strings and proceeds only when all three are present; sendNotification, also callable
 * directly with a Context, builds and posts the notification, linking it to OrderActivity for
 * order messages.
 */
package com.jalvito.shoper.service.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.jalvito.shoper.R;
import com.jalvito.shoper.ui.activity.OrderActivity;
import com.google.android.gms.gcm.GcmListenerService;

import timber.log.Timber;

public class MyGcmListenerService extends GcmListenerService {

    private static final String NOTIFICATION_CHANNEL_ID = "com.jalvito.shoper.notification";
    private static final String NOTIFICATION_CHANNEL_NAME = "Shoper";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Timber.d("GCM from: " + from + " data: " + data);

        String action = data.getString("action");
        String value = data.getString("value");
        String alert = data.getString("alert");

        // A message missing any of the three keys is logged above and otherwise dropped.
        if (action != null && value != null && alert != null)
            sendNotification(this, action, value, alert);
    }

    public static void sendNotification(Context context, String action, String value, String alert) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {

            // Channels exist only from Android O; creating the same channel again on each call has
            // no effect once it exists, and older versions ignore the builder's channel id.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                                NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // action "0" shows value as plain text; any other action treats value as an order id
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_action_info)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(action.equals("0") ? value : alert)
                            .setAutoCancel(true).setSound(soundUri);

            if (!action.equals("0")) {
                Intent i = new Intent(context, OrderActivity.class);
                // A non-numeric value throws NumberFormatException here, before any notification
                // is posted.
                int orderId = Integer.parseInt(value);
                i.putExtra("extra-order-id", orderId);
                // Using the order id as request code keeps PendingIntents for different orders
                // distinct, so one order's extra does not overwrite another's.
                mBuilder.setContentIntent(PendingIntent.getActivity(context, orderId, i, PendingIntent.FLAG_ONE_SHOT));
            }

            // The id is the current time in whole seconds, so two notifications posted within the
            // same second share an id and the second replaces the first, e.g. millisecond readings
            // 5000400 and 5000900 both give 5000.
            mNotificationManager.notify((int) (System.currentTimeMillis() / 1000), mBuilder.build());
        }
    }

}
