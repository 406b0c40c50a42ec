package com.dorrara.core.bean.units;

/**
 * One measuring unit of the unit table (GET v3/get_tabs/). A unit of one system names its
 * counterpart in the other system and the factor to it, e.g. oz → g × 28.3495.
 */
public class Unit {

    /** Id of the "to taste" unit. */
    public static final int toTaste = 21;

    public int id;

    /** Name as written after an amount, e.g. "cup" or "杯". */
    public String name;

    /** Short English name, e.g. "tsp". */
    private String simplified_en;

    /** "fractional" or "decimal": how amounts in this unit are written. */
    private String type;

    /** "US", "metric", or empty for units that belong to neither (piece, pinch, ...). */
    private String system;

    /** Id of the unit of the other system this one converts to, 0 when none. */
    private int conversion_unit_id;

    /** Amount of the conversion unit that one of this unit makes. */
    private double conversion_rate;

    public Unit() {
    }

    public Unit(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSimplified_en() {
        return simplified_en;
    }

    public String getType() {
        return type;
    }

    public String getSystem() {
        return system;
    }

    public int getConversion_unit_id() {
        return conversion_unit_id;
    }

    public double getConversion_rate() {
        return conversion_rate;
    }

    @Override
    public String toString() {
        return "Unit{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", simplified_en='" + simplified_en + '\'' +
                ", type='" + type + '\'' +
                ", system='" + system + '\'' +
                '}';
    }
}
