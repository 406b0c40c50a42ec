/*
 * Implements all three ViewPager page-change callbacks as no-ops, so a subclass overrides only the
 * callbacks it needs.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v4.view.ViewPager;

/**
 * Description : ViewPager Change listener
 */

public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
