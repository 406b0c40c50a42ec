/*
 * Makes the first signed-in user follow user 2 afresh, then signs in as the account being followed
 * and checks its notifications screen. The follow must appear, every newsfeed entry must be marked
 * read on the server, and the entry's link must open the follower's profile.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications list shows what others did, marks it read and opens what an entry names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

    /**
     * Checks one page of up to 100 entries; an empty list counts as all read.
     */
    private static boolean allRead() {
        for (JsonElement n : Screens.server().get("/v3/user/newsfeeds/?page_size=100").blockingFirst()
                .getAsJsonObject().getAsJsonArray("results")) {
            if (!n.getAsJsonObject().get("is_read").getAsBoolean()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aNewFollowerIsShownMarkedReadAndOpensTheirProfile() throws Exception {
        Screens.signIn();
        // Deleting and then following again makes the follow anew, whatever earlier runs left.
        Screens.server().delete("/v3/user/following/2/").blockingFirst();
        Screens.server().put("/v3/user/following/2/").blockingFirst();

        Screens.signIn("chef@example.com", "chef-pass-2");
        HomeNotificationActivity notifications = open(HomeNotificationActivity.class);
        waitForText(notifications, "Test Cook started following you");
        ApiServerSupport.await(NotificationScreenTest::allRead);

        // a follow links to the follower's profile: tapping the entry opens it
        Screens.clickItem(waitForText(notifications, "View profile"));
        Intent opened = Screens.waitForStart(notifications);
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The follower, the user signed in first, has id 1.
        assertEquals(1, opened.getIntExtra("id", 0));
    }
}
