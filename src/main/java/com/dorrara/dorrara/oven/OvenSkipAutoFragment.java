/*
 * Oven screen that only inflates its layout and binds it with ButterKnife; newInstance hands it
 * the ApplianceListener it reports to, and index keeps the base class default of 0.
 */
package com.dorrara.dorrara.oven;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorrara.dorrara.R;

public class OvenSkipAutoFragment extends BaseOvenFragment {

    public static OvenSkipAutoFragment newInstance(ApplianceListener listener) {
        OvenSkipAutoFragment fragment = new OvenSkipAutoFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment host; true would add the view to
        // container a second time.
        View convertView = inflater.inflate(R.layout.fragment_oven_skip_auto, container, false);
        ButterKnife.bind(this, convertView);

        return convertView;
    }
}
