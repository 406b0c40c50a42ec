/*
 * Declares three persisted boolean tutorial flags, each with a setter and a getter.
 */
package com.dorrara.core.manager.preferences.api;

public interface TutorialPreferences {

    void setFirstTapApplianceSend(boolean flag);

    boolean isFirstTapApplianceSend();

    void setFirstTapApplianceStatus(boolean flag);

    boolean isFirstTapApplianceStatus();

    void setShoppingTutorialShown(boolean flag);

    boolean isShoppingTutorialShown();
}
