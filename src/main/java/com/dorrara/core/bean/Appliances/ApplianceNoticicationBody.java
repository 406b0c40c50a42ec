package com.dorrara.core.bean.Appliances;

/**
 * Body of an oven status push. ID is the notification to acknowledge; t is the notification type
 * (1002 is an error).
 */
public class ApplianceNoticicationBody {
    public int ID;

    public int t;

    public int getID() {
        return ID;
    }

    public int getT() {
        return t;
    }
}
