/*
 * Checks InstanceIDService as Firebase starts it after a token refresh. The new token goes into
 * PreferenceHelper and, for a signed-in user, becomes that user's android_device_token on the
 * server. A refresh while signed out changes only the local copy. refreshWith writes the token
 * into FirebaseInstanceId's own store, found by reflection, and then runs the service.
 */
package com.dorrara.dorrara.notification;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.dorrara.Screens;
import com.dorrara.stubserver.ServerState;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Firebase token refresh reaches the app, and a signed-in user's server record. */
@RunWith(RobolectricTestRunner.class)
public class InstanceIDServiceTest {

    @Test
    public void theTokenFirebaseHoldsIsSavedAndSentForASignedInUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Screens.signIn gives the signed-in user whose server record ServerState reads below.
        User user = Screens.signIn();
        refreshWith("token-of-a-cook");
        // The local save and the server update both happen asynchronously, so each is awaited on
        // its own.
        await(() -> "token-of-a-cook".equals(PreferenceHelper.getFirebaseInstanceId(app)));
        await(() -> "token-of-a-cook".equals(
                ServerState.get("users", user.getId()).get("android_device_token").getAsString()));

        ApiServerSupport.start(); // signed out
        refreshWith("token-of-a-guest");
        await(() -> "token-of-a-guest".equals(PreferenceHelper.getFirebaseInstanceId(app)));
        // The user's record still holds the earlier token, so the guest's token was never sent.
        assertEquals("token-of-a-cook",
                ServerState.get("users", user.getId()).get("android_device_token").getAsString());
    }

    /** Puts the token into Firebase's own store, as Firebase holds it after registering, then starts the service as Firebase does. */
    private static void refreshWith(String token) throws Exception {
        // The stored entry is JSON holding the token, an appVersion and the current time.
        JSONObject held = new JSONObject().put("token", token).put("appVersion", "1")
                .put("timestamp", System.currentTimeMillis());
        firebaseStore().edit().putString("|T|000000000000|*", held.toString()).commit();
        // create followed by startCommand(0, 1) runs onCreate and then onStartCommand, the way a
        // started service runs.
        Robolectric.buildService(InstanceIDService.class).create().startCommand(0, 1);
    }

    /**
     * FirebaseInstanceId's token store. FirebaseApp outlives each test's Application, so its store
     * keeps the preferences of the first one, which no later context reaches by name.
     */
    private static SharedPreferences firebaseStore() throws Exception {
        // FirebaseInstanceId.getInstance() must return an instance before its static store is
        // read.
        assertNotNull("FirebaseApp found no FirebaseInstanceId", FirebaseInstanceId.getInstance());
        for (Field store : FirebaseInstanceId.class.getDeclaredFields()) {
            // Takes the first static field whose type is in FirebaseInstanceId's package, then the
            // first SharedPreferences field in the object that field holds.
            if (Modifier.isStatic(store.getModifiers()) && store.getType().getPackage() == FirebaseInstanceId.class.getPackage()) {
                store.setAccessible(true);
                for (Field prefs : store.getType().getDeclaredFields()) {
                    if (prefs.getType() == SharedPreferences.class) {
                        prefs.setAccessible(true);
                        return (SharedPreferences) prefs.get(store.get(null));
                    }
                }
            }
        }
        // Reached only when no static field of that kind holds a SharedPreferences field.
        throw new AssertionError("FirebaseInstanceId has no token store");
    }
}
