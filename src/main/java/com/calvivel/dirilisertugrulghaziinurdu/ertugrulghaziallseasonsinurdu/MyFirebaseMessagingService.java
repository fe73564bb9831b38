/*
 * Turns incoming Firebase data messages into a custom notification built from two RemoteViews
 * layouts, one collapsed and one expanded. Whether the app is in the background is checked once
 * per message, and that picks one of two near-identical branches. Each branch copies the known
 * data keys into fields, may download an image on the calling thread, fills in the title and text,
 * and posts the notification with ID 0 on the "default" channel, so a new message replaces the one
 * before. In the foreground only type "1" (a Play Store link) is posted. In the background, type
 * "3" opens FirstInfoScreen and any other type opens IntroActivity. Any Throwable is caught and
 * printed, and the message then produces no notification.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.FirstInfoScreen;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.NotificationUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields live on the service instance; onMessageReceived resets them, so a key missing
     * from a later message does not keep the value from an earlier message.
     */
    String imageUrl = "";
    String alertText = "";
    RemoteViews bigContentView, smallContentView;
    /**
     * Incremented inside the builder chain and passed to setNumber, and never reset, so it counts
     * the notifications built by this service instance: the third one built shows 3. Messages that
     * return early do not advance it.
     */
    private int numMessages = 0;
    /**
     * Only the background branch fills this, from the "Dirct_Link" key, and only type "3" uses it,
     * as the "getID" extra.
     */
    private String itemId = "";

    /**
     * Compared as a string with "1" and "3"; it stays null when the key is absent, and null takes
     * the default path in each branch.
     */
    private String notificationType;
    /**
     * Appended to the Play Store details URL when the type is "1".
     */
    private String Redirection_PackageValue;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        imageUrl = alertText = itemId = "";
        notificationType = Redirection_PackageValue = null;

        // Decided before any parsing, so the whole message follows one branch even if the app's
        // state changes while the image downloads.
        boolean isAppBackground = NotificationUtils.isAppIsInBackground(getApplicationContext());

        try {


            if (!isAppBackground) {
                // A message with no data entries returns here, so nothing is posted and
                // numMessages is unchanged.
                if (remoteMessage.getData().size() > 0) {
                    Bundle extras = new Bundle();
                    // Keys are matched exactly and are case-sensitive; keys other than the four
                    // listed are ignored.
                    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                        extras.putString(entry.getKey(), entry.getValue());
                        if (entry.getKey().equals("Notification_Type")) {
                            notificationType = entry.getValue();
                        }
                        if (entry.getKey().equals("Redirection_Package")) {
                            Redirection_PackageValue = entry.getValue();
                        }
                        if (entry.getKey().equals("Image")) {
                            imageUrl = entry.getValue();
                        }
                        if (entry.getKey().equals("alert")) {
                            alertText = entry.getValue();
                        }
                    }

                } else {
                    return;
                }
                // New RemoteViews are made for each message, so an image or text set by an earlier
                // message cannot carry over.
                bigContentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
                smallContentView = new RemoteViews(getPackageName(), R.layout.custom_notification_small);
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    // A malformed URL throws here, and a failed connection throws inside the try;
                    // both reach the outer catch, so no notification is posted for that message.
                    URL url = new URL(imageUrl);
                    // One download serves both layouts. A stream that cannot be decoded gives a
                    // null bitmap rather than an exception.
                    try (InputStream in = url.openConnection().getInputStream()) {
                        Bitmap picture = BitmapFactory.decodeStream(in);
                        bigContentView.setImageViewBitmap(R.id.image_pic, picture);
                        smallContentView.setImageViewBitmap(R.id.image_pic, picture);
                    }
                }
                // The launcher icon goes into image_app in both layouts whether or not a
                // downloaded picture was set.
                bigContentView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
                smallContentView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
                bigContentView.setTextViewText(R.id.title, getString(R.string.app_name));
                smallContentView.setTextViewText(R.id.title, getString(R.string.app_name));
                // With no "alert" key the text view keeps whatever the layout defines.
                if (alertText != null && !alertText.isEmpty()) {
                    bigContentView.setTextViewText(R.id.text, alertText);
                    smallContentView.setTextViewText(R.id.text, alertText);
                }

                Intent multiIntent = null;

                // In the foreground only store redirections are shown
                if ("1".equals(notificationType)) {
                    String rate_url = "https://play.google.com/store/apps/details?id=" + Redirection_PackageValue;
                    multiIntent = new Intent(Intent.ACTION_VIEW);
                    multiIntent.setData(Uri.parse(rate_url));
                } else {
                    return;
                }

                // Request code 0 plus FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras with those of the newest intent, so a tap always follows the latest
                // message's data.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, multiIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // The channel ID "default" must match the channel created below on Android O and
                // later, or the notification is not shown there. Auto-cancel removes it when
                // tapped.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setCustomContentView(smallContentView)
                        .setCustomBigContentView(bigContentView)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setNumber(++numMessages)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // This runs on every message. Creating a channel whose ID already exists keeps the
                // user's settings for it, such as importance and lights, and only updates the name
                // and description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel mChannel = new NotificationChannel("default", "FCM", importance);
                    mChannel.setDescription("Firebase Cloud Messaging");
                    mChannel.setShowBadge(true);
                    mChannel.canShowBadge();
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(false);
                    assert notificationManager != null;
                    notificationManager.createNotificationChannel(mChannel);
                }

                assert notificationManager != null;
                // The fixed ID 0 means each notification replaces the previous one instead of
                // adding to a list.
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());


            } else {
                // Background branch: it reads the same keys as the foreground branch plus
                // "Dirct_Link", and it posts a notification for every type, not just type "1".
                if (remoteMessage.getData().size() > 0) {
                    Bundle extras = new Bundle();
                    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                        extras.putString(entry.getKey(), entry.getValue());
                        if (entry.getKey().equals("Notification_Type")) {
                            notificationType = entry.getValue();
                        }
                        if (entry.getKey().equals("Redirection_Package")) {
                            Redirection_PackageValue = entry.getValue();
                        }
                        if (entry.getKey().equals("Image")) {
                            imageUrl = entry.getValue();
                        }
                        if (entry.getKey().equals("alert")) {
                            alertText = entry.getValue();
                        }
                        if (entry.getKey().equals("Dirct_Link")) {
                            itemId = entry.getValue();
                        }
                    }

                } else {
                    return;
                }
                bigContentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
                smallContentView = new RemoteViews(getPackageName(), R.layout.custom_notification_small);
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    URL url = new URL(imageUrl);
                    try (InputStream in = url.openConnection().getInputStream()) {
                        Bitmap picture = BitmapFactory.decodeStream(in);
                        bigContentView.setImageViewBitmap(R.id.image_pic, picture);
                        smallContentView.setImageViewBitmap(R.id.image_pic, picture);
                    }
                }

                bigContentView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
                smallContentView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));

                bigContentView.setTextViewText(R.id.title, getString(R.string.app_name));
                smallContentView.setTextViewText(R.id.title, getString(R.string.app_name));
                if (alertText != null && !alertText.isEmpty()) {
                    bigContentView.setTextViewText(R.id.text, alertText);
                    smallContentView.setTextViewText(R.id.text, alertText);
                }
                Intent multiIntent = null;

                // Type "1" opens the store, type "3" opens the item screen, and anything else,
                // including a missing type, opens the intro screen.
                if ("1".equals(notificationType)) {
                    String rate_url = "https://play.google.com/store/apps/details?id=" + Redirection_PackageValue;
                    multiIntent = new Intent(Intent.ACTION_VIEW);
                    multiIntent.setData(Uri.parse(rate_url));
                } else if ("3".equals(notificationType)) {
                    // itemId is "" when the message had no "Dirct_Link" key, so FirstInfoScreen
                    // then gets an empty "getID".
                    multiIntent = new Intent(this, FirstInfoScreen.class);
                    multiIntent.putExtra("getID", itemId);
                } else {
                    // The "fromWhich" extra of "1" is what IntroActivity receives when it is
                    // opened from a notification.
                    multiIntent = new Intent(this, IntroActivity.class);
                    multiIntent.putExtra("fromWhich", "1");
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, multiIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setCustomContentView(smallContentView)
                        .setCustomBigContentView(bigContentView)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setNumber(++numMessages)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel mChannel = new NotificationChannel("default", "FCM", importance);
                    mChannel.setDescription("Firebase Cloud Messaging");
                    mChannel.setShowBadge(true);
                    mChannel.canShowBadge();
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(false);
                    assert notificationManager != null;
                    notificationManager.createNotificationChannel(mChannel);
                }

                assert notificationManager != null;
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }

        } catch (Throwable e) {
            // Every failure in either branch ends here, from URL parsing, the download, decoding
            // or posting. The stack trace is printed and the message is dropped.
            e.printStackTrace();
        }

    }
}
