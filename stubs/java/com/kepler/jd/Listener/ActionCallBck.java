package com.kepler.jd.Listener;

/**
 * Stand-in for ActionCallBck of JD's Kepler SDK (not served by any registry): the answer to a
 * Kepler request, data on success or an error key and text.
 */
public interface ActionCallBck {

    boolean onDateCall(int key, String info);

    boolean onErrCall(int key, String error);
}
