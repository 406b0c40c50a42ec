package com.dorrara.core.event;

/**
 * Posted on the default EventBus after ingredients were sent to a shopping list: result 0 with the
 * list's id and name on success, 1 on failure.
 */
public class AddShoppingEvent {
    private final int result;
    private int id;
    private String name;

    public AddShoppingEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
