/*
 * Returns the SDK's cache manager from the BasicSdk singleton, typed as the preference provider.
 */
package com.dorrara.core.manager.preferences;

import com.dorrara.core.BasicSdk;

public class PreferenceProviders {

    public static PreferenceProvider getProvider() {
        return BasicSdk.getInstance().getCacheManager();
    }
}
