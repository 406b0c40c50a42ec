package com.dorrara.core.event.appliances;

/**
 * An oven push received in debug mode, posted on the default EventBus instead of the tray: the
 * push title and its data JSON.
 */
public class AppliancesNotificationEvent {
    private final String title;
    private final String data;

    public AppliancesNotificationEvent(String title, String data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }
}
