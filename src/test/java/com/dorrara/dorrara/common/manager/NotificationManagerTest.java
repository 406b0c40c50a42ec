/*
 * Checks NotificationManager on push payload JSON text. parseType reads a kind from the payload's
 * data, given either as an object or as JSON inside a string, and shouldSkip flags payloads
 * without readable data. bundleToJson turns push extras into such text, and handleNotification
 * starts the screen for a kind, read back through the shadow of a plain Activity. The last test
 * feeds a message into MessageService and waits until the server's notification 1 is acknowledged.
 */
package com.dorrara.dorrara.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.activity.ArticleActivity;
import com.dorrara.dorrara.activity.HomeNotificationActivity;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.ProfileActivity;
import com.dorrara.dorrara.activity.WikiActivity;
import com.dorrara.dorrara.common.enums.NotificationType;
import com.dorrara.dorrara.notification.MessageService;
import com.dorrara.stubserver.ServerState;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push payload's kind, whether it is shown, and the screen a tap on it opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerTest {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.start();
        // A plain activity hosts handleNotification, so whatever it starts shows up on this
        // activity's shadow.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns null when handling the payload started no activity.
     */
    private Intent open(String payload) {
        NotificationManager.getInstance().handleNotification(screen, payload);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theKindIsReadFromTheDataObjectOrItsJsonText() {
        // The kind is read from "t", or from "type" as the third case shows, and an unknown value
        // such as 12345 falls back to NOTIFICATION_DEFAULT.
        assertEquals(NotificationType.NOTIFICATION_RECIPE, NotificationManager.parseType("{\"data\":{\"t\":997,\"id\":3}}"));
        assertEquals(NotificationType.NOTIFICATION_WIKI, NotificationManager.parseType("{\"data\":\"{\\\"t\\\":41}\"}"));
        assertEquals(NotificationType.NOTIFICATION_FOLLOW, NotificationManager.parseType("{\"data\":{\"type\":1}}"));
        assertEquals(NotificationType.NOTIFICATION_DEFAULT, NotificationManager.parseType("{\"data\":{\"t\":12345}}"));
        // A 1001 payload is readable and not skipped, even though handling it opens no screen.
        assertFalse(NotificationManager.shouldSkip("{\"data\":{\"t\":1001}}"));
    }

    @Test
    public void payloadsWithoutReadableDataAreSkipped() {
        // Null, empty, malformed JSON, data that is plain text, and no data key: each must be
        // skipped and typed NOTIFICATION_DEFAULT.
        for (String bad : new String[]{null, "", "{oops", "{\"data\":\"plain text\"}", "{\"title\":\"Hi\"}"}) {
            assertTrue(bad, NotificationManager.shouldSkip(bad));
            assertEquals(NotificationType.NOTIFICATION_DEFAULT, NotificationManager.parseType(bad));
        }
        // A malformed payload is handled without throwing and starts no screen.
        assertNull(open("{oops"));
    }

    @Test
    public void pushExtrasBecomeThePayloadText() throws Exception {
        Bundle data = new Bundle();
        data.putString("t", "997");
        data.putInt("id", 3);
        Bundle extras = new Bundle();
        extras.putBundle("data", data);
        String payload = NotificationManager.bundleToJson(extras);
        // getString accepts the id whether it was written as a number or a string, so only its
        // value 3 is checked.
        assertEquals("3", new JSONObject(payload).getJSONObject("data").getString("id"));
        assertEquals(NotificationType.NOTIFICATION_RECIPE, NotificationManager.parseType(payload));
        // A null bundle gives an empty JSON object, not null.
        assertEquals("{}", NotificationManager.bundleToJson(null));
    }

    @Test
    public void aTapOpensTheScreenOfItsKind() {
        Intent recipe = open("{\"data\":{\"t\":2,\"id\":3}}");
        assertEquals(PreviewActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(3, recipe.getIntExtra("id", 0));

        // Each kind reads its id from its own key: "id" for recipes and wikis, "relation_id" for
        // articles, "user_id" for profiles.
        Intent article = open("{\"data\":{\"t\":994,\"relation_id\":8}}");
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(8, article.getIntExtra("id", 0));

        assertEquals(WikiActivity.class.getName(), open("{\"data\":{\"t\":41,\"id\":1}}").getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), open("{\"data\":{\"t\":1,\"user_id\":4}}").getComponent().getClassName());

        // The url kind opens a plain ACTION_VIEW intent with the url as its data.
        Intent link = open("{\"data\":{\"t\":998,\"url\":\"https://dorrara.example/news\"}}");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://dorrara.example/news", link.getDataString());

        assertEquals(HomeNotificationActivity.class.getName(), open("{\"data\":{\"t\":0}}").getComponent().getClassName());
    }

    @Test
    public void ovenPushesAndTargetsWithoutIdOpenNothing() {
        // 1001 opens nothing even with an id, and 997 or 998 open nothing when their id or url is
        // missing.
        assertNull(open("{\"data\":{\"t\":1001,\"id\":1}}"));
        assertNull(open("{\"data\":{\"t\":997}}"));
        assertNull(open("{\"data\":{\"t\":998}}"));
    }

    @Test
    public void anOvenPushAcknowledgesItsOwnNotification() throws Exception {
        // Notification 1 starts unacknowledged on the server, so the final wait proves the message
        // changed it.
        assertFalse(ServerState.get("notifications", 1).get("acknowledged").getAsBoolean());
        Map<String, String> data = new HashMap<>();
        data.put("title", "Preheating complete");
        // The push data carries its payload as JSON text under "body", with the id under an
        // upper-case "ID".
        data.put("body", "{\"t\":1001,\"ID\":1}");
        Robolectric.buildService(MessageService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("oven@fcm").setData(data).build());
        // The acknowledgement is sent asynchronously, so the test polls the server state until it
        // turns true.
        ApiServerSupport.await(() -> ServerState.get("notifications", 1).get("acknowledged").getAsBoolean());
    }
}
