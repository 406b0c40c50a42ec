package com.dorrara.core.bean.units;

import android.text.TextUtils;

import java.util.Locale;

/**
 * A scaled ingredient amount in both systems, as made by UsConvertUtil.
 */
public class ConvertResult {

    private String ingredientName;

    private String metricDeal;
    private Unit metricUnit;

    private String usDeal;
    private Unit usUnit;

    public ConvertResult(String ingredientName, String metricDeal, Unit metricUnit, String usDeal, Unit usUnit) {
        this.ingredientName = ingredientName;
        this.metricDeal = metricDeal;
        this.metricUnit = metricUnit;
        this.usDeal = usDeal;
        this.usUnit = usUnit;
    }

    /** The amount alone, e.g. "1 1/2"; empty when the ingredient has none. */
    public String getDeal(boolean isMetric) {
        String deal = isMetric ? metricDeal : usDeal;
        return deal == null ? "" : deal;
    }

    public Unit getCalUnit(boolean isMetric) {
        return isMetric ? metricUnit : usUnit;
    }

    /** Amount and unit, e.g. "1 1/2 cup". */
    public String getShoppingDescription(boolean isMetric) {
        Unit unit = getCalUnit(isMetric);
        String unitName = unit == null || unit.name == null ? "" : unit.name.trim();
        return (getDeal(isMetric) + " " + unitName).trim();
    }

    /** Name with the amount in brackets, e.g. "flour (1 1/2 cup)", as the recipe steps show it. */
    public String getStepDescription(boolean isMetric) {
        String name = ingredientName == null ? "" : ingredientName.toLowerCase(Locale.getDefault());
        String amount = getShoppingDescription(isMetric);
        if (TextUtils.isEmpty(amount)) {
            return name;
        }
        return (name + " (" + amount + ")").trim();
    }
}
