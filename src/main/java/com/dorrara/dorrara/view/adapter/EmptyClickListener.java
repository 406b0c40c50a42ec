package com.dorrara.dorrara.view.adapter;

import android.view.View;

/**
 * Click listener that does nothing.
 */

public class EmptyClickListener implements View.OnClickListener {
    /**
     * Every click is ignored.
     */
    @Override
    public void onClick(View v) {

    }
}
