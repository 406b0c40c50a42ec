package com.dorrara.core.bean.authorization;

import com.dorrara.core.util.CommonUtils;

/**
 * OAuth token reply of POST o/token/, also rebuilt from the stored token preferences.
 */
public class LoginResponse {
    public String access_token;

    public String refresh_token;

    public String token_type;

    /**
     * Lifetime in seconds.
     */
    public int expires_in;

    /**
     * When the token was obtained, in ms; kept on the device, not sent by the server.
     */
    public long last_login_time;

    /**
     * Value for the Authorization header, e.g. "Bearer abc".
     */
    public String getToken() {
        if (CommonUtils.isNullOrEmpty(token_type)) {
            return access_token;
        }
        return token_type + " " + access_token;
    }
}
