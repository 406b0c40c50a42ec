/*
 * AmountConversion.fromString parses text such as "1 1/2 cup" into an amount object, and toString
 * prints it in normalised form. These tests check parsing into fractional or decimal types,
 * normalising to larger units, mul and add, switching systems with toMetric and toUS, an optional
 * cup-to-gram density, and trimEndZero.
 */
package com.dorrara.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unit amount rules: parsing, normalising, scaling and switching between US and metric. */
@RunWith(RobolectricTestRunner.class)
public class AmountConversionTest {

    private static String amount(String text) {
        return AmountConversion.fromString(text).toString();
    }

    @Test
    public void usVolumesAreNormalisedToTheLargestUnitWithAllowedFractions() {
        // 3 tsp make 1 Tbsp, so the amount moves up to the larger unit. A plural unit is added for
        // amounts above one.
        assertEquals("1 Tbsp", amount("3 tsp"));
        assertEquals("1 1/2 cups", amount("1 1/2 cup"));
        assertEquals("1/2 cup", amount("1/2 cup"));
        // 2 Tbsp times 2 is 4 Tbsp, and with 16 Tbsp to the cup that prints as "1/4 cup".
        assertEquals("1/4 cup", AmountConversion.fromString("2 Tbsp").mul(2).toString());
        assertEquals("1 cup", AmountConversion.fromString("1/2 cup").mul(2).toString());
    }

    @Test
    public void decimalUnitsParseAsDecimalAndFractionUnitsAsFractional() {
        assertTrue(AmountConversion.fromString("250 g") instanceof AmountDecimal);
        assertTrue(AmountConversion.fromString("1 fl oz") instanceof AmountDecimal);
        assertTrue(AmountConversion.fromString("2 cups") instanceof AmountFractional);
        // 1500 g becomes 1.5 kg, and 20 oz at 16 oz to the pound becomes 1.25 lb. Decimal amounts
        // are printed with decimals, not fractions.
        assertEquals("1.5 kg", amount("1500 g"));
        assertEquals("1.25 lb", amount("20 oz"));
        assertEquals("1 L", AmountConversion.fromString("500 mL").mul(2).toString());
    }

    @Test
    public void switchingSystemsConvertsTheAmount() {
        // Metric results are rounded, e.g. 2 cups come out as 473 mL. US decimal results keep two
        // places, e.g. "8.82 oz".
        assertEquals("473 mL", AmountConversion.fromString("2 cups").toMetric().toString());
        assertEquals("227 g", AmountConversion.fromString("8 oz").toMetric().toString());
        assertEquals("8.82 oz", AmountConversion.fromString("250 g").toUS().toString());
        assertEquals("3.31 lb", AmountConversion.fromString("1500 g").toUS().toString());
        // Converting to US can give a mixed amount across several units instead of one rounded
        // unit.
        assertEquals("2 cups 1 Tbsp 2 1/2 tsp", AmountConversion.fromString("500 mL").toUS().toString());
        // already in the asked system: unchanged
        assertEquals("250 g", AmountConversion.fromString("250 g").toMetric().toString());
    }

    @Test
    public void aCupToGramDensityTurnsUsVolumeIntoMetricWeight() {
        // The second argument is grams per cup: 1 cup at 120 becomes 120 g.
        assertEquals("120 g", AmountConversion.fromString("1 cup", 120).toMetric().toString());
        // without a density the volume stays a volume
        assertEquals("237 mL", AmountConversion.fromString("1 cup").toMetric().toString());
    }

    @Test
    public void weightAndVolumeConversionsKeepTheAmountsOwnSystem() throws Exception {
        // toVolume and toWeight stay in the system the amount is in: the metric weight goes back
        // to 237 mL, and the US result of 500 g becomes 1.1 lb.
        assertEquals("237 mL", AmountConversion.fromString("1 cup", 120).toMetric().toVolume().toString());
        assertEquals("1.1 lb", AmountConversion.fromString("500 g", 120).toUS().toWeight().toString());
    }

    @Test
    public void amountsOfOneSystemAdd() throws Exception {
        // A sum is printed as mixed units, not folded into one fraction of a cup.
        assertEquals("1 cup 2 Tbsp", AmountConversion.fromString("1 cup").add(AmountConversion.fromString("2 Tbsp")).toString());
    }

    @Test
    public void trimEndZeroDropsOnlyAnEmptyFraction() {
        // Zeros are dropped only when the whole fraction is zero. "3.50" keeps its trailing zero,
        // and "10" without a point is left as it is.
        assertEquals("3", AmountConversion.trimEndZero("3.00"));
        assertEquals("3", AmountConversion.trimEndZero("3.0"));
        assertEquals("3.50", AmountConversion.trimEndZero("3.50"));
        assertEquals("10", AmountConversion.trimEndZero("10"));
    }
}
