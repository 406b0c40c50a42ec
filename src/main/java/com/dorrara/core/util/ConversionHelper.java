/*
 * Turns an ingredient's raw amount and unit into scaled text or an amount-and-unit pair. Both
 * paths normalise the amount with formatAmount, short-circuit to-taste amounts, abbreviate the
 * unit, then let AmountConversion parse it, scale it by servings over default servings and convert
 * to metric or US. When that yields nothing or throws, they fall back to UsConvertUtil with the
 * same servings. The step and shopping variants differ only in whether the ingredient name is
 * prefixed.
 */
package com.dorrara.core.util;

import android.text.TextUtils;
import android.util.Log;

import com.dorrara.core.bean.recipe.Ingredients;
import com.dorrara.core.bean.units.ConvertParam;
import com.dorrara.core.bean.units.ConvertResult;
import com.dorrara.core.bean.units.DataTable;
import com.dorrara.core.bean.units.Unit;
import com.dorrara.core.bean.units.UsConvertUtil;

import java.util.Locale;

import org.apache.commons.math3.fraction.BigFraction;
import org.apache.commons.math3.fraction.BigFractionFormat;

public class ConversionHelper {

    /**
     * Step text has the form name (amount), e.g. "flour (1 1/2 cups)".
     */
    public static String getStepAmountText(Ingredients ingredients, String defaultServings, String servings, boolean isMetric) {
        return getAmountText2(ingredients, defaultServings, servings, isMetric, true);
    }

    public static String getShoppingAmountText(Ingredients ingredients, String defaultServings, String servings, boolean isMetric) {
        return getAmountText2(ingredients, defaultServings, servings, isMetric, false);
    }

    public static String getAmountText2(Ingredients ingredients, String defaultServings, String servings, boolean isMetric, boolean isStep) {
        Log.d("ConversionHelper", "getAmountText() called with: ingredients getDeal= [" + ingredients.getDeal() + "] " + "unit=" + ingredients.getUnit() + ", defaultServingSize = [" + defaultServings + "], newServingSize = [" + servings + "], isMetric = [" + isMetric + "], isStep = [" + isStep + "]");
        // A unit table entry supplies the simplified English name and the format: a type
        // containing "fractional" anywhere selects fractional, any other non-empty type decimal,
        // and no entry or an empty type leaves 0 so formatAmount decides by itself.
        Unit standUnit = DataTable.getInstance().getUnit(ingredients.getUnit_id());
        String unit = null;
        int type = 0;
        if (standUnit != null) {
            unit = standUnit.getSimplified_en();
            if (!TextUtils.isEmpty(standUnit.getType())) {
                type = standUnit.getType().toLowerCase().contains("fractional") ? UnitTypeFractional : UnitTypeDecimal;
            }
        }
        if (TextUtils.isEmpty(unit)) {
            unit = ingredients.getUnit().trim();
        }
        Log.d("ConversionHelper", "getAmountText: unit=" + unit);
        // E.g. deal "1 1/2" with a fractional unit "cup" gives "1 1/2 cup"; the outer trim drops
        // the trailing space when the unit is empty.
        String shoppingAmountText = (ConversionHelper.formatAmount(ingredients.getDeal().trim(), type) + " " + unit.trim()).trim();
        // To-taste amounts skip scaling and conversion. The check runs on the raw amount and on
        // amount and unit together, so a to-taste unit is caught as well.
        String tasteCheckText = (ingredients.getDeal() + " " + shoppingAmountText).toLowerCase();
        // When both markers appear, "to taste" is the one returned.
        if (tasteCheckText.contains("to taste") || tasteCheckText.contains("适量")) {
            if (tasteCheckText.contains("to taste")) {
                shoppingAmountText = "to taste";
            } else {
                shoppingAmountText = "适量";
            }
            if (isStep) {
                shoppingAmountText = ingredients.getIngredient_name().toLowerCase(Locale.getDefault()) + " (" + shoppingAmountText + ")";
            }
            return shoppingAmountText;
        }
        // Returns null for units it does not recognise, which skips the new conversion and goes
        // straight to the fallback below.
        shoppingAmountText = ConversionHelper.abbreviateUnits(shoppingAmountText);
        // -1 when the ingredient has no readable cup conversion.
        double invAmount = ConversionHelper.parseLeadingNumber(ingredients.getCup_conversion());
        if (!TextUtils.isEmpty(shoppingAmountText)) {
            Log.d("ConversionHelper", "getAmountText: new conversion");
            try {
                if (isMetric) {
                    // The servings ratio scales the amount, e.g. servings "4" over default "2"
                    // doubles it; an unparsable servings string throws here and lands in the
                    // catch.
                    shoppingAmountText = AmountConversion.fromString(shoppingAmountText, invAmount).mul(Double.parseDouble(servings) / Double.parseDouble(defaultServings)).toMetric().toString();
                } else {
                    shoppingAmountText = AmountConversion.fromString(shoppingAmountText, invAmount).mul(Double.parseDouble(servings) / Double.parseDouble(defaultServings)).toUS().toString();
                }
                if (isStep) {
                    shoppingAmountText = ingredients.getIngredient_name().toLowerCase(Locale.getDefault()) + " (" + shoppingAmountText + ")";
                }
            } catch (Exception e) {
                // Clearing the text is what sends control into the fallback branch.
                shoppingAmountText = null;
                e.printStackTrace();
            }

        }
        if (TextUtils.isEmpty(shoppingAmountText)) {
            Log.d("ConversionHelper", "getAmountText: old conversion");
            // The fallback gives its own step or shopping description, or an empty string when it
            // has no result.
            ConvertResult mSelfConvertResult = UsConvertUtil.getInstance().getIngCount(new ConvertParam(ingredients, defaultServings, servings));
            if (isStep) {
                if (mSelfConvertResult != null) {
                    shoppingAmountText = mSelfConvertResult.getStepDescription(isMetric);
                } else {
                    shoppingAmountText = "";
                }
            } else {
                if (mSelfConvertResult != null) {
                    shoppingAmountText = mSelfConvertResult.getShoppingDescription(isMetric);
                } else {
                    shoppingAmountText = "";
                }
            }

            return shoppingAmountText;
        }
        return shoppingAmountText;
    }

