package com.dorrara.core.event;

/**
 * Posted on the default EventBus after a token request: 1 when a token was obtained, -1 when it
 * failed.
 */
public class TokenEvent {
    public int status;

    public TokenEvent(int status) {
        this.status = status;
    }
}
