package com.dorrara.dorrara.oven;

import android.support.v4.app.Fragment;

/**
 * Base for oven screens: subclasses read index and report back through applianceListener.
 */
public class BaseOvenFragment extends Fragment {

    protected int index = 0;

    protected ApplianceListener applianceListener;

    /**
     * Set only through this call; a fragment the system recreates starts with a null listener.
     */
    public void setListener(ApplianceListener listener) {
        applianceListener = listener;
    }
}
