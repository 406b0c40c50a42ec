package com.dorrara.dorrara.fragment.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.R;

import java.util.ArrayList;

public class SmartOvenPageFragment extends BaseOnBoardingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_welcome_smart_oven, container, false);
        bindLottieView();
        // An empty list adds no bold spans, so the description shows as plain text.
        setDescriptionWithBold(R.string.on_boarding_page_5_describe, new ArrayList<Integer>());
        return rootView;
    }
}
