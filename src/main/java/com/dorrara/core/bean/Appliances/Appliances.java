package com.dorrara.core.bean.Appliances;

/**
 * Appliance connection entry of the /v3/user/appliances/ family of endpoints. Only the React
 * Native screens read these replies; no Java caller reads a member.
 */
public class Appliances {
}
