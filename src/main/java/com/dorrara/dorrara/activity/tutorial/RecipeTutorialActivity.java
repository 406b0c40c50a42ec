/*
 * Runs a guided recipe tutorial over a step pager. The recipe is read from RecipeStorage by the id
 * in the launching Intent, a ViewPager shows its steps, and a strip receives a timer view for each
 * timed step plus action tiles for the current step's videos. The complete button either starts
 * the pending step timer or moves to the next step, and a progress bar grows with the step index.
 * Coach overlays are swapped one at a time in tutorialContainer; reaching the end or confirming
 * certain overlays posts UpdateTutorial(1), while confirming the skip dialog posts
 * UpdateTutorial(2).
 */
package com.dorrara.dorrara.activity.tutorial;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.logger.core.Logger;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.Step;
import com.dorrara.core.bean.recipe.Video;
import com.dorrara.core.event.UpdateTutorial;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.databinding.TutorialBuiltTimerBaseBinding;
import com.dorrara.dorrara.databinding.TutorialHandFreeBinding;
import com.dorrara.dorrara.databinding.TutorialLeaveBinding;
import com.dorrara.dorrara.databinding.TutorialStartTimersBinding;
import com.dorrara.dorrara.databinding.TutorialVideosBinding;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.recipe.steppage.StepFragmentPagerAdapter;
import com.dorrara.dorrara.recipe.steppage.StepPageFragment;
import com.dorrara.dorrara.recipe.preview.IngredientsFragment;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.TimerDrawable;
import com.dorrara.dorrara.view.TouchFeedbackListener;
import com.dorrara.dorrara.view.adapter.DialogHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecipeTutorialActivity extends BaseActivity implements StepPageFragment.StepListener {
    private ViewPager viewPager;
    private LinearLayout timerArea;
    private View progressBar;
    /**
     * Stays 0 when the Intent has no extras, because readExtras returns before assigning it.
     */
    private int recipeId;
    protected int ingredientCount;
    private Recipe recipe;
    private MediaPlayer alarmPlayer;
    private MediaPlayer startPlayer;
    private MediaPlayer nextPlayer;
    private StepFragmentPagerAdapter pagerAdapter;
    private List<View> videoViews;
    /**
     * Holds one timer per timed step, keyed by step index; showStepContent checks the key so a
     * step shown again gets no second timer, and onDestroy stops every entry.
     */
    private SparseArray<TimerDrawable> timers;
    /**
     * The most recently created timer that has not been started yet; startStepTimer locks it and
     * clears this field, so a second call does nothing.
     */
    private TimerDrawable activeTimer;
    private View pauseMenu;
    private RelativeLayout tutorialContainer;
    private View tutorialView;
    private ArrayList<Step> steps;
    private int stepIndex;
    /**
     * Holds the Intent value, the marker "no_sering_size" when that extra is absent, or null when
     * there are no extras at all; setupContent replaces only the marker.
     */
    private String servingSize;
    /**
     * Step pages registered through StepListener; the list stays null until setupContent runs, so
     * register depends on the recipe having loaded.
     */
    private ArrayList<StepPageFragment> listeners;

    /**
     * True when the step at stepIndex has a positive duration; updateCompleteButton sets it and
     * completeStep clears it, so the next complete click advances instead.
     */
    protected boolean hasStepTimer;

    /**
     * Set by fadeInTutorial and never reset in this class, so once the fade has run, advanceStep
     * skips further fades and the pause menu consumes all its touches.
     */
    boolean isAnimating = false;

    protected ImageButton completeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_tutorial_recipe);

        tutorialContainer = (RelativeLayout) findViewById(R.id.recipeTutorialView);
        pauseMenu = findViewById(R.id.pauseMenuContainer);
        tutorialView = findViewById(R.id.tutorialView);
        timers = new SparseArray<>();
        videoViews = new ArrayList<>();
        steps = new ArrayList<>();
        timerArea = (LinearLayout) findViewById(R.id.stepTimerArea);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The alarm loops until finish pauses and rewinds it, while the start and next sounds play
        // once for each start() call.
        alarmPlayer = MediaPlayer.create(this, R.raw.step_timer_alarm);
        alarmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        alarmPlayer.setLooping(true);
        startPlayer = MediaPlayer.create(this, R.raw.step_timer_start);
        startPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        nextPlayer = MediaPlayer.create(this, R.raw.step_next);
        nextPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        progressBar = findViewById(R.id.recipeStepProgress);

        // Extras have to be read before loadRecipe, which uses the recipeId field they set.
        readExtras(getIntent());
        loadRecipe(recipeId);

        completeButton = (ImageButton) findViewById(R.id.completeButton);
        completeButton.setOnTouchListener(new TouchFeedbackListener());
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClicked(false);
            }
        });
        // Runs after loadRecipe so the icon reflects step 0's duration; when no recipe loaded, it
        // falls back to the done icon.
        updateCompleteButton();
    }

    private void readExtras(Intent intent) {
        Bundle arguments = intent.getExtras();
        if (arguments == null) {
            return;
        }

        // Bundle.getInt returns 0 for an absent key, so a missing "data" extra gives an ingredient
        // count of 0.
        recipeId = arguments.getInt("recipeID");
        ingredientCount = arguments.getInt("data");
        servingSize = arguments.containsKey("servingSize") ? arguments.getString("servingSize") : "no_sering_size";
        clearWindowFlag();
    }

    private void loadRecipe(final int recipeId) {
        fetchRecipe(this.recipeId);
        this.recipeId = recipeId;
        this.recipe = RecipeStorage.getInstance().getRecipe(this.recipeId);
        // When no recipe is found, the method stops before setupContent and leaves pagerAdapter
        // and listeners null, so advanceStep returns at once and no steps are shown.
        if (recipe == null) {
            ToastUtils.showToastRes(R.string.crash_message);
            String msg = "[uid:" + LoginHelper.getCurrentUserId() + "][recipe_load_failed][RecipeTutorialActivity.class][attachToRecipe()] + recipe Id: " + this.recipeId;
            ApiService.getInstance().sendLog(msg, "WARING");
            return;
        }
        steps = recipe.getSteps();
        setupContent();
    }

    private void setupContent() {
        // Resets the strip and per-recipe state so the first step starts with no timers and a
        // 1-pixel progress bar.
        timerArea.removeAllViews();
        setProgressWidth(1);
        timers = new SparseArray<>();
        stepIndex = 0;
        listeners = new ArrayList<>();
        // Keeps one step page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        // A missing serving size falls back to the recipe's own servings
        if ("no_sering_size".equalsIgnoreCase(servingSize)) {
            // Example: a recipe with 4 servings turns the marker into the string "4"; a null
            // servingSize is left unchanged because equalsIgnoreCase(null) is false.
            servingSize = recipe.getServings() + "";
        }
        pagerAdapter = new StepFragmentPagerAdapter(getSupportFragmentManager(), recipeId, servingSize);
        viewPager.setAdapter(pagerAdapter);
        // While the fade flag is set, every touch on the pause menu is consumed, so its buttons
        // cannot react.
        pauseMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isAnimating) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        UiUtils.setTextOrHide((TextView) findViewById(R.id.tv_ingredient_title), CommonUtils.formatCountRes(ingredientCount, R.string.ingredient, R.string.ingredients));
        Bundle arguments = new Bundle();
        arguments.putInt("recipeID", recipeId);
        arguments.putBoolean("recipe", true);

        // The ingredient list receives the same recipe id in its own arguments, together with
        // "recipe" set to true.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ingredientList, IngredientsFragment.newInstance(arguments))
                .commit();

        // The voice button keeps its space in the layout but is hidden and does nothing during the
        // tutorial.
        View voiceButton = pauseMenu.findViewById(R.id.btn_recipe_voice);
        voiceButton.setOnClickListener(null);
        voiceButton.setVisibility(View.INVISIBLE);
        // Shows step 0's timer and videos before the welcome overlay is laid on top of them.
        showStepContent();
        showWelcomeOverlay();
    }

    private void fetchRecipe(int id) {
        recipe = RecipeStorage.getInstance().getRecipe(id);
    }

    /**
     * Returns null for a recipe with no steps; otherwise stepIndex must be a valid index into the
     * step list.
     */
    private Step getCurrentStep() {
        if (recipe.getSteps().size() == 0)
            return null;
        return recipe.getSteps().get(stepIndex);
    }


    @Override
    public void onBackPressed() {
        // Back does not leave directly; it shows the leave overlay, whose confirm button opens the
        // skip dialog.
        showConfirmOverlay();
    }

    @Override
    protected void applyOrientation() {

    }

    /**
     * The position argument is ignored: the timer started is always the pending activeTimer, and
     * the start-timers overlay follows.
     */
    public void onTimerFinished(int position) {
        startStepTimer();
        showTimerOverlay();
    }

    /**
     * Moves to the step after previousPosition; passing the last index finishes the tutorial with
     * UpdateTutorial(1) and clamps stepIndex to the last page.
     */
    public void advanceStep(int previousPosition) {
        if (pagerAdapter == null) {
            return;
        }
        // Removes any coach overlay before the step changes.
        tutorialContainer.removeAllViews();
        if (!isAnimating) {
            fadeInTutorial();
        }
        // Example: with 3 pages, previousPosition 1 moves to page 2, while previousPosition 2
        // gives 3, which is not below the count, so the else branch finishes.
        stepIndex = previousPosition + 1;
        int count = pagerAdapter.getCount();
        if (stepIndex < count) {
            viewPager.setCurrentItem(stepIndex, true);
            updateCompleteButton();
            showStepContent();
        } else {
            stepIndex = count - 1;

            updateCompleteButton();
            postTutorialUpdate();
            finish();
        }
        // Runs on both branches, so after finishing the bar shows (count - 1) / count of the
        // screen width.
        updateProgress();
    }

    private void updateProgress() {
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        int count = pagerAdapter.getCount();
        // Guards the division below against an empty pager.
        if (count == 0)
            return;
        // Example: stepIndex 2 of 5 pages on a 1080-pixel-wide screen gives 0.4 * 1080 = 432
        // pixels; the bar never reaches full width because stepIndex stays below count.
        float percent = (float) stepIndex / count;
        setProgressWidth((int) (percent * screenWidth));

    }

    private void setProgressWidth(int width) {
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = width;
        progressBar.setLayoutParams(params);
        progressBar.postInvalidate();
    }

    @Override
    public void finish() {
        // The alarm loops, so it is paused and rewound on every exit that goes through finish.
        alarmPlayer.pause();
        alarmPlayer.seekTo(0);
        super.finish();
    }

    private void postTutorialUpdate() {
        EventBus.getDefault().post(new UpdateTutorial(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Each timer is stopped before the three sound players are released.
        if (timers.size() > 0) {
            for (int i = 0; i < timers.size(); i++) {
                timers.valueAt(i).stop();
            }
        }
        alarmPlayer.release();
        startPlayer.release();
        nextPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onTipClick(String tip) {

    }

    @Override
    public void register(StepPageFragment stepPageFragment) {
        // Requires the listeners list to exist, which setupContent creates once a recipe has
        // loaded.
        listeners.add(stepPageFragment);
    }

    @Override
    public void unregister(StepPageFragment stepPageFragment) {
        if (listeners != null) {
            listeners.remove(stepPageFragment);
        }
    }

    @Override
    public void onTextClick() {
        // Lets every registered step page restyle its text whenever any one of them reports a text
        // tap.
        for (StepPageFragment listener : listeners) {
            listener.updateTextStyle();
        }
    }

    private void showStepContent() {
        Step step = getCurrentStep();

        if (step == null) {
            return;
        }

        float stepDuration = step.getDuration();

        // A timer view is added only for a step with a positive duration and only once per step
        // index; for a step that already has a timer, the method returns before touching its
        // videos.
        if (stepDuration > 0) {
            if (timers.get(stepIndex) != null) {
                return;
            }
            View timerView = getLayoutInflater().inflate(R.layout.element_step_timer, null);
            // The float duration is truncated to whole seconds before conversion, so 90.7 becomes
            // 90 s, or 90000 ms; taps on the timer are ignored.
            TimerDrawable timerDrawable = new TimerDrawable(timerView, TimeUtils.secondsToMillis((long) stepDuration), new TimerDrawable.TapListener() {
                @Override
                public void onTap() {
                }
            });
            // The timer view stays in the strip after the step changes; only setupContent clears
            // it.
            timers.put(stepIndex, timerDrawable);
            timerArea.addView(timerView);
            activeTimer = timerDrawable;
        }

        // Video tiles belong only to the current step, so the previous step's tiles are removed
        // first.
        for (View videoView : videoViews) {
            timerArea.removeView(videoView);
        }

        videoViews.clear();
        // Reads from steps, which loadRecipe took from the same recipe that getCurrentStep uses.
        List<Video> videos = steps.get(stepIndex).getVideos();
        if (videos == null || videos.size() == 0) {
            Logger.log("");
            return;
        }

        for (Video video : videos) {
            // Caps the strip: a tile is added only while the strip has at most 6 children, so it
            // ends with at most 7. For example, with 5 timer views already present, two tiles fit
            // and any later videos are skipped.
            if (timerArea.getChildCount() > 6) {
                continue;
            }

            View videoView = getLayoutInflater().inflate(R.layout.element_action_video, null);
            TextView actionText = (TextView) videoView.findViewById(R.id.actionText);
            actionText.setText(video.getAction());
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            videoView.setOnTouchListener(new TouchFeedbackListener());
            timerArea.addView(videoView);
            videoViews.add(videoView);
        }

    }

    /**
     * Only the timer created by the latest showStepContent can be started, and only once, because
     * activeTimer is cleared here.
     */
    private void startStepTimer() {
        if (activeTimer == null) {
            return;
        }
        startPlayer.start();
        activeTimer.lock();
        activeTimer = null;
    }

    @Override
    public void onPhotoClick() {
        // Only a photo tap on the second step (index 1) switches to the hands-free overlay and
        // reveals the pause menu.
        if (stepIndex == 1) {
            tutorialContainer.removeAllViews();
            tutorialView.setVisibility(View.GONE);
            showStepOverlay();
            pauseMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the serving size and ingredient count under the keys that readExtras reads.
     */
    public static Intent newIntentWithServing(Context context, int recipeId, String servingSize, int ingredientCount) {
        Intent intent = newIntent(context, recipeId);
        intent.putExtra("servingSize", servingSize);
        intent.putExtra("data", ingredientCount);
        return intent;
    }

    public static Intent newIntent(Context context, int recipeId) {
        Intent intent = new Intent(context, RecipeTutorialActivity.class);
        intent.putExtra("recipeID", recipeId);
        return intent;
    }

    /**
     * Each overlay method first empties tutorialContainer, so only one coach overlay is shown at a
     * time.
     */
    private void showWelcomeOverlay() {
        tutorialContainer.removeAllViews();
        TutorialBuiltTimerBaseBinding binding = TutorialBuiltTimerBaseBinding.inflate(LayoutInflater.from(this), tutorialContainer, false);
        View view = binding.getRoot();

        TextView skipText = (TextView) view.findViewById(R.id.skipText);

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        tutorialContainer.addView(view);
    }

    private void showTimerOverlay() {
        tutorialContainer.removeAllViews();
        TutorialStartTimersBinding binding = TutorialStartTimersBinding.inflate(LayoutInflater.from(this), tutorialContainer, false);
        View view = binding.getRoot();

        TextView skipText = (TextView) view.findViewById(R.id.skipText);
        TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // The timer overlay leads to the add-video overlay, whose confirm button ends the
        // tutorial.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddVideoOverlay();
            }
        });

        // The empty listener makes the shade consume clicks, so the views beneath it do not
        // receive them.
        view.findViewById(R.id.blackShade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        tutorialContainer.addView(view);
    }

    private void showAddVideoOverlay() {
        tutorialContainer.removeAllViews();
        TutorialVideosBinding binding = TutorialVideosBinding.inflate(LayoutInflater.from(this), tutorialContainer, false);
        View view = binding.getRoot();

        TextView skipText = (TextView) view.findViewById(R.id.skipText);
        TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RecipeTutorialActivity", "onClick: addVideo");
                // Confirming here counts as completing the tutorial, so UpdateTutorial(1) is
                // posted before the screen closes.
                postTutorialUpdate();
                finish();
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        tutorialContainer.addView(view);
    }

    private void showConfirmOverlay() {
        tutorialContainer.removeAllViews();
        TutorialLeaveBinding binding = TutorialLeaveBinding.inflate(LayoutInflater.from(this), tutorialContainer, false);
        View view = binding.getRoot();

        TextView confirmButton = (TextView) view.findViewById(R.id.confirmButton);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        tutorialContainer.addView(view);
    }

    private void showStepOverlay() {
        tutorialContainer.removeAllViews();
        TutorialHandFreeBinding binding = TutorialHandFreeBinding.inflate(LayoutInflater.from(this), tutorialContainer, false);
        View view = binding.getRoot();

        TextView confirmButtonView = (TextView) view.findViewById(R.id.confirmButton);
        TextView skipText = (TextView) view.findViewById(R.id.skipText);

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        confirmButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postTutorialUpdate();
                finish();
            }
        });

        view.findViewById(R.id.blackShade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The complete button is hidden because this overlay's confirm button ends the tutorial.
        completeButton.setVisibility(View.GONE);
        tutorialContainer.addView(view);
    }

    private void showExitDialog() {
        // Only a confirmed skip posts UpdateTutorial(2) and closes the screen.
        DialogHelper.showSkipTutorialDialog(this, new DialogHelper.ActionCallback() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new UpdateTutorial(2));
                finish();
            }
        });
    }

    /**
     * Shows tutorialView when the fade starts and wires its skip text to the exit dialog;
     * isAnimating stays true afterwards.
     */
    private void fadeInTutorial() {
        isAnimating = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_recipe_tutorial);

        tutorialView.findViewById(R.id.skipText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        tutorialView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tutorialView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    /**
     * A missing recipe or an out-of-range stepIndex counts as no timer and shows the done icon.
     */
    protected void updateCompleteButton() {
        hasStepTimer = false;
        if (recipe != null && recipe.getSteps() != null && recipe.getSteps().size() > stepIndex) {
            Step step = recipe.getSteps().get(stepIndex);
            hasStepTimer = step.getDuration() > 0;
        }
        if (hasStepTimer) {
            completeButton.setImageResource(R.drawable.icon_stepbystep_starttimer);
        } else {
            completeButton.setImageResource(R.drawable.button_step_done);
        }
    }

    /**
     * With a timer pending, the first click starts it and shows the timer overlay, and the next
     * click advances because completeStep cleared hasStepTimer; passing fromTimerOverride as true
     * does both in one call.
     */
    public void onCompleteClicked(boolean fromTimerOverride) {
        if (hasStepTimer) {
            completeStep(fromTimerOverride);
        } else {
            advanceStep(stepIndex);
        }
    }

    protected void completeStep(boolean fromTimerOverride) {
        hasStepTimer = false;
        onTimerFinished(stepIndex);
        if (fromTimerOverride) {
            onCompleteClicked(false);
        }
    }

}
