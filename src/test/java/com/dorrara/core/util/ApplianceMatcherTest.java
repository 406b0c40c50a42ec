/*
 * ApplianceMatcher decides whether a step's required resources can be served by the user's
 * appliances. Each Resource names an appliance type and its required capabilities, and each
 * ApplianceDetail has a type, a default flag and its capabilities. hasMatchingAppliance answers
 * yes or no, filterMatchingAppliances keeps the fitting appliances in input order, and
 * findDefaultAppliance picks a fitting default, else the first fit, else null.
 */
package com.dorrara.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Resource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Which of the user's appliances can run a step's instructions (cook assist). */
public class ApplianceMatcherTest {

    /**
     * The resource's name holds the appliance type that the step needs.
     */
    private static Resource needs(String type, String... capabilities) {
        Resource r = new Resource();
        r.name = type;
        r.required_capabilities = Arrays.asList(capabilities);
        return r;
    }

    private static ApplianceDetail oven(String type, boolean isDefault, String... capabilities) {
        ApplianceDetail a = new ApplianceDetail();
        a.type = type;
        a.isDefault = isDefault;
        a.capabilities = Arrays.asList(capabilities);
        return a;
    }

    @Test
    public void matchesByTypeAndAllRequiredCapabilities() {
        List<Resource> step = Collections.singletonList(needs("oven", "bake", "preheat"));
        // The type matches regardless of case ("OVEN" against "oven"), and extra capabilities such
        // as "broil" don't matter. Lacking even one required capability, or having the wrong type,
        // fails; a null step list gives false.
        assertTrue(ApplianceMatcher.hasMatchingAppliance(step, Collections.singletonList(oven("OVEN", false, "bake", "preheat", "broil"))));
        assertFalse(ApplianceMatcher.hasMatchingAppliance(step, Collections.singletonList(oven("oven", false, "bake"))));
        assertFalse(ApplianceMatcher.hasMatchingAppliance(step, Collections.singletonList(oven("fridge", false, "bake", "preheat"))));
        assertFalse(ApplianceMatcher.hasMatchingAppliance(null, Collections.<ApplianceDetail>emptyList()));
    }

    @Test
    public void otherAppliancesAndMissingCapabilitiesDoNotEndTheSearch() {
        // No mixer is listed, yet the oven serves the second resource, and the test expects a
        // match.
        List<Resource> step = Arrays.asList(needs("mixer", "whisk"), needs("oven", "bake"));
        ApplianceDetail unknown = oven("oven", false);
        // Null capabilities must count as no match without stopping the search, so the later
        // fitting oven is still found.
        unknown.capabilities = null;
        ApplianceDetail fit = oven("oven", false, "bake");
        assertTrue(ApplianceMatcher.hasMatchingAppliance(step, Arrays.asList(unknown, fit)));
        assertEquals(Collections.singletonList(fit), ApplianceMatcher.filterMatchingAppliances(step, Arrays.asList(unknown, fit)));
    }

    @Test
    public void defaultMatchWinsOverTheFirstMatch() {
        List<Resource> step = Collections.singletonList(needs("oven", "bake"));
        ApplianceDetail first = oven("oven", false, "bake");
        ApplianceDetail other = oven("oven", true, "bake");
        ApplianceDetail unfit = oven("oven", true, "steam");
        // The unfit appliance is dropped even though it is the default, and the fits keep their
        // input order.
        assertEquals(Arrays.asList(first, other), ApplianceMatcher.filterMatchingAppliances(step, Arrays.asList(first, unfit, other)));
        // A fitting default beats an earlier non-default fit. Without a fitting default the first
        // fit is returned, and with no fit the result is null.
        assertSame(other, ApplianceMatcher.findDefaultAppliance(step, Arrays.asList(first, unfit, other)));
        assertSame(first, ApplianceMatcher.findDefaultAppliance(step, Arrays.asList(unfit, first)));
        assertNull(ApplianceMatcher.findDefaultAppliance(step, Collections.singletonList(unfit)));
        // A null appliance list yields null, not an empty list.
        assertNull(ApplianceMatcher.filterMatchingAppliances(step, null));
    }
}
