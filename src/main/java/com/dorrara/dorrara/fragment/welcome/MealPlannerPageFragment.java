package com.dorrara.dorrara.fragment.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.logger.core.Logger;
import com.dorrara.dorrara.R;

import java.util.ArrayList;
import java.util.List;

public class MealPlannerPageFragment extends BaseOnBoardingFragment {
    /**
     * The first page plays once on its first resume. This covers a visibility hint that arrived
     * before the Lottie view was bound. Later plays come from setUserVisibleHint.
     */
    boolean firstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_welcome_meal_planner, container, false);
        bindLottieView();
        // Bolds 17–33 of on_boarding_page_3_describe; these offsets must track that string in
        // every language.
        List<Integer> boldIndexs = new ArrayList<>();
        boldIndexs.add(17);
        boldIndexs.add(33);
        setDescriptionWithBold(R.string.on_boarding_page_3_describe, boldIndexs);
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
        if (firstResume) {
            firstResume = false;
            playAnimation();
        }
    }
}
