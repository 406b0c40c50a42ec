package com.dorrara.dorrara.fragment.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.dorrara.core.mvp.presenter.OnBoardingPresenter;
import com.dorrara.core.mvp.view.ToggleView;
import com.dorrara.core.network.api.rx.RxOnBoardingAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.HomeActivity;
import com.dorrara.dorrara.activity.MainActivity;
import com.dorrara.dorrara.activity.OnBoardingActivity;
import com.dorrara.dorrara.adapter.FragmentListPagerAdapter;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.utils.ResourceUtils;

/**
 * Description: welcomepage
 */

public class WelcomeActivityFragment extends Fragment implements ToggleView {

    Unbinder unbinder;
    @BindView(R.id.vp_welcome_container)
    ViewPager vpWelcomeContainer;
    @BindView(R.id.btn_welcome_next)
    Button btnOnBoardingNext;
    @BindView(R.id.indicator_line)
    ViewPagerIndicator indicatorLine;

    Context context;
    View rootView;
    OnBoardingPresenter presenter;

    /**
     * Defaults to true, so Next and Skip lead to onboarding until the presenter reports otherwise
     * through onToggled.
     */
    boolean onBoardingRequired = true;
    /**
     * The page-change listener keeps this in step with the pager. The auto-scroll runnable also
     * advances it itself.
     */
    int currentPage = 0;

    private Handler handler = new Handler();
    /**
     * Advances one page per autoScrollDelay and stops rescheduling once the page after the new one
     * would not exist. With three pages it moves 0→1 at 3 s, then 1→2 at 6 s, and then stops.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoScrollEnabled) {
                vpWelcomeContainer.setCurrentItem(++currentPage, true);
                if (currentPage + 1 < pagerAdapter.getCount()) {
                    handler.postDelayed(this, autoScrollDelay);
                }
            }
        }
    };
    private boolean autoScrollEnabled = true;
    long autoScrollDelay = 3000;

    /**
     * Removing before posting keeps at most one pending run, so repeated onStart calls never stack
     * timers.
     */
    private void startAutoScroll() {
        autoScrollEnabled = true;
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    /**
     * Also called on the first touch, so a manual swipe ends auto-scroll until the next onStart.
     */
    public void stopAutoScroll() {
        autoScrollEnabled = false;
        handler.removeCallbacks(autoScrollRunnable);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        this.unbinder = ButterKnife.bind(this, this.rootView);
        setupViewPager();
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAutoScroll();
    }

    /**
     * Reports the page showing when the view is torn down. Page 0 and any other index send an
     * empty page name.
     */
    public void onDestroyView() {
        String trackingPageName = "";
        switch (currentPage) {
            case 0:
                break;
            case 1:
                trackingPageName = "meal_plan";
                break;
            case 2:
                trackingPageName = "grocery";
                break;
            case 3:
                trackingPageName = "cook_assist";
                break;
            default:
                break;
        }
        AnalyticsTracker.getInstance().trackScreen(getPageTrackingName(), trackingPageName);
        this.unbinder.unbind();
        super.onDestroyView();
    }

    FragmentListPagerAdapter pagerAdapter;

    @OnClick({R.id.btn_welcome_next})
    public void onViewClicked() {
        onNextClicked();
    }

    @OnClick({R.id.tv_welcome_skip})
    public void onSkipClicked() {
        // Reports the index being skipped from before navigating away.
        AnalyticsTracker.getInstance().trackSkipWelcome(currentPage++);
        onNextClicked();
    }

    private void setupViewPager() {
        // Stores false for the onboarding flag as soon as the welcome pages are built, whichever
        // button is tapped later.
        PreferencesManager.setOnBoarding(getContext(), false);
        // The order pages are added here fixes the indices used by currentPage and the tracking
        // names.
        pagerAdapter = new FragmentListPagerAdapter(getActivity().getSupportFragmentManager());
        pagerAdapter.addFragment(new MealPlannerPageFragment());
        pagerAdapter.addFragment(new GroceriesPageFragment());
        pagerAdapter.addFragment(new SmartOvenPageFragment());

        vpWelcomeContainer.setAdapter(pagerAdapter);
        vpWelcomeContainer.setPageTransformer(true, new ParallaxPageTransformer(1, 3));
        indicatorLine.setViewPager(vpWelcomeContainer);
        vpWelcomeContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
            }
        });

        vpWelcomeContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                }
                // Returning false leaves the touch to the pager, so swiping still works after
                // auto-scroll stops.
                return false;
            }
        });

        loadOnBoardingConfig();
    }

    private void loadOnBoardingConfig() {
        // Created once and reused if the view is recreated.
        if (presenter == null) {
            presenter = new OnBoardingPresenter(ServiceFactory.createService(RxOnBoardingAPI.class), this);
        }
        // The outcome comes back through onToggled; until then onBoardingRequired keeps its
        // default.
        presenter.checkOnBoarding();
    }

    private void onNextClicked() {
        if (onBoardingRequired) {
            goToOnBoarding();
        } else {
            goToMain();
        }
    }

    private void goToOnBoarding() {
        Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
        startActivity(intent);
        // Finishing the host activity keeps the welcome screens out of the back stack.
        getActivity().finish();
    }

    private void goToMain() {
        Intent intent;
        intent = new Intent(getActivity(), MainActivity.class);
        // The resource flag switches the destination from MainActivity to HomeActivity.
        if (ResourceUtils.getBoolean(R.bool.show_new_home)) {
            intent = new Intent(getActivity(), HomeActivity.class);
        }
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onToggled(boolean onBoardingRequired) {
        this.onBoardingRequired = onBoardingRequired;
    }

    @Override
    public void resetToggle() {
    }

    private String getPageTrackingName() {
        return "welcome_pages";
    }

    /**
     * Shifts each text view by position × width × a factor that grows per view. With (1, 3), a
     * 1080 px page at position 0.5 moves the title 540 px and the description 1620 px.
     */
    class ParallaxPageTransformer implements ViewPager.PageTransformer {

        float startFactor;
        float stepFactor;

        public ParallaxPageTransformer(float startFactor, float stepFactor) {
            this.startFactor = startFactor;
            this.stepFactor = stepFactor;
        }

        @Override
        public void transformPage(View page, float position) {

            float translateX = page.getWidth() * startFactor;
            int[] resIdArray = {R.id.tv_on_boarding_page_title, R.id.tv_on_boarding_page_describe};
            for (int resId : resIdArray) {
                View chileView = page.findViewById(resId);
                if (chileView != null) {
                    chileView.setTranslationX(position * translateX);
                }
                // The factor grows even when a view is missing, so the description's offset never
                // depends on the title being present.
                translateX *= stepFactor;
            }

        }
    }
}
