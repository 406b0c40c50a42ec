package com.dorrara.core.bean.units;

import android.text.TextUtils;

import com.dorrara.core.bean.recipe.Ingredients;

import java.math.BigDecimal;

/**
 * The table-driven conversion: scales an ingredient amount by servings and moves it to the
 * other system through the conversion unit its table entry names. Used for units the
 * AmountConversion tables do not know (stick, pinch, ...) and when that conversion fails.
 */
public class UsConvertUtil {
    private static final String SYSTEM_US = "US";
    private static final String SYSTEM_METRIC = "metric";

    private static volatile UsConvertUtil instance;

    private UsConvertUtil() {
    }

    public static UsConvertUtil getInstance() {
        if (instance == null) {
            synchronized (UsConvertUtil.class) {
                if (instance == null) {
                    instance = new UsConvertUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null only without an ingredient. An amount that is not a number (e.g. "1-2") is
     * kept as written, unscaled and unconverted.
     */
    public ConvertResult getIngCount(ConvertParam param) {
        Ingredients ingredient = param == null ? null : param.getIngredient();
        if (ingredient == null) return null;

        String name = ingredient.getIngredient_name();
        String deal = ingredient.getDeal() == null ? "" : ingredient.getDeal().trim();
        String unitText = ingredient.getUnit() == null ? "" : ingredient.getUnit().trim();

        Unit unit = DataTable.getInstance().getUnit(ingredient.getUnit_id());
        if (unit == null) {
            unit = new Unit(ingredient.getUnit_id(), unitText);
        }

        String text = (deal + " " + unitText + " " + (unit.name == null ? "" : unit.name)).toLowerCase();
        if (unit.id == Unit.toTaste || text.contains("to taste") || text.contains("适量")) {
            if (unit.id != Unit.toTaste) {
                unit = new Unit(Unit.toTaste, text.contains("适量") ? "适量" : "to taste");
            }
            return new ConvertResult(name, "", unit, "", unit);
        }

        double amount = parseAmount(deal);
        if (Double.isNaN(amount)) {
            return new ConvertResult(name, deal, unit, deal, unit);
        }
        amount *= getScale(param.getDefaultServings(), param.getServings());

        Unit metricUnit = toSystem(unit, SYSTEM_METRIC);
        Unit usUnit = toSystem(unit, SYSTEM_US);
        String metricDeal = format(metricUnit == unit ? amount : amount * unit.getConversion_rate(), metricUnit);
        String usDeal = format(usUnit == unit ? amount : amount * unit.getConversion_rate(), usUnit);
        return new ConvertResult(name, metricDeal, metricUnit, usDeal, usUnit);
    }

    /**
     * The unit itself when it already belongs to the system, belongs to none, or names no known
     * conversion unit; else its conversion unit.
     */
    private Unit toSystem(Unit unit, String system) {
        if (TextUtils.isEmpty(unit.getSystem()) || unit.getSystem().equalsIgnoreCase(system)) {
            return unit;
        }
        if (unit.getConversion_unit_id() == 0 || unit.getConversion_rate() <= 0) {
            return unit;
        }
        Unit target = DataTable.getInstance().getUnit(unit.getConversion_unit_id());
        return target == null ? unit : target;
    }

    /** servings / defaultServings, or 1 when either is missing or not a positive number. */
    private double getScale(String defaultServings, String servings) {
        try {
            double from = Double.parseDouble(defaultServings.trim());
            double to = Double.parseDouble(servings.trim());
            if (from > 0 && to > 0) {
                return to / from;
            }
        } catch (Exception e) {
            // keep the written amount
        }
        return 1;
    }

    /**
     * Sums the space separated parts, each a decimal or a fraction: "1 1/2" gives 1.5. Empty or
     * unreadable text gives NaN.
     */
    static double parseAmount(String deal) {
        if (TextUtils.isEmpty(deal)) return Double.NaN;
        double value = 0;
        try {
            for (String part : deal.trim().split("\\s+")) {
                int slash = part.indexOf('/');
                if (slash > 0) {
                    double denominator = Double.parseDouble(part.substring(slash + 1));
                    if (denominator == 0) return Double.NaN;
                    value += Double.parseDouble(part.substring(0, slash)) / denominator;
                } else {
                    value += Double.parseDouble(part);
                }
            }
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
        return value;
    }

    /**
     * Fractional units get a whole number and the nearest fraction with a denominator up to 16
     * ("1 1/2"); decimal units get at most two decimals ("2.25").
     */
    static String format(double value, Unit unit) {
        String type = unit.getType();
        if (type != null && type.toLowerCase().contains("fraction")) {
            int whole = (int) Math.floor(value);
            double rest = value - whole;
            int bestNumerator = 0;
            int bestDenominator = 1;
            double bestError = rest;
            for (int denominator = 1; denominator <= 16; denominator++) {
                int numerator = (int) Math.round(rest * denominator);
                double error = Math.abs(rest - (double) numerator / denominator);
                if (error < bestError - 1e-9) {
                    bestError = error;
                    bestNumerator = numerator;
                    bestDenominator = denominator;
                }
            }
            if (bestNumerator == bestDenominator) {
                whole++;
                bestNumerator = 0;
            }
            if (bestNumerator == 0) {
                return String.valueOf(whole);
            }
            return (whole > 0 ? whole + " " : "") + bestNumerator + "/" + bestDenominator;
        }
        BigDecimal decimal = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
    }
}
