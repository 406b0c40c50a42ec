package com.dorrara.core.event;

/**
 * Posted on the default EventBus by the login and sign-up screens; type 2 means the user is now
 * signed in, so the landing screen can close.
 */
public class UpdateLanding {
    private final int type;

    public UpdateLanding(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
