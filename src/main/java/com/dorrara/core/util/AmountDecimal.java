/*
 * Decimal form of an amount with a unit: it parses "<number> <unit>", stores the number in the
 * unit's base unit through the parent class's tables, and formats it by picking a display unit
 * from the base unit's display_order rules. toString falls back to the to-taste text whenever no
 * rule applies or a lookup fails.
 */
package com.dorrara.core.util;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmountDecimal extends AmountConversion {
    private static final String TAG = "AmountDecimal";

    public AmountDecimal(
            double rawAmount, String rawUnit,
            double cupToGramConversion, String originalUnit
    ) {

        init();
        try {
            this.originalUnit = originalUnit;

            this.unit = base_units.getString(rawUnit);
            this.value = getBaseValue(rawAmount, rawUnit);
            this.cup_to_gram_conversion = cupToGramConversion;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AmountDecimal fromString(String val) {
        // Uses -1 as the cup-to-gram conversion, the same value ConversionHelper's
        // parseLeadingNumber returns when none can be read.
        return AmountDecimal.fromString(val, -1);
    }

    public static AmountDecimal fromString(String val, double cupToGramConversion) {
        init();
        String originalUnit = "";
        // Limit 2 keeps all text after the first space as the unit, e.g. "1.5 fl oz" gives 1.5 and
        // "fl oz"; text without a space leaves amount 0 and an empty unit.
        String[] lst = val.split(" ", 2);

        Logger.t(TAG).d((Object) ("fromString: =" + lst));

        double amount = 0;
        String unit = "";
        if (lst.length > 1) {
            amount = Double.parseDouble(lst[0]);
            unit = lst[1];
            originalUnit = lst[1];
        }
        return new AmountDecimal(amount, unit, cupToGramConversion, originalUnit);
    }

    @Override
    public String toString() {
        try {
            double remainAmount = this.value;
            JSONArray displayUnits = base_unit_rules.getJSONObject(this.unit).getJSONArray("display_order");
            for (int i = 0; i < displayUnits.length(); i++) {
                JSONObject du = displayUnits.getJSONObject(i);
                String unit = du.getString("unit");
                double conversion = unit_conversion.getJSONObject(unit).getDouble(this.unit);

                // Units are tried in display_order; the first one the remainder reaches at least
                // once is used, and the last one is used regardless.
                if (remainAmount >= conversion || (i + 1) >= displayUnits.length()) {
                    double amount = remainAmount / conversion;

                    if (du.has("precision")) {
                        int precision = du.getInt("precision");
                        BigDecimal bd = new BigDecimal(amount);

                        amount = bd.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }

                    // Rounding to zero in the last unit means nothing is left to show.
                    if (amount <= 0 && (i + 1) >= displayUnits.length()) {


                        return unit_to_taste;
                    }
                    double minimum = 0;
                    if (du.has("minimum")) {
                        minimum = du.getDouble("minimum");
                    }
                    // Under the minimum, the next display unit is tried.
                    if (amount >= minimum) {
                        // Built from the double's string form so toPlainString prints the short
                        // decimal rather than the full binary expansion.
                        BigDecimal bd = new BigDecimal("" + amount);
                        return trimEndZero(bd.toPlainString()) + " " + du.getString("unit");

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unit_to_taste;
    }
}
