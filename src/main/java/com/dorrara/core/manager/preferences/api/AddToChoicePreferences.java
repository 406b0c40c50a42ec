/*
 * Declares a read and write pair for one persisted first-show-add-to-choice flag.
 */
package com.dorrara.core.manager.preferences.api;

public interface AddToChoicePreferences {

    void setFirstShowAddToChoice(boolean flag);

    boolean isFirstShowAddToChoice();
}
