/*
 * Opens profile screens against the test server with a user signed in before each test, and checks
 * what they show and what their buttons do. The follow tests read the server's following flag
 * through user, tap, wait for the flag to flip, then tap again until it returns, so the server is
 * left as it was found. Other tests check that user 1's own profile offers edit and settings, that
 * a tab switches the listed items, and that a saved bio reaches the server.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.type;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static com.dorrara.dorrara.Screens.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profiles, following people, follower lists, editing one's own profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Every test acts as a signed-in account, because following and profile editing are done for
     * that account.
     */
    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    /**
     * Reads a user record straight from the server; the follow tests poll it, because each
     * button's request lands after the tap.
     */
    private static JsonObject user(int id) {
        return Screens.server().get("/v3/users/" + id + "/").blockingFirst().getAsJsonObject();
    }

    private static ProfileActivity profile(int id) {
        return open(Screens.intent(ProfileActivity.class).putExtra("id", id));
    }

    @Test
    public void anotherUsersProfileShowsThemFollowsFromItsButtonAndOpensWhomTheyFollow() throws Exception {
        ProfileActivity profile = profile(2);
        waitForText(profile, "Ana Ribeiro");
        waitForText(profile, "Home cook, oven fan.");
        waitForText(profile, "example.com/ana");
        // The count is compared with the server's value and not a fixed number, so the check holds
        // whatever follow state earlier tests left.
        assertEquals(String.valueOf(user(2).get("follower_count").getAsInt()), text(profile, R.id.tv_profile_follower_count));

        // the app's own build (R.string.partnerid "sc") follows from the profile's button
        boolean following = user(2).get("following").getAsBoolean();
        click(profile, R.id.tv_profile_edit_profile);
        ApiServerSupport.await(() -> user(2).get("following").getAsBoolean() != following);
        // the header's own "Following" label is on screen too: wait for the button's reply
        String shown = profile.getString(following ? R.string.follow : R.string.following);
        ApiServerSupport.await(() -> profile.findViewById(R.id.tv_profile_edit_profile).isEnabled()
                && shown.equals(text(profile, R.id.tv_profile_edit_profile)));
        click(profile, R.id.tv_profile_edit_profile);
        ApiServerSupport.await(() -> user(2).get("following").getAsBoolean() == following);

        // The following count opens the user list for user 2 with type 2; the follower list test
        // below opens type 1, which shows the followers title.
        click(profile, R.id.tv_profile_following_count);
        Intent list = waitForStart(profile);
        assertEquals(ProfileUsersActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("id", 0));
        assertEquals(2, list.getIntExtra("type", 0));
    }

    @Test
    public void aFollowerListShowsThemAndItsButtonFollowsAndUnfollows() throws Exception {
        ProfileUsersActivity followers = open(Screens.intent(ProfileUsersActivity.class).putExtra("id", 2).putExtra("type", 1));
        assertEquals(followers.getString(R.string.followers), text(followers, R.id.topBarTitle));
        waitForText(followers, "Test Cook");
        // waitForText returns the name's own view. Climbing parents until one contains a
        // followButton finds the list row that holds Leo Park's button.
        View leo = waitForText(followers, "Leo Park");
        while (leo.findViewById(R.id.followButton) == null) {
            leo = (View) leo.getParent();
        }
        View button = leo.findViewById(R.id.followButton);
        // The flag read is user 3's, the account this row's button follows; it is taken before any
        // tap.
        boolean following = user(3).get("following").getAsBoolean();

        // The listener from before the tap is kept, so a new one can be told apart once the reply
        // is handled.
        View.OnClickListener sent = shadowOf(button).getOnClickListener();
        click(button);
        ApiServerSupport.await(() -> user(3).get("following").getAsBoolean() != following);
        ApiServerSupport.await(() -> shadowOf(button).getOnClickListener() != sent); // the reply reaches the screen
        click(button);
        ApiServerSupport.await(() -> user(3).get("following").getAsBoolean() == following);
    }

    @Test
    public void aChosenTabShowsThatUsersItems() throws Exception {
        ProfileActivity profile = profile(1);
        waitForText(profile, "Garlic Bread"); // the published tab comes first
        // Choosing the cookbook tab replaces the published list with user 1's cookbooks, one of
        // which is titled Weeknight dinners.
        click(profile, R.id.rb_profile_tag_cookbook);
        waitForText(profile, "Weeknight dinners");
    }

    @Test
    public void onMyProfileEditAndSettingsOpenTheirScreens() throws Exception {
        ProfileActivity profile = profile(1);
        waitForText(profile, "Test Cook");
        // On one's own profile, the same button that follows other users opens the edit screen.
        click(profile, R.id.tv_profile_edit_profile);
        assertEquals(ProfileEditActivity.class.getName(), waitForStart(profile).getComponent().getClassName());
        click(profile, R.id.setting);
        assertEquals(SettingActivity.class.getName(), waitForStart(profile).getComponent().getClassName());
    }

    @Test
    public void editingTheBioSavesItOnTheServer() throws Exception {
        ProfileEditActivity edit = open(ProfileEditActivity.class);
        assertEquals("Test Cook", text(edit, R.id.editName));
        Screens.assertOnScreen(edit, R.id.editPhoto, R.id.profileEditWebsite, R.id.profileEditBio, R.id.doneButton);
        // nanoTime makes the bio differ on every run, so the server check can't pass on a value
        // left by an earlier run.
        String bio = "Weeknight cook " + System.nanoTime();
        type(edit, R.id.profileEditBio, bio);
        click(edit, R.id.doneButton);
        // The screen finishing is taken as the save being done before personal_sign is read back.
        waitUntilFinishing(edit);
        assertEquals(bio, user(1).get("personal_sign").getAsString());
    }
}
