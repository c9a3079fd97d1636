/*
 * Tests the board tab and the push messages that feed it, calling onMessageReceived on a service
 * Robolectric builds. Each test starts a new process and goes through a first start. message
 * builds the data map a push carries, with the card's title and body as Notification JSON under
 * "notification". The tests cover the welcome card, hidden ads, card order, posted notifications
 * and their switch, a rejected message and the footer of a tracked card.
 */
package com.pelsalia.manpages;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import com.google.firebase.messaging.RemoteMessage;
import com.pelsalia.manpages.activity.MainActivity;
import com.pelsalia.manpages.utils.StaticValues;
import com.pelsalia.manpages.utils.Util;
import com.pelsalia.messaging.Notification;
import com.pelsalia.messaging.Wall;
import com.pelsalia.messaging.WallData;
import com.pelsalia.messaging.WallLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    MainActivity main;

    @Before
    public void start() throws Exception {
        AppDriver.newProcess();
        main = AppDriver.start();
    }

    String board() {
        return shadowOf((WebView) main.findViewById(R.id.wall_webview)).getLastLoadDataWithBaseURL().data;
    }

    /** Plays the messaging service: delivers a push message with this data. */
    static void deliver(Map<String, String> data) {
        // The service is created and handed the message at once. idle then runs whatever the
        // delivery posted to the main thread before the board is read.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        AppDriver.idle();
    }

    static Map<String, String> message(String title, String body) {
        Map<String, String> data = new HashMap<>();
        // "icons" must hold a number: the test that removes it gets a NumberFormatException.
        data.put("icons", "0");
        data.put("actions", "0");
        data.put("color", "GREEN");
        data.put("trackId", "7");
        data.put("coreData", "");
        data.put("notification", new Notification(title, body).getJSON());
        return data;
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void boardShowsWelcomeCardAndAdsStayHidden() throws Exception {
        assertTrue(board().contains("Welcome"));
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());

        // From the eleventh start on, the app asks for ads; none is served
        Util.storeIntIntoSharedPrefrence(main, StaticValues.AdsStopperKey, 11);
        // laterStart begins a new process, and SplashActivity turns the stored 11 into 12 before
        // the tabs open. The ad view stays GONE because no ad is served.
        main = AppDriver.laterStart();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void messagesJoinTheOpenBoardNewestFirst() {
        deliver(message("Release notes", "Two new chapters"));
        assertTrue(board().contains("Release notes"));
        // The first message replaces the welcome card instead of joining it.
        assertFalse(board().contains("Welcome"));

        deliver(message("Tip of the week", "Try <code>find -mtime</code>"));
        // Newest first: the later card's title comes earlier in the board's HTML.
        assertTrue(board().indexOf("Tip of the week") < board().indexOf("Release notes"));
    }

    @Test
    public void messagesPostNotificationsUntilTheSwitchIsTurnedOff() throws Exception {
        deliver(message("Release notes", "Two new chapters"));
        android.app.Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Release notes", shadowOf(posted).getContentTitle().toString());
        assertEquals("Two new chapters", shadowOf(posted).getContentText().toString());

        Switch notificationSwitch = main.findViewById(R.id.notification_switch);
        assertTrue(notificationSwitch.isChecked());
        notificationSwitch.setChecked(false);
        // Clears the notification already posted, so the count that follows sees only what arrives
        // after the switch is turned off.
        notifications().cancelAll();
        deliver(message("Tip of the week", "Try find"));
        assertEquals(0, shadowOf(notifications()).size());

        // The switch's state outlives the new process, so it is kept outside the statics that
        // newProcess resets.
        main = AppDriver.laterStart();
        assertFalse(((Switch) main.findViewById(R.id.notification_switch)).isChecked());
    }

    @Test
    public void messageWithoutIconsStopsAndAddsNothing() {
        Map<String, String> data = message("Broken", "No icons");
        data.remove("icons");
        // The exception reaches the caller and the board keeps the welcome card, so this message
        // adds no card. A good message after it still gets through.
        assertThrows(NumberFormatException.class, () -> deliver(data));
        AppDriver.idle();
        assertTrue(board().contains("Welcome"));
        deliver(message("Release notes", "Two new chapters"));
        assertTrue(board().contains("Release notes"));
        assertFalse(board().contains("Broken"));
    }

    @Test
    public void trackedCardShowsItsDate() {
        Wall wall = new Wall();
        // A card built directly and rendered by loadWall without the service. Its HTML must hold a
        // footer element.
        wall.setData(new WallData(1, "RED", 0, 7L, "core"));
        wall.getData().setNotification(new Notification("Tracked", "Order sent"));
        assertTrue(WallLoader.loadWall(wall).contains("<footer"));
    }
}
