/*
 * Fetches a Google auth token for a given account and scope off the main thread and delivers it to
 * a callback on the main thread. doInBackground runs fetchTokenInBackground, which calls
 * fetchToken, and onPostExecute passes the result to handleToken, which calls the callback only
 * for a non-empty token. When Google needs the user's consent, fetchToken opens the recovery
 * screen on the stored activity with request code 1002 and yields null, so the callback is not
 * called for that run.
 */
package com.dorrara.dorrara.common.manager;

import android.app.Activity;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.dorrara.dorrara.utils.CommonUtils;

import java.io.IOException;

public class GetUsernameTask extends AsyncTask<Void, Void, String> {

    private Activity activity;

    private String accountName;

    private String scope;

    private TokenCallback callback;

    /**
     * All four values are stored as given and read later, on the background thread and in
     * onPostExecute; the callback must be non-null whenever a token can come back.
     */
    public GetUsernameTask(Activity activity, String accountName, String scope, TokenCallback callback) {
        this.activity = activity;
        this.scope = scope;
        this.accountName = accountName;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchTokenInBackground(params);
    }

    @Override
    protected void onPostExecute(String token) {
        handleToken(token);
    }

    public interface TokenCallback {

        /**
         * Called with the authentication token once it has been fetched.
         *
         * @param token the authentication token
         */
        public void onResult(String token);
    }

    /**
     * Do our background fetch
     *
     * @return String of auth token
     */
    protected String fetchTokenInBackground(Void... params) {
        // Stays "" only when fetchToken throws IOException; its other failures come back as null.
        String token = "";

        try {
            token = fetchToken();
            Logger.e("GetUsernameTask.doInBackground -> token received");
        } catch (IOException e) {
            Logger.e("GetUsernameTask.doInBackground -> IOException:" + e.getMessage());
        }

        return token;
    }

    /**
     * Passes a non-empty token on to the callback.
     */
    protected void handleToken(String token) {
        Logger.e("GetUsernameTask.doInBackground -> onPostExecute");
        if (!CommonUtils.isEmptyString(token)) callback.onResult(token);
    }

    /**
     * Fetch auth token (returns null on failure)
     *
     * @throws IOException
     */
    protected String fetchToken() throws IOException {
        // getToken blocks until Google answers, so this must stay off the main thread. The
        // UserRecoverableAuthException catch has to come first, since it is a subclass of
        // GoogleAuthException and Java rejects the reverse order.
        try {
            return GoogleAuthUtil.getToken(activity, accountName, scope);
        } catch (UserRecoverableAuthException userRecoverableException) {
            Logger.e("fetchToken.userRecoverableException -> " + userRecoverableException.getMessage()
                    + " -----then start activity for get one time authcode");
            // The consent result comes back to this activity's onActivityResult under request code
            // 1002; this task itself still returns null.
            activity.startActivityForResult(userRecoverableException.getIntent(), 1002);

        } catch (GoogleAuthException fatalException) {
            Logger.e("fetchToken.GoogleAuthException -> " + fatalException.getMessage());

        }
        return null;
    }

}
