package com.dorrara.dorrara.fragment.welcome;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.logger.core.Logger;
import com.dorrara.dorrara.R;

import java.util.List;

/**
 * Base for the welcome pages. It holds the inflated root and finds the Lottie view. It plays the
 * animation when the page becomes visible in the pager and resets it when the page is hidden.
 */
public class BaseOnBoardingFragment extends Fragment {

    View rootView;
    Context context;
    LottieAnimationView lottieView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    /**
     * rootView must be set first; otherwise lottieView stays null and play and reset do nothing.
     */
    protected void bindLottieView() {
        if (rootView != null) {
            lottieView = rootView.findViewById(R.id.lottie_view);
        }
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

    /**
     * Can arrive before onCreateView, while lottieView is still null; the null checks make that
     * call a no-op.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(getClass().getSimpleName(), "setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]");
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint()) {
                Logger.log(getClass().getSimpleName(), "setUserVisibleHint: getUserVisibleHint()=true");
                playAnimation();
            } else {
                Logger.log(getClass().getSimpleName(), "setUserVisibleHint: getUserVisibleHint()=false");
                resetAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void playAnimation() {
        if (lottieView != null) {
            lottieView.playAnimation();
        }
    }

    protected void resetAnimation() {
        if (lottieView != null) {
            lottieView.pauseAnimation();
            // Returning to progress 0 makes the next play start from the beginning.
            lottieView.setProgress(0.0f);
        }
    }

    /**
     * Indices come in (start, end) pairs; [17, 33] bolds the text from 17 up to 33. A trailing odd
     * value is ignored, and null or empty leaves the text plain. Offsets past the string's length
     * make setSpan throw.
     */
    protected void setDescriptionWithBold(int res, List<Integer> boldLocalIntervalIdxes) {
        // Needs rootView already inflated. Returns quietly if the layout has no description view.
        TextView textView = rootView.findViewById(R.id.tv_on_boarding_page_describe);
        if (textView == null) {
            return;
        }
        SpannableString ss = new SpannableString(getString(res));
        if (boldLocalIntervalIdxes != null) {
            for (int i = 1; i < boldLocalIntervalIdxes.size(); i += 2) {
                ss.setSpan(new StyleSpan(Typeface.BOLD),
                        boldLocalIntervalIdxes.get(i - 1),
                        boldLocalIntervalIdxes.get(i),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(ss);
    }

}
