package com.dorrara.core.util;

import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Matcher helper class
 *
 */
public class ApplianceMatcher {

    /**
     * Check if there is matching Appliance
     * @param requirements - list of appliance requirements
     * @param myAppliances - list of my appliance
     * @return true for having matching appliance
     */
    public static boolean hasMatchingAppliance(List<Resource> requirements, List<ApplianceDetail> myAppliances) {
        // Null lists give false, and so does an empty list.
        if (requirements == null || myAppliances == null) {
            return false;
        }
        for (ApplianceDetail applianceDetail: myAppliances) {
            for (Resource resource: requirements) {
                // A requirement whose name differs from this appliance's type is skipped.
                // Later requirements are still checked against it.
                if (!applianceDetail.getType().equalsIgnoreCase(resource.getName()))
                    continue;

                if (applianceDetail.getCapabilities() != null && resource.getRequired_capabilities() != null) {
                    if (applianceDetail.getCapabilities().containsAll(resource.getRequired_capabilities())) {
                        return true;
                    }
                } else {
                    // A null capability list on either side skips this requirement,
                    // and the search goes on with the remaining ones.
                    continue;
                }
            }
        }
        return false;
    }

    /**
     * Filter out matching appliances
     * @param requirements - list of appliance requirements
     * @param myAppliances - list of my appliance
     * @return the matching appliance for the given requirements
     */
    public static List<ApplianceDetail> filterMatchingAppliances(List<Resource> requirements, List<ApplianceDetail> myAppliances) {
        List<ApplianceDetail> result = new ArrayList<>();
        // Null input gives null rather than an empty list, while hasMatchingAppliance gives false.
        if (requirements == null || myAppliances == null) {
            return null;
        }
        for (ApplianceDetail applianceDetail: myAppliances) {
            for (Resource resource: requirements) {
                if (!applianceDetail.getType().equalsIgnoreCase(resource.getName()))
                    continue;

                if (applianceDetail.getCapabilities() != null && resource.getRequired_capabilities() != null) {
                    if (applianceDetail.getCapabilities().containsAll(resource.getRequired_capabilities())) {
                        result.add(applianceDetail);
                        // Each appliance is added at most once, in myAppliances order.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Get default appliance or first appliance in the list of filtered appliances
     * @param requirements - list of appliance requirements
     * @param myAppliances - list of my appliance
     * @return default appliance
     */
    public static ApplianceDetail findDefaultAppliance(List<Resource> requirements, List<ApplianceDetail> myAppliances) {
        List<ApplianceDetail> filteredAppliances = filterMatchingAppliances(requirements, myAppliances);
        // A match flagged as default wins. Otherwise the first match is used. Null is returned
        // when nothing matches or an input is null.
        if (filteredAppliances != null) {
            for (ApplianceDetail applianceDetail : filteredAppliances) {
                if (applianceDetail.isIsDefault()) {
                    return applianceDetail;
                }
            }
        }
        if (filteredAppliances != null && filteredAppliances.size() > 0) {
            return filteredAppliances.get(0);
        }
        return null;
    }
}
