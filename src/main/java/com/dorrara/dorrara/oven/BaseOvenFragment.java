package com.dorrara.dorrara.oven;

import android.support.v4.app.Fragment;

/**
 * Base for oven screens: subclasses read index and report back through listener.
 */
public class BaseOvenFragment extends Fragment {

    protected int index = 0;

    protected ApplianceListener listener;

    /**
     * Set only through this call; a fragment the system recreates starts with a null listener.
     */
    public void setListener(ApplianceListener listener) {
        this.listener = listener;
    }
}
