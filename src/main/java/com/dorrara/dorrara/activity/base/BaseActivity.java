/*
 * Base screen for the app's activities: onCreate allows sensor-driven rotation on tablets and,
 * when the is_debug resource is true, turns on StrictMode VM checks that log leaked closables,
 * leaked registrations and leaked activities. onStart calls the empty onActivityStart hook, so a
 * subclass can act on each start without overriding onStart itself. The other helpers block or
 * restore touch input for the whole window, set the title view, and send a warning both to the
 * local logger and to ApiService.
 */
package com.dorrara.dorrara.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.logger.core.Logger;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ResourceUtils;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientation();
        enableStrictMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onActivityStart();
    }

    /**
     * Runs on every start, after the framework's onStart. Empty here; screens override it.
     */
    protected void onActivityStart() {
    }

    protected void applyOrientation() {
        // Only tablets switch to sensor-driven orientation; on phones the requested orientation is
        // left unchanged.
        if (ResourceUtils.isTablet())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    protected void enableStrictMode() {
        if (ResourceUtils.getBoolean(R.bool.is_debug)) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedClosableObjects()
                    .detectLeakedRegistrationObjects()
                    .detectActivityLeaks()
                    .penaltyLog()
                    .build());
        }
    }

    protected void clearWindowFlag() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    protected void setWindowFlag() {

        // The flag value and the mask are the same, so only FLAG_NOT_TOUCHABLE changes;
        // clearWindowFlag reverses it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    protected void setTopBarTitle(int id) {
        // The current layout must contain topBarTitle; otherwise the lookup returns null and
        // setText throws.
        TextView textView = (TextView) findViewById(R.id.topBarTitle);
        textView.setText(id);
    }

    protected void logWarning(String message) {
        Logger.warn(message);
        ApiService.getInstance().sendLog(message, "WARING");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Used as the tag in error logs; subclasses return their own name.
     */
    protected String getScreenName() {
        return "DorraRaScreen";
    }
}
