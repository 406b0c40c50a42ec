package com.kepler.jd.Listener;

/** Stand-in for LoginListener of JD's Kepler SDK (not served by any registry). */
public interface LoginListener {

    void authSuccess(Object token);

    void authFailed(int errorCode);
}
