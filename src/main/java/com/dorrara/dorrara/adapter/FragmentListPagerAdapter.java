package com.dorrara.dorrara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.j;
import android.support.v4.app.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves fragments in the order they were added; duplicates are kept.
 */
public class FragmentListPagerAdapter extends l {
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(j fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment a(int position) {
        // A position outside 0..getCount()-1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
