package com.dorrara.dorrara.fragment.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.logger.core.Logger;
import com.dorrara.dorrara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Groceries page. Its animation starts only through the base class's visibility handling.
 */
public class GroceriesPageFragment extends BaseOnBoardingFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_welcome_groceries, container, false);
        bindLottieView();
        // Bolds 33–51 of on_boarding_page_4_describe. These offsets must follow any change to that
        // string's text, in every translation.
        List<Integer> boldIndexs = new ArrayList<>();
        boldIndexs.add(33);
        boldIndexs.add(51);
        setDescriptionWithBold(R.string.on_boarding_page_4_describe, boldIndexs);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(getClass().getSimpleName(), "onStart() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(getClass().getSimpleName(), "onResume() called");
    }
}
