/*
 * Parses recipe amounts such as "2 cup" or "250 克" into an amount object and converts them between
 * US and metric units and between volume and weight. fromString detects the language from CJK
 * characters, reloads the shared static JSON unit tables through init when the language flips, and
 * then picks the AmountDecimal or AmountFractional subclass from the base unit's "remainder" rule.
 * Conversions chain through toAnotherSystem, toVolume and toWeight, reading the same three static
 * tables. Volume and weight are only bridged when the instance has a positive cup-to-gram factor,
 * and add, mul and div work on clones.
 */
package com.dorrara.core.util;

import android.text.TextUtils;

import com.logger.core.Logger;
import com.dorrara.core.bean.units.DataTable;
import com.dorrara.core.bean.units.Unit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.math3.fraction.BigFraction;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base amount type whose static tables and unit-name strings are shared by every instance, so
 * switching the language through fromString changes lookups for all existing amounts too.
 */
public class AmountConversion implements Cloneable {

    /**
     * Unit name as a key in the current language's tables; toAnotherSystem and add look it up in
     * base_unit_rules, which has entries only for base units.
     */
    protected String unit;
    protected double value;
    /**
     * Grams per cup for the ingredient; a value of zero or less (the -1 default) makes toVolume,
     * toWeight and the display methods return the amount unchanged, and add refuses operands whose
     * factors differ.
     */
    protected double cup_to_gram_conversion;
    /**
     * Carried unchanged into every converted copy so toMetric and toUS can still tell which system
     * and measurement the amount first came in.
     */
    protected String originalUnit;


    /**
     * Maps every known unit to its base unit, e.g. Tbsp and gallon to tsp, lb to oz, kg to g.
     */
    protected static JSONObject base_units;
    /**
     * Keyed by base unit only: remainder style (fraction or decimal), system, measurement, the
     * base unit of the other system, and display hints.
     */
    protected static JSONObject base_unit_rules;
    /**
     * For each unit, the factor that turns one of it into the named unit, so an amount is
     * multiplied by it: 2 Tbsp × 3 = 6 tsp.
     */
    protected static JSONObject unit_conversion;

    /**
     * Chooses the English or Chinese tables; fromString sets it from each string it parses.
     */
    protected static boolean isEn = true;

