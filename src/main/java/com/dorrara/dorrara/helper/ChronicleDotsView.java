package com.dorrara.dorrara.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.chronicles.ChronicleDot;
import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.chronicle.ChronicleFragment;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.ArrayList;

public class ChronicleDotsView {
    // link types for which a dot is shown
    private static ArrayList<Integer> linkTypes = new ArrayList<>();

    static {
        // Only link types 1 to 7 pass isValidLinkType, so dots with any other type are never
        // drawn.
        linkTypes.add(1);
        linkTypes.add(2);
        linkTypes.add(3);
        linkTypes.add(4);
        linkTypes.add(5);
        linkTypes.add(6);
        linkTypes.add(7);
    }

    /**
     * rootView must contain a RelativeLayout with id dotsView; inflater and container are only
     * passed through to inflate each dot.
     */
    public final void showDots(final Context context, final ChronicleEntry entry, final RelativeLayout rootView,
                               LayoutInflater inflater, ViewGroup container, final ChronicleFragment.ChronicleCallback callback,
                               final TipActionListener tipListener) {
        RelativeLayout dotsView = (RelativeLayout) rootView.findViewById(R.id.dotsView);

        // clear old stuff
        dotsView.removeAllViews();

        // The clearing above runs first, so an entry with a null or empty point list leaves the
        // container empty.
        if (entry.getExplorePointList() == null || entry.getExplorePointList().size() == 0) {
            return;
        }

        // The counter advances for every point, including ones addDot later skips for their link
        // type, so the n-th point (from 0) gets a delay of 500 * n ms: 0, 500, 1000 and so on.
        int a = 0;

        for (final ChronicleDot chronicleDot : entry.getExplorePointList()) {
            addDot(context, rootView, chronicleDot, entry.getId(), inflater, container, callback, tipListener, 500 * a++);
        }
    }

    private void addDot(final Context context, final RelativeLayout rootView, final ChronicleDot chronicleDot,
                        final int chronicleId, LayoutInflater inflater, ViewGroup container,
                        final ChronicleFragment.ChronicleCallback callback, final TipActionListener tipListener, final long delay) {
        // The chronicle id is stamped on the dot before the link type check, so even skipped dots
        // carry it.
        chronicleDot.setChronicleId(chronicleId);

        if (!isValidLinkType(chronicleDot.getLinkType())) {
            return;
        }

        // This is the same container that showDots cleared, looked up again by id.
        final RelativeLayout dotsLayout = (RelativeLayout) rootView.findViewById(R.id.dotsView);
        final View dotView = inflater.inflate(R.layout.element_chronicles_dot, container, false);
        int dotSize = context.getResources().getDimensionPixelSize(R.dimen.chronicles_dot_container);
        int navBarHeight = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.nav_bar_height);

        // Positions are measured against the top-level view of the hierarchy (getRootView), not
        // rootView itself, and give the dot's centre in pixels.
        int x = toDotX(rootView.getRootView(), chronicleDot.getX());
        int y = toDotY(rootView.getRootView(), chronicleDot.getY());
        // Subtracting half the container size turns the centre into a top-left margin, and the nav
        // bar height is also subtracted. Example: centre (680, 512), dotSize 60 and navBarHeight
        // 100 give margins (650, 382).
        x = x - dotSize / 2;
        y = y - dotSize / 2 - navBarHeight;

        Logger.d("Debug Chronicles dots", dotSize, dotSize, x, y);

        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(dotSize, dotSize);
        dotParams.setMargins(x, y, 0, 0);

        dotsLayout.addView(dotView, dotParams);

        View dotMainView = dotView.findViewById(R.id.dotMainView);
        // Each of the two views gets its own drawable from createDotBackground.
        dotMainView.setBackground(createDotBackground());

