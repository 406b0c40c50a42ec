package com.dorrara.dorrara;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.network.ApiServerSupport;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.network.LoginHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Drives the app's screens against the stand-in API server: both API stacks (core's RxHttpClient
 * and the app's RetrofitManager, which reads R.string.server_url) are pointed at the test server.
 */
public final class Screens {

    private Screens() {
    }

    /** Reads back server state, as the RN screens and other users would. */
    public interface ServerAPI {
        @GET
        Observable<JsonElement> get(@Url String url);

        @POST
        Observable<JsonObject> post(@Url String url, @Body JsonObject body);

        @PUT
        Observable<Response<ResponseBody>> put(@Url String url);

        @PUT
        Observable<Response<ResponseBody>> put(@Url String url, @Body JsonObject body);

        @DELETE
        Observable<Response<ResponseBody>> delete(@Url String url);
    }

    /**
     * The shared server runs at R.string.server_url, so both of the app's API clients (core's
     * RxHttpClient and the app's RetrofitManager) reach it.
     */
    public static String start() throws Exception {
        return ApiServerSupport.start();
    }

    /** Signs the test user in through the app's own LoginHelper (token, user cache, user id). */
    public static User signIn() throws Exception {
        return signIn(ApiServerSupport.EMAIL, ApiServerSupport.PASSWORD);
    }

    public static User signIn(String email, String password) throws Exception {
        start();
        AtomicReference<User> user = new AtomicReference<>();
        new LoginHelper(new LoginHelper.LoginCallback() {
            @Override public void onUserReceived(User u) { user.set(u); }
            @Override public void onCredentialsRequired(String a, String b, String c, String d, String e) { }
            @Override public void onLoginError(Response r) { fail("sign-in failed"); }
        }).login2(email, password, false, 1);
        ApiServerSupport.await(() -> user.get() != null);
        return user.get();
    }

    public static ServerAPI server() {
        return ServiceFactory.createService(ServerAPI.class);
    }

    public static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Opens the recipe's page and taps its cook button, as a user starts cooking. */
    public static Intent cookFromPreview(int recipeId, String name) throws Exception {
        Activity preview = open(intent(PreviewActivity.class).putExtra("id", recipeId));
        waitForText(preview, name);
        click(preview, R.id.cookRecipe);
        return waitForStart(preview);
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(intent(type));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows a visible text view whose text contains the text; returns it. */
    public static TextView waitForText(Activity activity, String text) throws Exception {
        TextView[] found = new TextView[1];
        try {
            ApiServerSupport.await(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError timeout) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName()
                    + " in " + texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    /** Waits for the next activity the screen starts. */
    public static Intent waitForStart(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        ApiServerSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static Intent waitForStart(Activity activity, Class<? extends Activity> type) throws Exception {
        Intent started;
        do {
            started = waitForStart(activity);
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(type.getName()));
        return started;
    }

    /** Runs the main looper for the given time (replies of calls whose effect can't be seen). */
    public static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        ApiServerSupport.await(() -> System.currentTimeMillis() > end);
    }

    public static void waitUntilFinishing(Activity activity) throws Exception {
        ApiServerSupport.await(activity::isFinishing);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** Clicks the view; ButterKnife's debouncing is re-armed first (its re-arm post may be lost between tests). */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the list item around the view (the nearest clickable view holding it). */
    public static void clickItem(View view) {
        View item = view;
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
    }

    /** Clicks the button with the given text in the dialog shown last. */
    public static void clickInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = find(dialog.getWindow().getDecorView(), button);
        if (view == null) { // buttons may show their text in capitals
            view = find(dialog.getWindow().getDecorView(), button.toUpperCase());
        }
        assertNotNull("no " + button + " in " + texts(dialog.getWindow().getDecorView()), view);
        click(view);
    }

    /** Asserts that each view is shown, has a size and lies inside the window, where a user can tap it. */
    public static void assertOnScreen(Activity activity, int... ids) {
        View window = activity.getWindow().getDecorView();
        for (int id : ids) {
            View view = activity.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(activity.getResources().getResourceEntryName(id) + " is out of reach",
                    view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                            && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
