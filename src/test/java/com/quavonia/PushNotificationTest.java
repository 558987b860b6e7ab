/*
 * Drives QuavoNiaFirebaseMessagingService directly with RemoteMessage bundles. Through
 * Robolectric's notification manager shadow, it checks the notification each message posts and the
 * screen its tap opens. A StubServer serves the main.json feed, whose events and channels fill the
 * match messages, and the images a notification payload points to. receive reads
 * NotificationState.notificationId before delivery and waits for a notification under that id, so
 * each case depends on the service posting there.
 */
package com.quavonia;

import static com.quavonia.PlayerTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.quavonia.service.NotificationState;
import com.quavonia.service.QuavoNiaFirebaseMessagingService;
import com.quavonia.ui.main.model.MainEvent;
import com.quavonia.ui.main.model.MainResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.StubServer;

/**
 * Push messages as Firebase hands them to the service: the test plays Firebase's part and builds each
 * RemoteMessage from a Bundle, as the library does with what Google Play services delivers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Serves main.json and the images; it is closed after each test in stop.
     */
    private StubServer server;
    /**
     * The parsed feed. Its first league's first two events and its channel list fill the match
     * messages and the expected intent extras.
     */
    private MainResponse main;
    private QuavoNiaFirebaseMessagingService service;
    private ShadowNotificationManager notifications;

    @Before
    public void start() throws Exception {
        server = new StubServer(0);
        // feed puts this server's base URL in place of "{base}", so the feed's URLs point here.
        main = PlayerActivity.gson.fromJson(PlayerTestSupport.feed(server.base(), "main.json"), MainResponse.class);
        service = Robolectric.setupService(QuavoNiaFirebaseMessagingService.class);
        notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    @After
    public void stop() {
        server.close();
    }

    /** Delivers the message and returns the notification it posts under the next id. */
    private Notification receive(Bundle message) throws InterruptedException {
        // Read before delivery, because the message is expected to post under this id. The first
        // test relies on later messages getting new ids to keep its three notifications apart.
        int id = NotificationState.notificationId;
        service.onMessageReceived(new RemoteMessage(message));
        // Waits because posting can follow an image download, as in the picture case, rather than
        // happening within onMessageReceived.
        waitUntil(() -> notifications.getNotification(id) != null);
        return notifications.getNotification(id);
    }

    /** Taps the notification and returns the intent of the screen it starts. */
    private static Intent tap(Notification notification) throws Exception {
        // Sending the PendingIntent makes Robolectric record the started activity on the
        // application, where getNextStartedActivity reads it.
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Bundle matchStarted(String eventJson) {
        Bundle message = new Bundle();
        // Carries type match_started, and the event and channels travel as JSON strings, which is
        // what the first test expects to see copied into the player's intent.
        message.putString("from", "/topics/matches");
        message.putString("type", "match_started");
        message.putString("title", "Kick-off");
        message.putString("body", "The match has started");
        message.putString("eventJson", eventJson);
        message.putString("channelsJson", PlayerActivity.gson.toJson(main.channelsOrEmpty()));
        return message;
    }

    @Test
    public void matchStartedOpensThePlayerWithItsOwnEventAndTheChannels() throws Exception {
        MainEvent first = main.leaguesOrEmpty().get(0).eventsOrEmpty().get(0);
        MainEvent second = main.leaguesOrEmpty().get(0).eventsOrEmpty().get(1);
        Notification one = receive(matchStarted(PlayerActivity.gson.toJson(first)));
        Notification two = receive(matchStarted(PlayerActivity.gson.toJson(second)));
        // The third message's event JSON cannot be parsed.
        Notification unreadable = receive(matchStarted("{not json"));

        // Match messages post to default_channel at high priority, with the bundle's title and
        // body.
        assertEquals("default_channel", one.getChannelId());
        assertEquals(Notification.PRIORITY_HIGH, one.priority);
        assertEquals("Kick-off", one.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The match has started", one.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Each notification keeps its own match, though the second one came later.
        for (Object[] posted : new Object[][] {{one, first}, {two, second}}) {
            // The first notification is tapped after the second was posted. Its intent must still
            // carry the first event, and both must carry the same channel list.
            Intent opened = tap((Notification) posted[0]);
            assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(PlayerActivity.gson.toJson(posted[1]), opened.getStringExtra("extra_event_json"));
            assertEquals(PlayerActivity.gson.toJson(main.channelsOrEmpty()), opened.getStringExtra("extra_channels_json"));
        }
        // An event that does not parse sends the tap to the main screen.
        assertEquals(MainActivity.class.getName(), tap(unreadable).getComponent().getClassName());
    }

    @Test
    public void plainMessageOpensTheMainScreenWithoutAPictureItCannotLoad() throws Exception {
        // Has no type and no gcm.n. keys, and its image URL names a path the test expects not to
        // load.
        Bundle message = new Bundle();
        message.putString("title", "Fixtures updated");
        message.putString("body", "Saturday's kick-off times changed");
        message.putString("image", server.base() + "/img/missing.png");
        Notification notification = receive(message);

        assertEquals("default_channel", notification.getChannelId());
        assertEquals(Notification.PRIORITY_DEFAULT, notification.priority);
        assertEquals("Fixtures updated", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A picture that fails to load leaves EXTRA_PICTURE unset, but the notification is still
        // posted.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent opened = tap(notification);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The main screen opens with no extras at all.
        assertNull(opened.getExtras());
    }

    @Test
    public void notificationPayloadWithAnImageGetsThePicture() throws Exception {
        Bundle message = new Bundle();
        // The gcm.n. keys form the notification payload. A plain title is also set to check that
        // the payload's title is the one shown.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Goal");
        message.putString("gcm.n.body", "Northbridge 1-0 Southport");
        message.putString("gcm.n.image", server.base() + "/img/picture.png");
        message.putString("title", "not shown: the notification payload comes first");
        Notification notification = receive(message);

        assertEquals("Goal", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // 64 by 32 is the size of picture.png as served. A single request shows the image was
        // fetched once.
        assertEquals(64, picture.getWidth());
        assertEquals(32, picture.getHeight());
        assertEquals(1, server.requestsTo("/img/picture.png").size());
    }
}
