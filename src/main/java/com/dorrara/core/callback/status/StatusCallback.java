/*
 * Receives the outcome of a request with no payload: success or failure.
 */
package com.dorrara.core.callback.status;

public interface StatusCallback {
    void onSuccess();
    void onFailure();
}
