/*
 * Follows the cooking flow from the step screen to the photo screen and the rate screen, each
 * opened from an intent with the API server behind it and the user signed in. The step test taps
 * through the pancake recipe's steps and timer until the screen starts the photo screen. The photo
 * test feeds a picked picture back as a result and closes to the rate screen. The rate tests
 * follow the author and send stars with a comment, then read the server to check them.
 */
package com.dorrara.dorrara.activity;

import static com.dorrara.dorrara.Screens.click;
import static com.dorrara.dorrara.Screens.open;
import static com.dorrara.dorrara.Screens.text;
import static com.dorrara.dorrara.Screens.waitForStart;
import static com.dorrara.dorrara.Screens.waitForText;
import static com.dorrara.dorrara.Screens.waitUntilFinishing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorrara.core.customview.StepCircleTimer;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.Screens;
import com.google.gson.JsonElement;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Cooking step by step, then the photo of the dish and its rating. */
@RunWith(RobolectricTestRunner.class)
public class CookingScreensTest {

    @Before
    public void setUp() throws Exception {
        // the step sounds (R.raw) play through MediaPlayer, which Robolectric only fakes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Screens.signIn();
    }

    @Test
    public void stepsShowTheirTextAndTheLastOneLeadsToThePhoto() throws Exception {
        RecipeActivity cook = open(Screens.cookFromPreview(2, "Fluffy Pancakes"));
        // the step text names the amounts of its ingredients
        waitForText(cook, "Whisk the flour (1 1/2 cups) and sugar (1 tbsp)");

        click(cook, R.id.completeButton);
        // On an untimed step, the complete button moves the pager from item 0 to item 1 straight
        // away.
        assertEquals(1, ((ViewPager) cook.findViewById(R.id.viewPager)).getCurrentItem());
        waitForText(cook, "Pour a ladle of batter");
        // step 2 of the pancakes has a 2 minute timer
        StepCircleTimer timer = cook.findViewById(R.id.stepTimerArea).findViewById(R.id.stepTimerView);
        // Two minutes is 2 × 60 × 1000 = 120000 ms.
        assertEquals(120000, timer.getTimeMillis());

        // on a timed step the first tap starts its timer, the next one completes the step
        click(cook, R.id.completeButton);
        assertTrue(timer.isRunning());
        // The test expects this tap to end the cooking, so the pancakes' second step is their
        // last, and the running timer brings up the dialog answered below.
        click(cook, R.id.completeButton);
        // finishing with a running timer asks first
        Screens.clickInDialog(cook.getString(R.string.yes));
        Intent photo = waitForStart(cook);
        assertEquals(RecipeTakePhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(2, photo.getIntExtra("recipeID", 0));
        // The step screen closes itself as it hands over to the photo screen.
        assertTrue(cook.isFinishing());
    }

    @Test
    public void thePhotoScreenTakesAPictureOrGoesOnToRating() throws Exception {
        RecipeTakePhotoActivity photo = open(Screens.intent(RecipeTakePhotoActivity.class).putExtra("recipeID", 2));
        // Waits until the button has a click listener, so the click below is not lost on a screen
        // still setting up.
        ApiServerSupport.await(() -> photo.findViewById(R.id.takeAPhotoButton).hasOnClickListeners());
        // as on a device, the public Pictures folder lies in the shared storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The chooser is expected right after the tap, so both permissions are granted first.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(photo, R.id.takeAPhotoButton);
        Intent chooser = waitForStart(photo);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        Uri output = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri uses the app's FileProvider authority, which is where a camera app would
        // write its picture.
        assertEquals("com.dorrara.dorrara.fileprovider", output.getAuthority());

        // the gallery hands back a picture; its copy is uploaded and kept for share and close
        File picked = File.createTempFile("cooked", ".png");
        Files.write(picked.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        // Delivers the picked file as the chooser's result, carried in the reply's data as a
        // gallery would send it.
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The loading view turning GONE marks the upload as handled before the close button is
        // tapped.
        ApiServerSupport.await(() -> photo.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        Screens.idle(300);

        click(photo, R.id.closeButton);
        Intent rate = waitForStart(photo);
        assertEquals(RecipeRateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(2, rate.getIntExtra("id", 0));
        // Coming from the photo screen, the rate screen is opened with its skip choice.
        assertTrue(rate.getBooleanExtra("showSkip", false));
        // The share path must point to a non-empty copy of the picked file.
        assertTrue(new File(rate.getStringExtra("PhotoFileSharePath")).length() > 0);
    }

    @Test
    public void theRateScreensFollowButtonFollowsTheAuthor() throws Exception {
        RecipeRateActivity rate = open(RecipeRateActivity.createIntent(RuntimeEnvironment.getApplication(), 2, true));
        waitForText(rate, "Ana Ribeiro");
        // Read before tapping, so either starting state works, and the two taps leave the server
        // as they found it.
        boolean following = following(2);
        Screens.idle(500); // the author's profile sets the button's state
        click(rate, R.id.followButton);
        ApiServerSupport.await(() -> following(2) != following);
        click(rate, R.id.followButton);
        ApiServerSupport.await(() -> following(2) == following);
    }

    private static boolean following(int userId) {
        // Blocks on the first reply for the user's profile and reads its following flag.
        return Screens.server().get("/v3/users/" + userId + "/").blockingFirst().getAsJsonObject().get("following").getAsBoolean();
    }

    @Test
    public void ratingSendsTheStarsAndComment() throws Exception {
        RecipeRateActivity rate = open(RecipeRateActivity.createIntent(RuntimeEnvironment.getApplication(), 2, true));
        waitForText(rate, "Fluffy Pancakes");
        waitForText(rate, "Ana Ribeiro");
        assertEquals(rate.getString(R.string.skip), text(rate, R.id.topBarLeftText));
        Screens.assertOnScreen(rate, R.id.star4, R.id.commentText, R.id.submitButton);

        click(rate, R.id.star4);
        ((TextView) rate.findViewById(R.id.commentText)).setText("Fluffy indeed " + System.nanoTime());
        String comment = text(rate, R.id.commentText);
        click(rate, R.id.submitButton);
        // The screen closes once the rating is sent, so the server is read only after that.
        waitUntilFinishing(rate);

        JsonElement comments = Screens.server().get("/v3/recipes/2/comments/").blockingFirst();
        JsonElement mine = null;
        // The last matching entry wins; with no match, mine stays null and the star read below
        // fails.
        for (JsonElement c : comments.getAsJsonObject().getAsJsonArray("results")) {
            if (comment.equals(c.getAsJsonObject().get("text").getAsString())) {
                mine = c;
            }
        }
        // Tapping star4 must store 4 stars.
        assertEquals(4, mine.getAsJsonObject().get("star").getAsInt());
    }
}
