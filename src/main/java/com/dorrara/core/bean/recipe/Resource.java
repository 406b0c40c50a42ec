package com.dorrara.core.bean.recipe;

import java.io.Serializable;
import java.util.List;

/**
 * An appliance a recipe needs: its kind (name, matched against the appliance type) and the
 * capabilities it must have.
 */
public class Resource implements Serializable {
    public String name;

    public List<String> required_capabilities;

    public String getName() {
        return name;
    }

    public List<String> getRequired_capabilities() {
        return required_capabilities;
    }
}
