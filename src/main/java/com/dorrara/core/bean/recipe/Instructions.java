package com.dorrara.core.bean.recipe;

import java.io.Serializable;
import java.util.List;

/**
 * Appliance commands of a step for one kind of appliance (type, e.g. "Oven").
 */
public class Instructions implements Serializable {
    public String type;

    public List<Instruction> instructions;
}
