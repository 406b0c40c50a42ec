package com.dorrara.dorrara.fragment.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.dorrara.dorrara.R;

/**
 * Binds the pager, the Next button, the indicator and the click handlers for Next and Skip.
 */
public class WelcomeActivityFragment_ViewBinding implements Unbinder {
    private WelcomeActivityFragment target;

    private View btnWelcomeNextView;
    private View tvWelcomeSkipView;

    public WelcomeActivityFragment_ViewBinding(final WelcomeActivityFragment target, View source) {
        this.target = target;

        View view;
        target.vpWelcomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_welcome_container, "field 'vpWelcomeContainer'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_welcome_next, "field 'btnOnBoardingNext' and method 'onViewClicked'");
        target.btnOnBoardingNext = Utils.castView(view, R.id.btn_welcome_next, "field 'btnOnBoardingNext'", Button.class);
        btnWelcomeNextView = view;
        // Debounced so a quick double tap starts only one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.indicatorLine = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'indicatorLine'", ViewPagerIndicator.class);
        // The skip view is bound only for its click and has no field in the fragment, so unbind
        // clears just its listener.
        view = Utils.findRequiredView(source, R.id.tv_welcome_skip, "method 'onSkipClicked'");
        tvWelcomeSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivityFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpWelcomeContainer = null;
        target.btnOnBoardingNext = null;
        target.indicatorLine = null;

        // Removing the listeners drops the anonymous handlers' references to the fragment.
        btnWelcomeNextView.setOnClickListener(null);
        btnWelcomeNextView = null;
        tvWelcomeSkipView.setOnClickListener(null);
        tvWelcomeSkipView = null;
    }
}
