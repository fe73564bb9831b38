/*
 * Delivers data messages straight to MyFirebaseMessagingService.onMessageReceived and inspects the
 * notification posted with id 0, if any. setForeground fakes the running-process list in the
 * shadow ActivityManager so the app appears foreground or cached. deliver packs key/value pairs
 * into a RemoteMessage bundle and cancels earlier notifications first, so a null result means this
 * message posted nothing. tapIntent recovers the Intent saved in the notification's PendingIntent.
 * The tests cover how Notification_Type and foreground state choose the tap target or suppress the
 * notification.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.FirstInfoScreen;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A data message reaches onMessageReceived as the push service delivers it, and posts the app's notification. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Makes the app's process foreground or not, as NotificationUtils.isAppIsInBackground reads it. */
    private void setForeground(boolean foreground) {
        // A single process entry named after the package; IMPORTANCE_CACHED is what makes the app
        // count as in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.pkgList = new String[]{app.getPackageName()};
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** Delivers a data message (key, value, ...) to a new service and returns the posted notification, or null. */
    private Notification deliver(String... data) {
        Bundle bundle = new Bundle();
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(manager).getNotification(0);
    }

    private static Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void backgroundDeepLinkMessagePostsNotificationOpeningTheItem() {
        setForeground(false);
        Notification notification = deliver("Notification_Type", "3", "Dirct_Link", "42", "alert", "New episode");

        Intent tap = tapIntent(notification);
        assertEquals(FirstInfoScreen.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("getID"));
        // Both the collapsed and the expanded custom views are inflated into a throwaway
        // FrameLayout, and each must show the app name and the alert text.
        for (View view : new View[]{notification.contentView.apply(app, new FrameLayout(app)),
                notification.bigContentView.apply(app, new FrameLayout(app))}) {
            assertEquals(app.getString(R.string.app_name), text(view, R.id.title));
            assertEquals("New episode", text(view, R.id.text));
        }
    }

    @Test
    public void tapTargetFollowsTypeAndForeground() {
        setForeground(false);
        // Type 1 opens the store page of Redirection_Package, type 2 reopens IntroActivity with
        // fromWhich "1", and a message with no keys posts nothing.
        Intent store = tapIntent(deliver("Notification_Type", "1", "Redirection_Package", "com.example.app"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.getDataString());
        Intent intro = tapIntent(deliver("Notification_Type", "2"));
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("1", intro.getStringExtra("fromWhich"));
        assertNull(deliver());

        // In the foreground only the store redirect still posts; the type 3 deep link and the
        // empty message post nothing.
        setForeground(true);
        store = tapIntent(deliver("Notification_Type", "1", "Redirection_Package", "com.example.app"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", store.getDataString());
        assertNull(deliver("Notification_Type", "3", "Dirct_Link", "42"));
        assertNull(deliver());
    }
}
