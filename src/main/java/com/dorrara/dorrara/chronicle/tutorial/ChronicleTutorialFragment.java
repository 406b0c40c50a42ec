/*
 * Shows one stored chronicle entry behind a tutorial tip. The fragment reads an index from its
 * arguments and maps it to a storage position. It loads the cover image, then posts a step that
 * adds the title header and an animated tip overlay. The tip's skip link posts an UpdateTutorial
 * of type 2 once the user confirms, while the fragment listens on the default EventBus for type 1
 * to remove the overlay. Registration starts in onCreateView and ends in onDestroy.
 */
package com.dorrara.dorrara.chronicle.tutorial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.event.UpdateTutorial;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.chronicle.ChronicleStorage;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.TutorialChroniclesTipBinding;
import com.dorrara.dorrara.helper.ChronicleHelper;
import com.dorrara.dorrara.recipe.ChildFragmentManagerResetFragment;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.adapter.DialogHelper;
import com.dorrara.dorrara.view.adapter.EmptyClickListener;
import com.dorrara.dorrara.view.adapter.SimpleAnimationListener;
import com.dorrara.dorrara.view.fonts.TypefaceText;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChronicleTutorialFragment extends ChildFragmentManagerResetFragment {

    /**
     * The inflated chronicle layout; the cover, title host and tutorial host are all looked up in
     * it, so it must be set before bindChronicle runs.
     */
    private RelativeLayout rootView;
    /**
     * Kept with inflater from onCreateView so the posted runnable can inflate the title and tip
     * views later.
     */
    private ViewGroup container;
    private LayoutInflater inflater;
    private ChronicleHelper imageHelper;
    private ImageView coverImage;
    /**
     * Entry chosen by bindChronicle; it stays null if storage returns nothing for the computed
     * position.
     */
    private ChronicleEntry chronicleEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageHelper = new ChronicleHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because onCreateView can run again on the same instance while the first
        // registration is still active, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = (RelativeLayout) inflater.inflate(R.layout.element_tutorial_chronicles, container, false);
        this.inflater = inflater;
        this.container = container;
        imageHelper = new ChronicleHelper();
        bindChronicle();
        return rootView;
    }

    public void bindChronicle() {
        // A missing key reads as 0. With 5 stored entries, index 0 maps to position 4 and index 4
        // to position 0.
        final int chronicleIndex = getArguments().getInt("chroniclesIndex");
        // entries are shown in reverse order of storage
        final int position = ChronicleStorage.INSTANCE.getSize() - chronicleIndex - 1;
        chronicleEntry = ChronicleStorage.INSTANCE.getChronicleEntry(position);

        // A null entry or an id of 0 ends binding here, leaving the layout with no cover, title or
        // tutorial overlay.
        if (chronicleEntry == null || chronicleEntry.id == 0) {
            return;
        }

        coverImage = (ImageView) rootView.findViewById(R.id.chroniclesImage);
        imageHelper.loadImage(coverImage, chronicleEntry.getCoverPicUrl());

        // Runs on the view's message queue after the current pass; the activity check drops the
        // work if the fragment has been detached by then.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (ChronicleTutorialFragment.this.getActivity() == null) {
                    return;
                }
                addTitleView(chronicleEntry, inflater, container);
                showTutorial(inflater, container);
            }
        });
    }

    /**
     * Clears the portrait host before adding a fresh title view, so repeated calls do not stack
     * headers.
     */
    public void addTitleView(ChronicleEntry chronicleEntry, LayoutInflater inflater, ViewGroup container) {
        RelativeLayout userPortraitView = (RelativeLayout) rootView.findViewById(R.id.userPortraitView);
        userPortraitView.removeAllViews();
        View titleView = inflater.inflate(R.layout.element_chronicles_title, container, false);
        ((TypefaceText) titleView.findViewById(R.id.recipeName)).setText(chronicleEntry.title);

        ImageView authorProfileView = (ImageView) titleView.findViewById(R.id.authorProfile);
        String fileUrl = chronicleEntry.getProfilePicUrl();
        ImageLoader.getInstance().displayProfile(fileUrl, authorProfileView);

        ((TextView) titleView.findViewById(R.id.authorName)).setText(chronicleEntry.getOwnerName());

        // The type label is filled only for a non-empty article title, upper-cased with the device
        // locale; otherwise it keeps its layout state.
        if (!TextUtils.isEmpty(chronicleEntry.getArticleTitle())) {
            UiUtils.setTextOrHide((TextView) titleView.findViewById(R.id.typeContainer)
                    .findViewById(R.id.type), chronicleEntry.getArticleTitle().toUpperCase(Locale.getDefault()));
        }

        userPortraitView.addView(titleView);
    }

    /**
     * Builds the tip from its binding, fills the text, wires skip and shade, starts the pop-in
     * animation and then attaches the tip to the tutorial host.
     */
    private void showTutorial(LayoutInflater inflater, ViewGroup container) {
        RelativeLayout tutorialView = (RelativeLayout) rootView.findViewById(R.id.tutorialView);
        TutorialChroniclesTipBinding tutorialChroniclesTipBinding =
                TutorialChroniclesTipBinding.inflate(LayoutInflater.from(getActivity()));

        // This local shadows the field: from here on rootView means the tip's root, not the
        // fragment layout.
        View rootView = tutorialChroniclesTipBinding.getRoot();
        final View animatedView = rootView.findViewById(R.id.tipView);
        String description = CommonUtils.formatWithAppName(rootView.getContext(), R.string.tutorial_description);
        UiUtils.setTextOrHide((TextView) rootView.findViewById(R.id.tutorialText), description);
        ((TextView) rootView.findViewById(R.id.skipText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onConfirm posts the type 2 event, and this fragment's own subscriber
                // ignores that type.
                DialogHelper.showSkipTutorialDialog(getActivity(), new DialogHelper.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        // Skip tutorial
                        EventBus.getDefault().post(new UpdateTutorial(2));
                    }
                });
            }
        });
        // A listener makes the shade clickable, so taps on it are consumed and do not reach the
        // chronicle content underneath.
        rootView.findViewById(R.id.blackShade).setOnClickListener(new EmptyClickListener());

        animateIn(animatedView);

        tutorialView.addView(rootView);
    }

    /**
     * Visibility is switched on when the animation starts, so the tip view can start hidden in its
     * layout.
     */
    private void animateIn(final View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_filter_show);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Removes only the tip overlay; the cover and title stay in place.
     */
    public void clearTutorial() {
        RelativeLayout tutorialView = (RelativeLayout) rootView.findViewById(R.id.tutorialView);
        tutorialView.removeAllViews();
    }

    /**
     * Delivered on the main thread so the overlay's views can be touched; only type 1 clears it,
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateTutorial updateTutorial) {
        if (updateTutorial == null) {
            return;
        }
        if (updateTutorial.getType() == 1) {
            clearTutorial();
        }
    }

    /**
     * Becoming visible calls onResume only if the fragment is already resumed; becoming hidden
     * always calls onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Checked first so a fragment whose view was never created is not unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The bundle should carry the int "chroniclesIndex" that bindChronicle reads.
     */
    public static ChronicleTutorialFragment newInstance(Bundle args) {
        ChronicleTutorialFragment fragment = new ChronicleTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
