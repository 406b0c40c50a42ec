package com.kepler.jd.Listener;

/** Stand-in for OpenAppAction of JD's Kepler SDK (not served by any registry): page open status. */
public interface OpenAppAction {

    void onStatus(int status);
}
