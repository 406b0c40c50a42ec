package com.dorrara.core.event.appliances;

/**
 * Posted on the default EventBus when the oven refused a command (HTTP 422), so the cooking screen
 * can mark its oven view.
 */
public class ApplianceErrorEvent {
}
