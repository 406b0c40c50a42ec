/*
 * Shows the top summary of a previewed recipe: name, star rating, a video icon, cooking time and,
 * when it applies, a plus badge. After the base onCreateView, a missing recipe hides the view;
 * otherwise bindLayout sizes the root to the screen and bindRecipe fills the views from recipe.
 * Tapping the video icon opens the recipe's video URL.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.databinding.PreviewOverviewBinding;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OverviewFragment extends PreviewBaseFragment {

    @BindView(R.id.tv_preview_minute)
    TextView tvMinute;
    @BindView(R.id.tv_preview_recipe_name)
    TextView tvRecipeName;
    @BindView(R.id.iv_preview_video)
    ImageView ivVideo;
    @BindView(R.id.tv_preview_plus)
    TextView tvPlus;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return PreviewOverviewBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }
        bindLayout();
        bindRecipe();
        return rootView;
    }

    private void bindLayout() {
        // The root gets the full screen width and the screen height less both navigation bars and
        // 40 dip; for example a 1920 px screen with 150 px bars and 120 px for the 40 dip gives
        // 1500 px.
        int w = ResourceUtils.getResources3().getDisplayMetrics().widthPixels;
        int h = ResourceUtils.getResources3().getDisplayMetrics().heightPixels
                - ResourceUtils.getResources3().getDimensionPixelSize(R.dimen.nav_top_bar_height)
                - ResourceUtils.getResources3().getDimensionPixelSize(R.dimen.nav_bottom_bar_height)
                - ResourceUtils.dipResourceToPx(40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        rootView.setLayoutParams(params);
        rootView.invalidate();
    }

    private void bindRecipe() {
        UiUtils.setTextOrHide(tvRecipeName, recipe.getRecipeName());
        setRating(recipe.getRating());
        UiUtils.setVisibilityState(ivVideo, recipe.hasVideo(), true);


        String hour = ResourceUtils.getString2(R.string.hour);
        String minute = ResourceUtils.getString2(R.string.minute);
        UiUtils.setTextOrHide(tvMinute, recipe.getTimeText(hour, minute));
        // The badge is only made visible here, never hidden, and only for recipes that are not
        // free while the show_plus resource is true; hasSteps picks between the two labels.
        if (recipe.notFreeRecipe() && ResourceUtils.getBoolean2(R.bool.show_plus)) {
            tvPlus.setVisibility(View.VISIBLE);

            if (recipe.hasSteps()) {
                tvPlus.setText("MY PLUS");
            } else {
                tvPlus.setText("PLUS");
            }
        }
    }

    private void setRating(float rating) {
        // Stars are only made visible here; any star not reached keeps its layout visibility.
        List<View> viewList = new ArrayList<>();
        viewList.add(rootView.findViewById(R.id.star1));
        viewList.add(rootView.findViewById(R.id.star2));
        viewList.add(rootView.findViewById(R.id.star3));
        viewList.add(rootView.findViewById(R.id.star4));
        viewList.add(rootView.findViewById(R.id.star5));
        // The rating is clamped to 1..5, so at least one star shows and index num never passes the
        // fifth star: at 5, num is 5 and the remainder is 0.
        if (rating <= 1) {
            rating = 1;
        }
        if (rating >= 5) {
            rating = 5;
        }
        // Example: 3.6 gives num 3, stars 1 to 3 shown, and the remainder 0.6 shows star 4; 3.4
        // shows three stars.
        int num = (int) rating;
        for (int i = 0; i < num; i++) {
            viewList.get(i).setVisibility(View.VISIBLE);
        }
        // a remainder of at least half a star shows one more star
        if (rating - num >= 0.5f) {
            viewList.get(num).setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onVideoIconClick() {
        // The activity is passed through a weak reference, together with the source name, the
        // website target and the video URL.
        ActivityJumpManager.getInstance()
                .navigate(new WeakReference<Context>(getActivity()),
                        "PreviewActivity", "website", recipe.getVideoUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean shouldNotifyLoaded() {
        // True here, unlike the suggestions fragment, which reports loading itself.
        return true;
    }

    public static OverviewFragment newInstance(Bundle bundle) {
        OverviewFragment fragment = new OverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