        final View dotAnimatableView = dotView.findViewById(R.id.dotAnimatableView);
        dotAnimatableView.setBackground(createDotBackground());
        // The pulse starts 2500 ms plus the stagger after posting, so the first dot pulses at 2.5
        // s and the second at 3 s.
        dotAnimatableView.postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                Animation pulse = AnimationUtils.loadAnimation(AppContext.getInstance().getContext(), R.anim.pulse_chronicles_dot);
                dotAnimatableView.startAnimation(pulse);
            }
        }, 2500 + delay);
        // A tap notifies the callback first (if there is one), then opens the tip with the dot's
        // raw grid coordinates, and finally logs the tap with the chronicle id.
        dotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onEntryChanged();
                }
                showTip(context, chronicleDot, rootView, chronicleDot.getX(), chronicleDot.getY(), tipListener);

                AnalyticsTracker.getInstance().trackChronicleTap(chronicleId);
            }
        });
    }

    // dot coordinates are given on a 768 x 1024 grid centred on the view
    private int toDotX(View background, float value) {
        // x grows to the right from the centre, scaled by width / 768. Example: left 0, right 1080
        // and value 100 give 540 + (int)(100 * 1.40625) = 680.
        return (background.getLeft() + background.getRight()) / 2 + (int) ( value * ((float)(background.getRight() - background.getLeft()) / 768));
    }

    /**
     * y is subtracted, so positive grid values move up from the centre; the scale is height /
     * 1024. Example: top 0, bottom 2048 and value 256 give 1024 - 512 = 512.
     */
    private int toDotY(View background, float value) {
        return (background.getBottom() + background.getTop()) / 2 - (int) (value * ((float)(background.getBottom() - background.getTop()) / 1024));
    }

    /**
     * Builds a transparent oval with a white stroke, its width from
     * ResourceUtils.dipResourceToPx(3), and an intrinsic size from the chronicles_dot dimension. A
     * new instance is returned on each call, so no two views share one drawable.
     */
    private Drawable createDotBackground() {
        int dotSize = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.chronicles_dot);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setShape(GradientDrawable.OVAL);
        background.setStroke(ResourceUtils.dipResourceToPx(3), Color.parseColor("#FFFFFF"));
        background.setSize(dotSize, dotSize);

        return background;
    }

    /**
     * x and y become the starting pixel offset of the tip's entry animation; the tap handler
     * passes the dot's grid values, not the computed margins. The listeners are set again on every
     * call, so they refer to the most recently tapped dot.
     */
    public void showTip(Context context, final ChronicleDot chronicleDot, RelativeLayout rootView,
                        int x, int y, final TipActionListener tipListener) {
        final View tipContainer = rootView.findViewById(R.id.tipContainer);
        tipContainer.setVisibility(View.VISIBLE);

        final View tipView = rootView.findViewById(R.id.tipView);

        ((TextView) tipContainer.findViewById(R.id.tipTitleText)).setText(chronicleDot.getTitle());
        ((TextView) tipContainer.findViewById(R.id.tipMainText)).setText(chronicleDot.getDescription());

        TextView tipButtonText = (TextView) tipContainer.findViewById(R.id.tipButtonText);
        TextView tipCloseText = (TextView) tipContainer.findViewById(R.id.closeText);

        // Tapping the close text hides the tip; so does tapping the container itself, below.
        tipCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.INVISIBLE);
            }
        });

        // The button hides the tip only when a listener is present; with a null listener the tap
        // does nothing.
        tipButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipListener != null) {
                    tipListener.onTipAction(chronicleDot.getLinkType(),
                            chronicleDot.getLinkId(),
                            chronicleDot.getExtra());
                    tipContainer.setVisibility(View.INVISIBLE);
                }
            }
        });

        tipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipContainer.setVisibility(View.INVISIBLE);
            }
        });

        // The set shares its decelerate interpolator with both children, so the scale and the move
        // ease out together over 250 ms.
        AnimationSet animation = new AnimationSet(true);
        animation.setFillEnabled(true);
        animation.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(250);
        animation.addAnimation(scaleAnimation);

        // The tip starts offset by (x, -y) and slides to its laid-out position; y is negated to
        // match the grid's upward y.
        TranslateAnimation translateAnimation = new TranslateAnimation(x, 0, -y, 0);
        translateAnimation.setDuration(250);
        animation.addAnimation(translateAnimation);

        tipView.startAnimation(animation);

        // The shade is hidden first and made visible only when its 500 ms fade-in starts.
        final View blackShade = rootView.findViewById(R.id.blackShade);
        blackShade.setVisibility(View.INVISIBLE);

        AlphaAnimation da = new AlphaAnimation(0f, 1f);
        da.setDuration(500);
        da.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                blackShade.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
        blackShade.startAnimation(da);
    }

    /**
     * Returns true only for link types in the static list, that is 1 to 7.
     */
    private boolean isValidLinkType(int linkType) {
        if (linkTypes != null && linkTypes.contains(linkType)) {

            return true;
        }

        return false;
    }

    /**
     * Receives the tapped dot's link type, link id and extra strings when the tip button is
     * pressed.
     */
    public interface TipActionListener {
        void onTipAction(int linkType, int id, String... extra);
    }
}