    /**
     * Same preparation as getAmountText2, but returns the converted amount and unit as an
     * AmountResult instead of text and never adds the ingredient name.
     */
    public static AmountConversion.AmountResult getBaseAmount2(Ingredients ingredients, String defaultServings, String servings, boolean isMetric) {
        Log.d("ConversionHelper", "getBaseAmount() called with: ingredients getDeal= [" + ingredients.getDeal() + "] " + "unit=" + ingredients.getUnit() + ", defaultServingSize = [" + defaultServings + "], newServingSize = [" + servings + "], isMetric = [" + isMetric + "]");
        Unit standUnit = DataTable.getInstance().getUnit(ingredients.getUnit_id());
        String unit = null;
        int type = 0;
        if (standUnit != null) {
            unit = standUnit.getSimplified_en();
            if (!TextUtils.isEmpty(standUnit.getType())) {
                type = standUnit.getType().toLowerCase().contains("fractional") ? UnitTypeFractional : UnitTypeDecimal;
            }
        }
        if (TextUtils.isEmpty(unit)) {
            unit = ingredients.getUnit().trim();
        }
        Log.d("ConversionHelper", "getAmountText: unit=" + unit);
        String shoppingAmountText = (ConversionHelper.formatAmount(ingredients.getDeal().trim(), type) + " " + unit.trim()).trim();
        String tasteCheckText = (ingredients.getDeal() + " " + shoppingAmountText).toLowerCase();
        if (tasteCheckText.contains("to taste") || tasteCheckText.contains("适量")) {
            if (tasteCheckText.contains("to taste")) {
                shoppingAmountText = "to taste";
            } else {
                shoppingAmountText = "适量";
            }
            // To-taste results carry an empty amount and the table unit, or a new to-taste Unit
            // when the table has none.
            if (standUnit == null) {
                Unit toTaste = new Unit(Unit.toTaste, shoppingAmountText);
                return new AmountConversion.AmountResult("", toTaste);
            }
            return new AmountConversion.AmountResult("", standUnit);
        }

        shoppingAmountText = ConversionHelper.abbreviateUnits(shoppingAmountText);
        double invAmount = ConversionHelper.parseLeadingNumber(ingredients.getCup_conversion());
        AmountConversion.AmountResult newAmountResult = null;
        if (!TextUtils.isEmpty(shoppingAmountText)) {
            Log.d("ConversionHelper", "getAmountText: new conversion");
            try {
                if (isMetric) {
                    newAmountResult = AmountConversion.fromString(shoppingAmountText, invAmount).mul(Double.parseDouble(servings) / Double.parseDouble(defaultServings)).toMetric().getBaseDealAndUnit();
                } else {
                    newAmountResult = AmountConversion.fromString(shoppingAmountText, invAmount).mul(Double.parseDouble(servings) / Double.parseDouble(defaultServings)).toUS().getBaseDealAndUnit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when the text was not recognised or the conversion threw; the result stays null
        // when the fallback also has nothing.
        if (newAmountResult == null) {
            Log.e("ConversionHelper", "getAmountText: old conversion");
            try {
                ConvertResult mSelfConvertResult = UsConvertUtil.getInstance().getIngCount(new ConvertParam(ingredients, defaultServings, servings));
                if (mSelfConvertResult != null) {
                    newAmountResult = new AmountConversion.AmountResult(mSelfConvertResult.getDeal(isMetric).trim(), mSelfConvertResult.getCalUnit(isMetric));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return newAmountResult;
        }
        return newAmountResult;
    }

    /**
     * Returns the amount with long English unit names shortened, Chinese units unchanged, or null
     * when no listed unit follows a space. The tests are substring checks, so any word starting
     * with a listed letter run, such as " g" in "2 garlic", also passes unchanged.
     */
    public static String abbreviateUnits(String amount) {
        if (amount.contains(" teaspoon") ||
                amount.contains(" tablespoon") ||
                amount.contains(" milliliter") ||
                amount.contains(" liter") ||
                amount.contains(" ounce") ||
                amount.contains(" pound") ||
                amount.contains(" Inch") ||
                amount.contains(" gal") ||
                amount.contains(" tsp") ||
                amount.contains(" Tbsp") ||
                amount.contains(" cup") ||
                amount.contains(" pint") ||
                amount.contains(" quart") ||
                amount.contains(" gallon") ||
                amount.contains(" oz") ||
                amount.contains(" lb") ||
                amount.contains(" mL") ||
                amount.contains(" L") ||
                amount.contains(" kg") ||
                amount.contains(" g") ||
                amount.contains(" in") ||
                amount.contains(" cm") ||
                amount.contains(" fl oz")) {


            amount = amount.replace("teaspoon", "tsp");
            amount = amount.replace("tablespoon", "Tbsp");
            amount = amount.replace("milliliter", "mL");
            // Runs after the milliliter replacement, so "milliliter" becomes "mL" rather than
            // "milL".
            amount = amount.replace("liter", "L");
            amount = amount.replace("ounce", "oz");
            amount = amount.replace("pound", "lb");
            amount = amount.replace("Inch", "in");
            // Fix small capped gallon
            if (amount.contains("gal")
                    && !amount.contains("gallon")) {
                // E.g. "2 gal" becomes "2 gallon"; text that already has gallon is left alone.
                amount = amount.replace("gal", "gallon");
            }
        } else if (
                amount.contains(" 茶匙") ||
                        amount.contains(" 汤匙") ||
                        amount.contains(" 杯") ||
                        amount.contains(" 品脱") ||
                        amount.contains(" 夸脱") ||
                        amount.contains(" 盎司") ||
                        amount.contains(" 磅") ||
                        amount.contains(" 毫升") ||
                        amount.contains(" 升") ||
                        amount.contains(" 千克") ||
                        amount.contains(" 克") ||
                        amount.contains(" 英寸") ||
                        amount.contains(" 厘米") ||
                        amount.contains(" 液体盎司")) {

        } else {
            return null;
        }
        return amount;
    }

    /**
     * Reads the number before the first space and drops a trailing g or ml, e.g. "120g" gives 120
     * and "250ml cream" gives 250; empty or unreadable text gives -1.
     */
    private static double parseLeadingNumber(String value) {
        double amount = -1;
        try {
            if (!TextUtils.isEmpty(value)) {
                int idx1 = value.indexOf(" ");
                if (idx1 > 0) {
                    value = value.substring(0, idx1);
                }
                if (value.endsWith("g")) {
                    value = value.replace("g", "");
                } else if (value.endsWith("ml")) {
                    value = value.replace("ml", "");
                }
                amount = Double.parseDouble(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return amount;
    }

    /**
     * Type codes for formatAmount; Auto picks fractional when the text has a slash and decimal
     * otherwise.
     */
    public static final int UnitTypeDecimal = 2;
    public static final int UnitTypeFractional = 1;
    public static final int UnitTypeAuto = 0;

    /**
     * Sums the space-separated parts, parsed as fractions when any slash is present and as
     * decimals otherwise, then prints the sum in the chosen style. E.g. "1 1/2" sums to 1.5,
     * printed "1 1/2" as fractional or through trimEndZero from "1.5" as decimal. Any part that
     * fails to parse gives an empty string.
     */
    public static String formatAmount(String amount, int forceUnitType) {
        if (TextUtils.isEmpty(amount)) return "";
        int unitType = forceUnitType;
        if (forceUnitType == UnitTypeAuto) {
            // Auto...
            if (amount.contains("/")) {
                unitType = UnitTypeFractional;
            } else {
                unitType = UnitTypeDecimal;
            }
        }
        try {
            double value = 0;
            String[] parts = amount.split(" ");
            if (amount.contains("/")) {
                BigFractionFormat fractionFormat = new BigFractionFormat();

                //fraction
                for (String s : parts) {
                    value += fractionFormat.parse(s).doubleValue();
                }
            } else {
                //decimal
                for (String s : parts) {
                    value += Double.parseDouble(s);
                }
            }

            if (unitType == UnitTypeFractional) {
                // Splits off the whole part and prints the rest as the closest fraction with
                // denominator up to 16, e.g. 2.75 gives "2 3/4" and 0.5 gives "1/2"; BigFraction
                // prints "3 / 4", so the spaces are removed.
                int firstDigit = (int) value;
                value -= firstDigit;
                if (value > 0) {
                    return (firstDigit > 0 ? String.valueOf(firstDigit) + " " : "")
                            + new BigFraction(value, 16).toString().replace(" ", "");
                } else {
                    // A whole value prints with no fraction, e.g. 3.0 gives "3".
                    return String.valueOf(firstDigit);
                }
            } else {
                return AmountConversion.trimEndZero(String.valueOf(value));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
