package com.dorrara.core.bean.recipe;

import java.io.Serializable;

/**
 * One appliance command, e.g. {"command":"bake","mode":"convection_bake","temperature":350,
 * "duration":1500,"button_label":"Start baking"}. duration is in seconds.
 */
public class Instruction implements Serializable {
    public String command;

    public String mode;

    public int temperature;

    public int duration;

    public String button_label;
}
