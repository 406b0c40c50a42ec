package com.dorrara.core.bean.appliance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A connected appliance as returned by GET /v3/appliances/{id}/ and kept in the saved appliance
 * list. Passed between the oven screens as a Serializable argument.
 */
public class ApplianceDetail implements Serializable {
    public int id;

    public String alias;

    public String model;

    public String location;

    /**
     * Appliance kind, matched case-insensitively against a recipe resource name, e.g. "oven".
     */
    public String type;

    public List<String> capabilities;

    @SerializedName("current_state")
    public String currentState;

    public String mode;

    @SerializedName("target_temp")
    public int targetTemp;

    @SerializedName("target_temp_unit")
    public String targetTempUnit;

    @SerializedName("is_default")
    public boolean isDefault;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getModel() {
        return model;
    }

    public String getLocation() {
        return location;
    }

    public String getType() {
        return type;
    }

    public List<String> getCapabilities() {
        return capabilities;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getMode() {
        return mode;
    }

    public int getTargetTemp() {
        return targetTemp;
    }

    public String getTargetTempUnit() {
        return targetTempUnit;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
