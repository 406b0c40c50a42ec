/*
 * Fractional form of an amount with a unit, written as whole numbers plus fractions such as "1 1/2
 * cups". fromString extracts every number-and-unit run matching a locale-specific pattern,
 * converts each to the base unit of its own unit and sums them, so "1 cup 2 tbsp" becomes one base
 * value. toString rounds that value to a fraction with denominator at most 16, spends it greedily
 * over the display units and their allowed fractions, and joins the pieces with cup pluralization.
 */
package com.dorrara.core.util;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.fraction.BigFractionFormat;
import org.apache.commons.math3.fraction.FractionFormat;
import org.json.JSONArray;
import org.json.JSONObject;

public class AmountFractional extends AmountConversion {
    private static final String TAG = "AmountFractional";

    public AmountFractional(
            double rawAmount, String rawUnit,
            double cup_to_gram_conversion, String originalUnit) {
        init();
        try {
            this.originalUnit = originalUnit;
            this.unit = base_units.getString(rawUnit);
            this.value = getBaseValue(rawAmount, rawUnit);
            this.cup_to_gram_conversion = cup_to_gram_conversion;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AmountFractional fromString(String val) {
        return AmountFractional.fromString(val, -1);

    }

    public static AmountFractional fromString(String val,
                                              double cup_to_gram_conversion) {
        init();
        String unit = "";

        Pattern p;
        if (isEn) {
            // Each match is an optional whole number, a number with an optional /denominator, a
            // space and a unit word; the Chinese pattern takes a run of CJK characters as the
            // unit.
            p = Pattern.compile("\\d*\\s*\\d+/*\\d* \\w+"); //english
        } else {
            p = Pattern.compile("\\d*\\s*\\d+/*\\d* [\u4e00-\u9FA5]+"); //chinese
        }
        Matcher m = p.matcher(val);
        List<String> result = new ArrayList<>();
        while (m.find()) {
            result.add(m.group());
        }
        double amount = new BigFraction(0).doubleValue();
        for (String m2 : result) {
            String r = m2.trim();
            String[] lst = r.split(" ");
            double acutal_value;
            // Three tokens mean a mixed number, e.g. "1 1/2 cups" gives 1 + 0.5 = 1.5; a single
            // token with a slash is a plain fraction, e.g. "3/4" gives 0.75.
            if (lst.length > 2) {
                acutal_value = Integer.parseInt(lst[0]) + new FractionFormat().parse(lst[1]).doubleValue();
            } else if (lst[0].contains("/")) {
                acutal_value = new FractionFormat().parse(lst[0]).doubleValue();
            } else {
                acutal_value = Integer.parseInt(lst[0]);
            }
            // The unit of the last match becomes the unit of the whole result.
            unit = lst[lst.length - 1];
            amount += getBaseValue(acutal_value, unit);
        }
        try {
            unit = base_units.getString(unit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The amount is already in base units and the unit already a base unit name; that same
        // name is passed as originalUnit.
        return new AmountFractional(amount, unit, cup_to_gram_conversion, unit);
    }


    /**
     * True only when every character is a digit, so "2" passes and "1/2" fails; an empty string
     * also returns true.
     */
    public boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        try {
            // Rounds to the closest fraction with denominator up to 16, e.g. 0.33 becomes 1/3.
            double remain_value = new BigFraction(this.value, 16).doubleValue();
            JSONArray displayUnits = base_unit_rules.getJSONObject(this.unit).getJSONArray("display_order");

            List<Pair<String, String>> formatted = new ArrayList<>();

            for (int i = 0; i < displayUnits.length(); i++) {
                JSONObject du = displayUnits.getJSONObject(i);
                String displayUnit = du.getString("unit");
                double conversion = unit_conversion.getJSONObject(displayUnit).getDouble(this.unit);

                if (remain_value >= conversion) {
                    // Takes as many whole display units as fit, e.g. a remainder of 2.75
                    // conversions gives 2 and leaves 0.75 conversions.
                    int amount = (int) (remain_value / conversion);
                    remain_value -= amount * conversion;
                    formatted.add(new Pair<>(String.valueOf(amount), displayUnit));
                }

                JSONArray fractions = du.getJSONArray("allowed_fractions");
                if (fractions != null && fractions.length() != 0) {
                    // Strips quotes, brackets and the backslashes org.json may put before slashes,
                    // so ["1/2","1/4"] becomes the list 1/2, 1/4.
                    String list = fractions.toString().replace("\"", "").replace("[", "");
                    list = list.replace("]", "");
                    list = list.replaceAll("\\\\", "");
                    String[] li = list.split(",");
                    for (int j = 0; j < li.length; j++) {
                        double f = conversion * new BigFractionFormat().parse(li[j]).doubleValue();
                        boolean isCloseFirst = false;
                        // For teaspoon rows that have a following fraction, a fraction is also
                        // taken when isCloseFirst finds the remainder above the midpoint of f and
                        // the next listed fraction's value.
                        if (displayUnit.equals(unit_tsp) && (j + 1) < li.length) {
                            double nxt = new BigFractionFormat().parse(li[j + 1]).doubleValue();
                            isCloseFirst = isCloseFirst(remain_value, f, nxt);
                        }
                        if (remain_value >= f || isCloseFirst) {
                            remain_value -= f;
                            formatted.add(new Pair<>(li[j], displayUnit));
                        }
                    }
                }
            }
            // Each piece is written when the next one is reached: a whole number followed by a
            // fraction of the same unit is written without its unit, e.g. ("1", cup) then ("1/2",
            // cup) gives "1 1/2 cups"; cup becomes cups when its value exceeds 1 or it completes
            // such a mixed number.
            if (formatted.size() > 0) {
                Pair<String, String> last = null;
                StringBuilder sb = new StringBuilder();
                for (Pair<String, String> f : formatted) {
                    String value = f.first;
                    String s1 = f.second;
                    if (last != null) {
                        String v2 = last.first;
                        String s2 = last.second;
                        if ((s2.equals(s1) || (s2.equals(unit_cups) && s1.equals(unit_cup))) && isNumeric(v2)) {
                            sb.append(v2 + " ");
                            if (s1.equals(unit_cup)) {
                                f = new Pair<>(value, unit_cups);
                            }
                        } else {
                            BigFractionFormat format = new BigFractionFormat();
                            if (s2.equals(unit_cup) && (format.parse(v2).doubleValue() > 1)) {
                                sb.append(v2 + " " + unit_cups + " ");
                            } else {
                                sb.append(v2 + " " + s2 + " ");
                            }
                        }
                    }
                    if (s1.equals(unit_cup) && (new BigFractionFormat()).parse(value).doubleValue() > 1) {
                        last = new Pair<>(value, unit_cups);
                    } else {
                        last = f;
                    }

                }
                sb.append(last.first + " " + last.second);
                return sb.toString();
            }
            // No piece fit, e.g. a zero value, so the to-taste text is returned; a failed lookup
            // returns an empty string instead.
            return unit_to_taste;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the remainder lies above the midpoint of the two values.
     */
    public boolean isCloseFirst(double remain_value, double f, double f2) {
        if (remain_value > (f + f2) / 2) {
            return true;
        }
        return false;
    }
}