    protected final static String base_units_str = "{\"tsp\":\"tsp\",\"Tbsp\":\"tsp\",\"cup\":\"tsp\",\"cups\":\"tsp\",\"pint\":\"tsp\",\"quart\":\"tsp\",\"gallon\":\"tsp\",\"oz\":\"oz\",\"lb\":\"oz\",\"mL\":\"mL\",\"L\":\"mL\",\"kg\":\"g\",\"g\":\"g\",\"in\":\"in\",\"cm\":\"cm\",\"fl oz\":\"fl oz\"}" ;
    protected final static String base_units_cn_str= "{\"茶匙\":\"茶匙\",\"汤匙\":\"茶匙\",\"杯\":\"茶匙\",\"品脱\":\"茶匙\",\"夸脱\":\"茶匙\",\"加仑\":\"茶匙\",\"盎司\":\"盎司\",\"磅\":\"盎司\",\"毫升\":\"毫升\",\"升\":\"毫升\",\"千克\":\"克\",\"克\":\"克\",\"英寸\":\"英寸\",\"厘米\":\"厘米\",\"液体盎司\":\"液体盎司\"}";
    protected final static String base_unit_rules_str= "{\"tsp\":{\"remainder\":\"fraction\",\"system\":\"US\",\"measurement\":\"volume\",\"conversion_unit\":\"mL\",\"display_order\":[{\"unit\":\"cup\",\"allowed_fractions\":[\"3/4\",\"2/3\",\"1/2\",\"1/3\",\"1/4\"]},{\"unit\":\"Tbsp\",\"allowed_fractions\":[]},{\"unit\":\"tsp\",\"allowed_fractions\":[\"3/4\",\"1/2\",\"1/4\",\"1/8\"]}]},\"oz\":{\"remainder\":\"decimal\",\"system\":\"US\",\"measurement\":\"weight\",\"conversion_unit\":\"g\",\"display_order\":[{\"unit\":\"lb\",\"precision\":2,\"minimum\":0.0625},{\"unit\":\"oz\",\"precision\":2,\"minimum\":0.04}]},\"g\":{\"remainder\":\"decimal\",\"system\":\"metric\",\"measurement\":\"weight\",\"conversion_unit\":\"oz\",\"display_order\":[{\"unit\":\"kg\",\"precision\":1},{\"unit\":\"g\",\"precision\":0}]},\"mL\":{\"remainder\":\"decimal\",\"system\":\"metric\",\"measurement\":\"volume\",\"conversion_unit\":\"tsp\",\"display_order\":[{\"unit\":\"L\",\"precision\":2},{\"unit\":\"mL\",\"precision\":0}]},\"in\":{\"remainder\":\"fraction\",\"system\":\"US\",\"measurement\":\"length\",\"conversion_unit\":\"cm\",\"display_order\":[{\"unit\":\"in\",\"allowed_fractions\":[\"3/4\",\"2/3\",\"1/2\",\"1/3\",\"1/4\",\"1/8\"]}]},\"cm\":{\"remainder\":\"decimal\",\"system\":\"metric\",\"measurement\":\"length\",\"conversion_unit\":\"in\",\"display_order\":[{\"unit\":\"cm\",\"precision\":1}]},\"fl oz\":{\"remainder\":\"decimal\",\"system\":\"US\",\"measurement\":\"volume\",\"conversion_unit\":\"mL\",\"display_order\":[{\"unit\":\"fl oz\",\"precision\":2,\"minimum\":0.02}]}}";
    protected final static String base_unit_rules_cn_str = "{\"茶匙\":{\"remainder\":\"fraction\",\"system\":\"US\",\"measurement\":\"volume\",\"conversion_unit\":\"毫升\",\"display_order\":[{\"unit\":\"杯\",\"allowed_fractions\":[\"3/4\",\"2/3\",\"1/2\",\"1/3\",\"1/4\"]},{\"unit\":\"汤匙\",\"allowed_fractions\":[]},{\"unit\":\"茶匙\",\"allowed_fractions\":[\"3/4\",\"1/2\",\"1/4\",\"1/8\"]}]},\"盎司\":{\"remainder\":\"decimal\",\"system\":\"US\",\"measurement\":\"weight\",\"conversion_unit\":\"克\",\"display_order\":[{\"unit\":\"磅\",\"precision\":2,\"minimum\":0.0625},{\"unit\":\"盎司\",\"precision\":2,\"minimum\":0.04}]},\"克\":{\"remainder\":\"decimal\",\"system\":\"metric\",\"measurement\":\"weight\",\"conversion_unit\":\"盎司\",\"display_order\":[{\"unit\":\"千克\",\"precision\":1},{\"unit\":\"克\",\"precision\":0}]},\"毫升\":{\"remainder\":\"decimal\",\"system\":\"metric\",\"measurement\":\"volume\",\"conversion_unit\":\"茶匙\",\"display_order\":[{\"unit\":\"升\",\"precision\":2},{\"unit\":\"毫升\",\"precision\":0}]},\"英寸\":{\"remainder\":\"fraction\",\"system\":\"US\",\"measurement\":\"length\",\"conversion_unit\":\"厘米\",\"display_order\":[{\"unit\":\"英寸\",\"allowed_fractions\":[\"3/4\",\"2/3\",\"1/2\",\"1/3\",\"1/4\",\"1/8\"]}]},\"厘米\":{\"remainder\":\"decimal\",\"system\":\"metric\",\"measurement\":\"length\",\"conversion_unit\":\"英寸\",\"display_order\":[{\"unit\":\"厘米\",\"precision\":1}]},\"液体盎司\":{\"remainder\":\"decimal\",\"system\":\"US\",\"measurement\":\"volume\",\"conversion_unit\":\"毫升\",\"display_order\":[{\"unit\":\"液体盎司\",\"precision\":2,\"minimum\":0.02}]}}";


    private static final String TAG = "AmountConversion";




