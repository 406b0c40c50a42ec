package com.dorrara.core.bean.units;

import java.util.List;

/**
 * Reply of GET v3/get_tabs/: the reference tables the app keeps offline.
 */
public class Tables {

    private List<Unit> units;

    public List<Unit> getUnits() {
        return units;
    }
}
