package com.kepler.jd.login;

import android.app.Activity;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

/**
 * Stand-in for KeplerApiManager of JD's Kepler SDK (not served by any registry). JD's shopping
 * service is not part of this build: every request answers at once through the caller's callback
 * with the SDK's "initialisation failed" code, and no JD page opens.
 */
public class KeplerApiManager {

    /** Kepler's error code for an SDK that did not initialise. */
    private static final int INIT_FAILED = -3001;
    private static final String NOT_AVAILABLE = "JD Kepler SDK not available";
    /** Open status for a page that could not be opened (1 means opening). */
    private static final int OPEN_FAILED = -1;

    private static final KeplerApiManager webViewService = new KeplerApiManager();

    private KeplerApiManager() {
    }

    public static KeplerApiManager getWebViewService() {
        return webViewService;
    }

    public void login(Activity activity, LoginListener listener) {
        listener.authFailed(INIT_FAILED);
    }

    public void checkLoginState(ActionCallBck callBack) {
        callBack.onErrCall(INIT_FAILED, NOT_AVAILABLE);
    }

    /** No authorisation is ever pending, so there is nothing to cancel. */
    public void cancelAuth(Activity activity) {
    }

    /** Returns the task of the opening page: none, since the page cannot open. */
    public KelperTask openCartPage(KeplerAttachParameter parameter, Activity activity,
                                   OpenAppAction action, int timeOut)
            throws KeplerBufferOverflowException, JSONException {
        action.onStatus(OPEN_FAILED);
        return null;
    }

    public void add2Cart(Activity activity, String[] skus, int[] counts, ActionCallBck callBack) {
        callBack.onErrCall(INIT_FAILED, NOT_AVAILABLE);
    }
}