    /**
     * Language-dependent unit names used by the conversion methods as table keys; they are only
     * valid after init has run.
     */
    protected static String unit_tsp;
    protected static String unit_fl_oz;
    protected static String unit_cup;
    protected static String unit_cups;
    protected static String unit_g;
    protected static String unit_to_taste;


    /**
     * Set by fromString when isEn flips so that the next init rebuilds the tables instead of
     * keeping the previous language's.
     */
    protected static boolean isLanguageChange;


    /**
     * Ensures the static tables exist before any instance method reads them.
     */
    public AmountConversion() {
        init();
    }

    /**
     * Builds the tables only on first use or after a language flip, clearing the flag first; a
     * JSON parse error is printed and not rethrown.
     */
    protected static void init(){

        if(base_units==null || isLanguageChange) {

            isLanguageChange = false;


            if (isEn) {
                unit_tsp = "tsp";
                unit_fl_oz = "fl oz";
                unit_cup = "cup";
                unit_cups = "cups";
                unit_g = "g";
                unit_to_taste = "to taste";
            } else {
                unit_tsp = "茶匙";
                unit_fl_oz = "液体盎司";
                unit_cup = "杯";
                // The Chinese tables have no plural cup entry, so both names map to the same key.
                unit_cups = "杯";
                unit_g = "克";
                unit_to_taste = "适量";
            }
            try {

                if (isEn) {
                    base_units = new JSONObject(base_units_str);
                    unit_conversion = new JSONObject(unit_conversion_str);
                    base_unit_rules = new JSONObject(base_unit_rules_str);
                } else {
                    base_units = new JSONObject(base_units_cn_str);
                    unit_conversion = new JSONObject(unit_conversion_cn_str);
                    base_unit_rules = new JSONObject(base_unit_rules_cn_str);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Only base units carry cross-system factors (tsp to mL, g to oz and so on); other units list
     * only the factor to their base, which is all getBaseValue needs.
     */
    protected final static String unit_conversion_str = "{" +
            "    \"tsp\":{" +
            "        \"tsp\":1," +
            "        \"mL\":4.92892," +
            "        \"cup\":0.0208333," +
            "        \"fl oz\":0.166667" +
            "    }," +
            "    \"Tbsp\":{" +
            "        \"tsp\":3" +
            "    }," +
            "    \"cup\":{" +
            "        \"tsp\":48" +
            "    }," +
            "    \"cups\":{" +
            "        \"tsp\":48" +
            "    }," +
            "    \"pint\":{" +
            "        \"tsp\":96" +
            "    }," +
            "    \"quart\":{" +
            "        \"tsp\":192" +
            "    }," +
            "    \"gallon\":{" +
            "        \"tsp\":768" +
            "    }," +
            "    \"oz\":{" +
            "        \"oz\":1," +
            "        \"g\":28.3495" +
            "    }," +
            "    \"lb\":{" +
            "        \"oz\":16" +
            "    }," +
            "    \"mL\":{" +
            "        \"mL\":1," +
            "        \"tsp\":0.202884" +
            "    }," +
            "    \"L\":{" +
            "        \"mL\":1000" +
            "    }," +
            "    \"g\":{" +
            "        \"g\":1," +
            "        \"oz\":0.035274" +
            "    }," +
            "    \"kg\":{" +
            "        \"g\":1000" +
            "    }," +
            "    \"in\":{" +
            "        \"in\":1," +
            "        \"cm\":2.54" +
            "    }," +
            "    \"cm\":{" +
            "        \"cm\":1," +
            "        \"in\":0.393701" +
            "    }," +
            "    \"fl oz\":{" +
            "        \"fl oz\":1," +
            "        \"mL\":29.5735," +
            "        \"tsp\":6" +
            "    }" +
            "}";

    /**
     * Mirror of the English table keyed by Chinese unit names, without a separate plural cup
     * entry.
     */
    protected final static String unit_conversion_cn_str = "{" +
            "    \"茶匙\":{" +
            "        \"茶匙\":1," +
            "        \"毫升\":4.92892," +
            "        \"杯\":0.0208333," +
            "        \"液体盎司\":0.166667" +
            "    }," +
            "    \"汤匙\":{" +
            "        \"茶匙\":3" +
            "    }," +
            "    \"杯\":{" +
            "        \"茶匙\":48" +
            "    }," +
            "    \"品脱\":{" +
            "        \"茶匙\":96" +
            "    }," +
            "    \"夸脱\":{" +
            "        \"茶匙\":192" +
            "    }," +
            "    \"加仑\":{" +
            "        \"茶匙\":768" +
            "    }," +
            "    \"盎司\":{" +
            "        \"盎司\":1," +
            "        \"克\":28.3495" +
            "    }," +
            "    \"磅\":{" +
            "        \"盎司\":16" +
            "    }," +
            "    \"毫升\":{" +
            "        \"毫升\":1," +
            "        \"茶匙\":0.202884" +
            "    }," +
            "    \"升\":{" +
            "        \"毫升\":1000" +
            "    }," +
            "    \"克\":{" +
            "        \"克\":1," +
            "        \"盎司\":0.035274" +
            "    }," +
            "    \"千克\":{" +
            "        \"克\":1000" +
            "    }," +
            "    \"英寸\":{" +
            "        \"英寸\":1," +
            "        \"厘米\":2.54" +
            "    }," +
            "    \"厘米\":{" +
            "        \"厘米\":1," +
            "        \"英寸\":0.393701" +
            "    }," +
            "    \"液体盎司\":{" +
            "        \"液体盎司\":1," +
            "        \"毫升\":29.5735," +
            "        \"茶匙\":6" +
            "    }" +
            "}";

    /**
     * Parses with no cup-to-gram factor, so the result can never switch between volume and weight.
     */
    public static AmountConversion fromString(String str) {
        return fromString(str,-1);
    }

    /**
     * Picks the subclass for the string; for example "250 g" resolves to base g with remainder
     * decimal and goes to AmountDecimal, while "2 cup" (base tsp, fraction) or "1 1/2 cup" (no
     * plain-number match) goes to AmountFractional.
     */
    public static AmountConversion fromString(String str,double cup_to_gram_conversion) {

        // Any character in this CJK range switches to the Chinese tables, whatever else the string
        // contains.
        Pattern p = Pattern.compile("([\u4e00-\u9fa5]+)");
        Matcher m = p.matcher(str);

        if(m.find()){
            if(isEn){
                isLanguageChange = true;
            }
            AmountConversion.isEn = false;
        }else{
            if(!isEn) {
                isLanguageChange = true;
            }
            AmountConversion.isEn = true;

        }

        // Must run after the language flag is settled and before the base_units lookup below.
        init();

        boolean hasFraction;

        if(isEn) {

            // Whole-string match of a plain integer or decimal, one whitespace character, then a
            // unit of one or two words such as "fl oz"; fractions like "1/2" do not match.
            p = Pattern.compile("^\\d+\\.?\\d*\\s(\\w+\\s*\\w*)$");


        }else{

            p = Pattern.compile("^\\d+\\.?\\d*\\s([\u4e00-\u9fa5]+)$");
        }


        m = p.matcher(str);
        String remainder = null;
        // Despite its name, this is true when the amount is a plain number followed by a unit.
        hasFraction = m.find();
        if(hasFraction){
            // The limit of 2 keeps a two-word unit intact: "2 fl oz" gives "2" and "fl oz".
            String[] pieces = m.group().split(" ", 2);
            String strUnit = "";
            try {
                strUnit = pieces[1];
            }catch (Exception e){
                e.printStackTrace();
            }
            String base_unit = "";
            try {
                // An unknown unit throws here and is only printed, which leaves remainder null and
                // sends the string to the fractional parser.
                base_unit = base_units.getString(strUnit);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                remainder = base_unit_rules.getJSONObject(base_unit).getString("remainder");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AmountConversion ret;
        // Only an explicit "decimal" rule selects AmountDecimal; every other outcome, including
        // failed lookups, falls to AmountFractional.
        if(hasFraction && !TextUtils.isEmpty(remainder) && remainder.equals("decimal")){
            ret = AmountDecimal.fromString(str,cup_to_gram_conversion);
        }else {
            ret = AmountFractional.fromString(str,cup_to_gram_conversion);
        }
        return ret;
    }

    public static AmountConversion fromDealAndUnit(String value, int unitId) {
        return fromDealAndUnit(value,unitId,-1);
    }

    /**
     * Builds "value unitName" from the Unit found by id and hands it to fromString, so the unit
     * name also decides the language.
     */
    public static AmountConversion fromDealAndUnit(String value, int unitId,double cup_to_gram_conversion) {
        Unit unit = null;
        try {
            unit = DataTable.getInstance().getUnit(unitId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.tag("AmountConversion").error("fromDealAndUnit: ", e);

        }
        return fromString(value + " " + unit.getName(),cup_to_gram_conversion);
    }

    /**
     * Multiplies by the unit's factor to its base unit, e.g. 2 cup × 48 = 96 tsp; an unknown unit
     * or any other error gives 0.
     */
    protected static double getBaseValue(double value, String unit) {
        try {
            BigFraction frac = new BigFraction(value);
            return frac.doubleValue() * unit_conversion.getJSONObject(unit).getDouble(base_units.getString(unit));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * Formats the value by the matching Unit's type: BigFraction's string form for "fraction",
     * otherwise two decimals trimmed by trimEndZero, so 2.0 becomes "2" but 2.5 stays "2.50"; it
     * returns null when no Unit matches or anything throws.
     */
    public AmountResult getBaseDealAndUnit() {

        try {
            Unit unit = DataTable.getInstance().getUnit(this.unit);
            if (unit != null) {
                String amount = "";
                if(unit.getType().equalsIgnoreCase("fraction")) {
                    BigFraction bigFraction = new BigFraction(value);
                    amount = bigFraction.toString();
                }else{
                    amount = String.format("%.2f", value);
                }
                return new AmountResult(AmountConversion.trimEndZero(amount), unit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs a formatted amount string with its Unit for display.
     */
    public static class AmountResult {

        String amount;

        Unit unit;

        public String getAmount() {
            return amount;
        }

        public Unit getUnit2() {
            return unit;
        }

        public AmountResult(String amount, Unit unit) {
            this.amount = amount;
            this.unit = unit;
        }

        @Override
        public String toString() {
            // Uses the Unit's simplified English name even when the amount was parsed in Chinese.
            return (trimEndZero(amount) + " " + unit.getSimplified_en()).trim();
        }
    }

    /**
     * Returns this if the unit already belongs to the target system, otherwise converts to the
     * rule's conversion_unit; 10 tsp becomes 49.2892 mL as an AmountDecimal, and 1 cm becomes
     * 0.393701 in as an AmountFractional. A non-base unit has no rule, so the lookup throws and
     * null is returned.
     */
    protected AmountConversion toAnotherSystem(String system) {
        try {
            JSONObject unit_rule = base_unit_rules.getJSONObject(unit);
            if (unit_rule.getString("system").equals(system)) {
                return this;
            }

            String unit_conver2 = unit_rule.getString("conversion_unit");
            double conversion_factor = unit_conversion.getJSONObject(unit).getDouble(unit_conver2);
            JSONObject unit_rule2 = base_unit_rules.getJSONObject(unit_conver2);

            AmountConversion ret;
            double new_amount;
            if (unit_rule2.getString("remainder").equals("decimal")) {
                new_amount = value * conversion_factor;
                ret = new AmountDecimal(new_amount, unit_conver2, this.cup_to_gram_conversion,originalUnit);
            } else {
                // For a fraction-style target, the factor goes through BigFraction before
                // multiplying.
                new_amount = value * new BigFraction(conversion_factor).doubleValue();
                ret = new AmountFractional(new_amount,unit_conver2,this.cup_to_gram_conversion,originalUnit);

            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Brings b into this amount's system, then into its measurement, converting b to volume or
     * weight to match this. Length cannot be combined with anything else, and unequal cup factors
     * are rejected first.
     */
    public AmountConversion add(AmountConversion b) throws Exception {

        if (this.cup_to_gram_conversion != b.cup_to_gram_conversion) {
            throw new Exception("Cannot add two amounts with different cup conversion");
        }

        String system = base_unit_rules.getJSONObject(this.unit).getString("system");
        if (!system.equals(base_unit_rules.getJSONObject(b.unit).getString("system"))) {
            b = b.toAnotherSystem(system);
        }

        String measure1 = base_unit_rules.getJSONObject(this.unit).getString("measurement");
        String measure2 = base_unit_rules.getJSONObject(b.unit).getString("measurement");
        if (!measure1.equals(measure2)) {
            if(measure1.equals("length") || measure2.equals("length")){
                throw new Exception("Cannot add length to another measurement");
            }
            if(measure1.equals("volume")){
                b = b.toVolume();
            }else{
                b = b.toWeight();
            }
        }


        // if one unit is fl oz and the other is tsp, convert fl oz to tsp
        if (!this.unit.equals(b.unit) && (this.unit.equals(unit_fl_oz) || b.unit.equals(unit_fl_oz))) {
            double cfa = unit_conversion.getJSONObject(unit_fl_oz).getDouble(unit_tsp);
            if (this.unit.equals(unit_fl_oz) && b.unit.equals(unit_tsp))
                return new AmountFractional(this.value * cfa + b.value, unit_tsp, this.cup_to_gram_conversion,originalUnit);
            if (this.unit.equals(unit_tsp) && b.unit.equals(unit_fl_oz))
                return new AmountFractional(b.value * cfa + this.value, unit_tsp, b.cup_to_gram_conversion,originalUnit);
            throw new Exception("unreachable code");
        }


        // Adds b's value to a shallow clone, which keeps this amount's unit, subclass and original
        // unit.
        AmountConversion ret = (AmountConversion) this.clone();
        ret.value += b.value;
        return ret;
    }

    /**
     * Scales a clone so the receiver is unchanged; it returns null only if cloning fails.
     */
    public AmountConversion mul(double v) {
        try {
            AmountConversion ret = (AmountConversion) this.clone();
            ret.value = ret.value * v;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows double arithmetic, so dividing by 0 yields an infinite value or NaN rather than an
     * exception.
     */
    public AmountConversion div(double v) {
        try {
            AmountConversion ret = (AmountConversion) this.clone();
            ret.value = ret.value / v;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AmountConversion toMetric() {
        try {

            // original unit is a US volume: convert to metric, then to weight

            if(isOriginalUnitUsVolume()){
                // Turns US volumes into metric weight when a cup factor exists: 96 tsp with 120 g
                // per cup becomes about 473.18 mL and then, back through tsp and cups, about 240
                // g.
                return toAnotherSystem("metric").toWeight();
            }else{
                return toAnotherSystem("metric");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AmountConversion toUS() {
        try {
            if(isOriginalUnitMetricWeight()){
                // Metric weights come back as a US volume when a cup factor exists; otherwise
                // toVolumeDisplay leaves the US weight as it is.
                return toAnotherSystem("US").toVolumeDisplay();

            }else{
                return toAnotherSystem("US");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Volume is derived from grams: the amount is made metric, divided by grams per cup and
     * multiplied by 48 tsp per cup, so 240 g at 120 g per cup gives 96 tsp. The result stays in
     * tsp for US sources and is converted to mL for metric ones.
     */
    public AmountConversion toVolume() throws Exception {
        AmountConversion ret = null;
        JSONObject unit_rule = base_unit_rules.getJSONObject(this.unit);
        if (unit_rule.getString("measurement").equals("volume")) return this;
        if (this.cup_to_gram_conversion <= 0) return this;
        // Working on a clone keeps this amount unchanged; metric.value is read as grams.
        AmountConversion metric = ((AmountConversion) this.clone()).toMetric();
        // weight => cup => tsp
        double v = metric.value / new BigFraction(this.cup_to_gram_conversion).doubleValue() * unit_conversion.getJSONObject(unit_cup).getDouble(unit_tsp);
        ret = new AmountFractional(v, unit_tsp, this.cup_to_gram_conversion,originalUnit);
        if (unit_rule.getString("system").equals("US")) {
            return ret;
        }
        ret = ret.toAnotherSystem("metric");
        return ret;
    }

    /**
     * Weight goes through tsp and cups: 96 tsp × 0.0208333 ≈ 2 cups, × 120 g per cup ≈ 240 g,
     * which is returned for metric sources or becomes about 8.47 oz for US ones.
     */
    public AmountConversion toWeight() throws Exception {
        AmountConversion ret = null;
        JSONObject unit_rule = base_unit_rules.getJSONObject(this.unit);
        if (unit_rule.getString("measurement").equals("weight")) return this;
        if (this.cup_to_gram_conversion <= 0) return this;
        ret = ((AmountConversion) this.clone()).toUS();
        // fl oz has no direct factor to cups, so it is turned into tsp first (× 6).
        if (ret.unit.equals(unit_fl_oz)) {
            ret.value = ret.value * unit_conversion.getJSONObject(unit_fl_oz).getDouble(unit_tsp);
            ret.unit = unit_tsp;
        }

        // tsp => cup
        double v = ret.value * unit_conversion.getJSONObject(unit_tsp).getDouble(unit_cup);
        // cup => g
        v = v * this.cup_to_gram_conversion;
        // v -> g
        ret = new AmountDecimal(v, unit_g, this.cup_to_gram_conversion,originalUnit);
        if (unit_rule.getString("system").equals("metric")) {
            return ret;
        }
        ret = ret.toAnotherSystem("US");
        return ret;
    }

    /**
     * Only a tsp amount changes, into decimal fl oz at 0.166667 per tsp, so 12 tsp gives about 2
     * fl oz; all other units come back unchanged.
     */
    public AmountConversion toShoppingUnit() throws Exception {
        JSONObject unit_rule = base_unit_rules.getJSONObject(this.unit);
        if (!unit_rule.getString("measurement").equals("volume") || !unit_rule.getString("system").equals("US") || !this.unit.equals(unit_tsp)) return this;
        // tsp => fl_oz
        return new AmountDecimal(this.value * unit_conversion.getJSONObject(unit_tsp).getDouble(unit_fl_oz), unit_fl_oz, this.cup_to_gram_conversion,originalUnit);
    }

    /**
     * Prefers weight whenever a cup-to-gram factor is known.
     */
    public AmountConversion toRecipeDisplay() throws Exception {
        if (this.cup_to_gram_conversion > 0) {
            return this.toWeight();
        } else {
            return this;
        }
    }

    /**
     * Prefers volume whenever a cup-to-gram factor is known.
     */
    public AmountConversion toVolumeDisplay() throws Exception {
        if (this.cup_to_gram_conversion > 0) {
            return this.toVolume();
        } else {
            return this;
        }
    }

    /***
     * 判断原单位是否为公制重量 [千克，克]
     */
    private boolean isOriginalUnitMetricWeight() {
        try {
            Logger.tag(TAG).log("isMetricWeight: originalUnit=" + originalUnit);
            // A null or unknown original unit throws inside the try and results in false.
            String baseUnit = base_units.getString(originalUnit);
            JSONObject unit_rule = base_unit_rules.getJSONObject(baseUnit);
            if(unit_rule.getString("system").equals("metric") && unit_rule.getString("measurement").equals("weight")){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /***
     * 判断原单位是否为美制容量 [茶匙，汤匙，杯，品脱，夸脱，加仑，液体盎司]
     * @return isUsVolume
     */
    private boolean isOriginalUnitUsVolume() {
        try {
            Logger.tag(TAG).log("isUsVolume: originalUnit=" + originalUnit);
            // Same lookup path as the metric-weight check, so an unknown original unit also
            // results in false.
            String baseUnit = base_units.getString(originalUnit);
            JSONObject unit_rule = base_unit_rules.getJSONObject(baseUnit);
            if(unit_rule.getString("system").equals("US") && unit_rule.getString("measurement").equals("volume")){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 截取小数点后.00/.0 <br/>
     */
    public static String trimEndZero(String num) {
        // Cuts everything from the last dot when the string ends in ".00", ".0" or ".", so "3.00"
        // becomes "3", while "3.50" and "3.05" are left as they are.
        if (num.endsWith(".00") || num.endsWith(".0") || num.endsWith(".")) {
            num = num.substring(0, num.lastIndexOf('.'));
        }
        return num;
    }



}
