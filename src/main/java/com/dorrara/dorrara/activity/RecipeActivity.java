/*
 * Runs the step-by-step cooking screen for one recipe. It loads the recipe from local storage or
 * the network, shows each step in a ViewPager, and moves through steps from the complete button or
 * from voice commands. For each step it can add a countdown timer and video action buttons, play a
 * narrated voice clip and a looping muted video, and prefetch the next step's media through
 * download services whose local broadcasts it receives while resumed. When a logged-in user has a
 * saved appliance matching the recipe and the step carries appliance instructions, the complete
 * button opens the oven screen to send a command instead, and EventBus notifications later update
 * that step's oven view. currentStep, steps, ovenViews and sentStepIndexes are shared by most
 * methods, so currentStep must change before setupStepTimer, updateCompleteButton and
 * prepareStepMedia run.
 */
package com.dorrara.dorrara.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.Appliances.ApplianceNoticicationBody;
import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.bean.recipe.Instruction;
import com.dorrara.core.bean.recipe.Instructions;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.Step;
import com.dorrara.core.bean.recipe.Video;
import com.dorrara.core.customview.FixedTextureVideoView;
import com.dorrara.core.customview.StepCircleTimer;
import com.dorrara.core.customview.TextImageButton;
import com.dorrara.core.event.appliances.ApplianceErrorEvent;
import com.dorrara.core.event.appliances.AppliancesNotificationEvent;
import com.dorrara.core.manager.PreferenceHelper;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.manager.preferences.PreferenceProviders;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.callback.RetrofitCallback;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.util.ApplianceMatcher;
import com.dorrara.core.util.DurationFormatter;
import com.dorrara.core.util.builder.ClickableViewBuilder;
import com.dorrara.dorrara.BuildConfig;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.activity.oven.OvenMainActivity;
import com.dorrara.dorrara.common.RxObserver;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.image.PhotoFileHelper;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.PreferencesManager;
import com.dorrara.dorrara.common.manager.VoiceControl;
import com.dorrara.dorrara.common.manager.VoiceFileManager;
import com.dorrara.dorrara.common.manager.VoiceManager;
import com.dorrara.dorrara.common.manager.task.DownloadRecipeVideoService;
import com.dorrara.dorrara.common.manager.task.DownloadRecipeVoiceService;
import com.dorrara.dorrara.oven.OvenState;
import com.dorrara.dorrara.recipe.ChildFragmentManagerResetFragment;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.recipe.stepdetail.StepActivityPagerAdapter;
import com.dorrara.dorrara.recipe.stepdetail.StepDetailFragment;
import com.dorrara.dorrara.recipe.preview.IngredientsFragment;
import com.dorrara.dorrara.service.RecipeService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.PermissionManager;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.TouchFeedbackListener;
import com.dorrara.dorrara.view.adapter.DialogHelper;
import com.dorrara.dorrara.view.adapter.EmptyPageChangeListener;
import com.dorrara.dorrara.view.adapter.SimpleAnimationListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Receives recognised voice commands through onCommand, and lets each StepDetailFragment register
 * itself and report photo, tip and text clicks back here.
 */
public class RecipeActivity extends BaseActivity implements VoiceControl.CommandListener, StepDetailFragment.StepListener {
    /**
     * Read by advanceStep so that taps and voice commands do nothing until loadRecipe has run for
     * the current recipe id.
     */
    protected boolean recipeLoaded = false;
    /**
     * Streams a raw PCM voice file into an AudioTrack on the executor thread. It holds weak
     * references so a queued runnable keeps neither the track nor the activity alive. When reading
     * ends, it flushes, stops and releases the track, then asks the activity to start listening
     * for speech again.
     */
    private static class VoicePlayRunnable implements Runnable {

        private File mFile;
        private WeakReference<AudioTrack> mAudioTrackWr;
        private WeakReference<RecipeActivity> mActivityWr;
        /**
         * Polled by the read loop in run between chunks, so setting it stops playback after at
         * most one more chunk is written.
         */
        private boolean isCanceled;

        public VoicePlayRunnable(File file, AudioTrack audioTrack, RecipeActivity recipeActivity) {
            mFile = file;
            mAudioTrackWr = new WeakReference<AudioTrack>(audioTrack);
            mActivityWr = new WeakReference<>(recipeActivity);
        }


        /**
         * Marks the runnable as cancelled so the loop in run exits at its next check. The finally
         * block still releases the track and resumes listening.
         */
        public synchronized void cancel() {
            isCanceled = true;
            Thread.currentThread().interrupt();
        }

        @Override
        public void run() {
            FileInputStream in = null;
            try {
                in = new FileInputStream(mFile);
                // 4096 bytes per write. At the 16 kHz, 16-bit mono format set up in
                // startVoiceTrack, that is 2048 samples, or about 128 ms of audio per chunk.
                byte[] buffer = new byte[1024*4];
                int length;
                // Ends on end of file or on cancel. In stream mode each write waits for room in
                // the track buffer, so this loop runs at roughly playback speed.
                while ((length=in.read(buffer)) != -1 && !isCanceled) {
                    // The track is held weakly and can be cleared at any time, so each chunk is
                    // dropped instead of written once the track is gone.
                    if (mAudioTrackWr.get() != null) {
                        mAudioTrackWr.get().write(buffer, 0, length);
                    }
                }
                Log.d(TAG, "VoicePlayRunnable finish");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Cleanup runs only when the file was opened. If opening fails, the track is not
                // released here and listening is not resumed from this path.
                if (in != null) {
                    try {
                        in.close();
                        if (mAudioTrackWr.get() != null) {
                            mAudioTrackWr.get().flush();
                            mAudioTrackWr.get().stop();
                            mAudioTrackWr.get().release();
                        }
                        Log.d(TAG, "VoicePlayRunnable finally");
                        if (mActivityWr.get() != null) {
                            // Called on the executor thread, not the main thread. It passes true
                            // so listenForSpeech resumes listening without checking the
                            // MediaPlayer state.
                            mActivityWr.get().listenForSpeech(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    protected static final String TAG = "RecipeActivity";
    protected static final int REQUEST_TAKE_PHOTO = 1;

    protected int recipeId;
    /**
     * Index of the step being cooked. The ViewPager may show a different page while the user
     * browses, and onPageSelected compares against this index to decide which controls are
     * visible.
     */
    protected int currentStep;
    protected int ingredientCount;
    /**
     * Set by setupStepTimer when it adds a countdown for the current step. While it is true, the
     * first tap in advanceStep starts the timer instead of moving on.
     */
    protected boolean timerRunning;
    protected boolean stepDone;
    protected boolean voiceCompleted;
    protected boolean tipShown;
    protected boolean firstStepShown;
    /**
     * Set by completeRecipe so that repeated calls, for example from the timer dialog and a second
     * tap, record analytics and open the photo screen only once.
     */
    protected boolean completing;
    protected boolean pauseMenuVisible;
    protected boolean voiceControlOn;
    protected boolean resumed;

    protected String servingSize;
    /**
     * Seconds value captured in onCreate. Each quit, complete and destroy path subtracts it from
     * the current second to report cooking duration.
     */
    protected int startTime;

    protected Recipe recipe;

    protected StepCircleTimer stepTimer;
    protected FixedTextureVideoView videoView;

    protected ViewPager viewPager;
    protected StepActivityPagerAdapter pagerAdapter;

    protected VoiceControl voiceControl;
    protected MediaPlayer voicePlayer;
    protected MediaPlayer alarmPlayer;
    protected MediaPlayer timerStartPlayer;
    protected MediaPlayer nextStepPlayer;

    protected PhotoFileHelper photoHelper;
    protected LinearLayout stepTimerArea;
    protected TextImageButton completeButton;

    /**
     * Keyed by step index. setupStepTimer skips a step that already has an entry, so returning to
     * a step never adds a second countdown, even after that timer was cancelled.
     */
    protected SparseArray<StepCircleTimer> stepTimers;
    /**
     * Holds at most one oven status view, because updateCompleteButton only adds one while the
     * array is empty. Every reader therefore fetches it with keyAt(0).
     */
    protected SparseArray<View> ovenViews;

    protected View tutorialView;
    protected View progressBar;
    protected View tipContainer;
    protected View pauseMenu;

    protected ImageView videoImage;
    protected List<View> actionViews;

    //oven
    protected List<ApplianceDetail> appliances;
    /**
     * Step indexes whose appliance command was sent successfully, in send order. onStepComplete
     * uses it to let a sent step advance, and openOven passes the last entry's instructions as
     * SENT_LAST_COMMAND.
     */
    protected List<Integer> sentStepIndexes;
    /**
     * Set from the oven screen result. Once true, updateCompleteButton and onStepComplete stop
     * offering appliance control, and incoming appliance notifications are ignored.
     */
    protected boolean skipCookAssist = false;
    /**
     * Set from the oven screen result. While true, tapping the oven view does not reopen the stop
     * screen, until openOven clears it.
     */
    protected boolean stopAutoCook = false;
    /**
     * Subscription of the countdown started by startCookCountdown. It is disposed before a new one
     * starts and on skip, stop or destroy.
     */
    Disposable timerDisposable;
    /**
     * Subscription of the once-per-second oven progress ticker started by startProgressTimer.
     */
    Disposable progressDisposable;
    /**
     * Filled from the recipe in onRecipeLoaded. It stays empty while a remote fetch is pending,
     * and hasApplianceInstructions and setupStepTimer treat empty as "no step".
     */
    protected ArrayList<Step> steps;

    protected ImageView loadingImage;
    /**
     * The bundle passed to onCreate. onRecipeLoaded reads the saved step index and pause-menu flag
     * from it after the recipe arrives.
     */
    protected Bundle savedState;
    /**
     * Step fragments currently alive in the pager, kept current by register and unregister.
     * findStepFragment and onTextClick search this list.
     */
    protected ArrayList<StepDetailFragment> stepFragments = new ArrayList<StepDetailFragment>();
    /**
     * False when prepareStepMedia starts a voice that might need downloading. playVoice sets it
     * true once a local file plays, so the download receiver only plays a clip that was not
     * already playing.
     */
    boolean autoPlayVoice = true;

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     */
    protected void initBindingAndBus() {
        DataBindingUtil.setContentView(this, R.layout.activity_recipe);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * readIntentExtras runs before bindViews because the pager adapter needs recipeId and
     * servingSize. loadRecipe runs before setupStepTimer and updateCompleteButton because both
     * read steps and recipe.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBindingAndBus();
        savedState = savedInstanceState;
        readIntentExtras(getIntent());
        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "step_by_step");
        stepTimers = new SparseArray<>();
        ovenViews = new SparseArray<>();
        sentStepIndexes = new ArrayList<>();
        appliances = new ArrayList<>();
        actionViews = new ArrayList<View>();
        steps = new ArrayList<Step>();
        startTime = TimeUtils.getCurrentSecond();
        photoHelper = new PhotoFileHelper(new WeakReference<Context>(this));
        voiceControlOn = false;
        // A cached JSON list of the user's appliances. When the cache is empty the list stays
        // empty, so no appliance ever matches and steps behave as plain steps.
        String json = RxHttpClient.getInstance().getRxCache().getString("SAVED_APPLIANCE");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            appliances = gson.fromJson(json, new TypeToken<ArrayList<ApplianceDetail>>() {}.getType());
        }

        bindViews();
        // The alarm loops until the timer's cancel button or finish pauses it and rewinds it to 0.
        alarmPlayer = MediaPlayer.create(this, R.raw.step_timer_alarm);
        alarmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        alarmPlayer.setLooping(true);
        timerStartPlayer = MediaPlayer.create(this, R.raw.step_timer_start);
        timerStartPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        nextStepPlayer = MediaPlayer.create(this, R.raw.step_next);
        nextStepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        resumed = true;
        // Clears timer, oven and action views left in the area before the first step builds its
        // own.
        stepTimerArea.removeAllViews();
        loadRecipe(recipeId);
        setupStepTimer();
        updateCompleteButton();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        recipeId = savedInstanceState.getInt("id");
        recipe = (Recipe) savedInstanceState.getSerializable("RECIPE_INSTANCE");
        currentStep = savedInstanceState.getInt("index");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handleApplianceNotice();
    }

    /**
     * Finds the views and wires their listeners. It runs once from onCreate, before loadRecipe, so
     * the recipe is only present here when it was restored earlier.
     */
    private void bindViews() {
        stepTimerArea = (LinearLayout) findViewById(R.id.stepTimerArea);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tipContainer = findViewById(R.id.tipTextContainer);
        pauseMenu = findViewById(R.id.pauseMenuContainer);
        videoView = (FixedTextureVideoView) findViewById(R.id.videoView);
        loadingImage = (ImageView) findViewById(R.id.loadingView);
        progressBar = findViewById(R.id.recipeStepProgress);

        // With a limit of 1, the pages on each side of the visible one are kept alive, so
        // findStepFragment can usually find the current step's fragment while the user browses
        // nearby.
        viewPager.setOffscreenPageLimit(1);
        // "no_serving_size" is the marker readIntentExtras stores when the intent has no
        // servingSize extra. It is swapped for the recipe's own servings only when a recipe is
        // already present.
        if ("no_serving_size".equalsIgnoreCase(servingSize) && recipe != null) {
            servingSize = recipe.getServings() + "";
        }
        pagerAdapter = new StepActivityPagerAdapter(this, getSupportFragmentManager(), recipeId, servingSize);
        viewPager.setAdapter(pagerAdapter);

        final View browseArea = findViewById(R.id.browseArea);
        final ImageButton browseReturnButton = (ImageButton) findViewById(R.id.browseReturnButton);
        browseReturnButton.setOnTouchListener(new TouchFeedbackListener());
        // Scrolls the pager back from a browsed page to the step being cooked.
        browseReturnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(currentStep, true);
            }
        });

        completeButton = (TextImageButton) findViewById(R.id.completeButton);
        completeButton.setOnTouchListener(new TouchFeedbackListener());
        // Tapping complete behaves like a manual (non-voice) advance, so a completed timer step
        // waits for another tap instead of moving on.
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceStep(false);
            }
        });

        tutorialView = findViewById(R.id.recipeTutorialView);
        // The timer area and complete button act only on currentStep, so they are hidden while
        // another page is shown, and the return button is shown instead.
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == currentStep) {
                    browseArea.setVisibility(View.INVISIBLE);
                    stepTimerArea.setVisibility(View.VISIBLE);
                    completeButton.setVisibility(View.VISIBLE);
                } else {
                    browseArea.setVisibility(View.VISIBLE);
                    stepTimerArea.setVisibility(View.INVISIBLE);
                    completeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Consumes every touch on the tip overlay and hides it, so a tap anywhere dismisses the
        // tip without reaching the pager below.
        tipContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                tipContainer.setVisibility(View.INVISIBLE);
                return true;
            }
        });

        videoImage = (ImageView) findViewById(R.id.videoImage);
        setupPauseMenu();
    }

    private Drawable voiceOnDrawable, voiceOffDrawable;

    /**
     * Wires the pause menu's voice, camera, quit and close buttons, sets its initial visibility
     * from pauseMenuVisible, then adds the ingredient list shown inside it.
     */
    private void setupPauseMenu() {
        voiceOnDrawable = getResources().getDrawable(R.drawable.button_voice_on);
        voiceOffDrawable = getResources().getDrawable(R.drawable.button_voice_off);
        // Returning true swallows touches on the menu background so they never reach the pager
        // underneath.
        pauseMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        final TextView voiceButton = (TextView) pauseMenu.findViewById(R.id.btn_recipe_voice);
        voiceButton.setOnTouchListener(new TouchFeedbackListener());
        // Turning voice off stops recognition at once. Turning it on flips the flag before the
        // dialog opens, but listening starts and the icon changes only when the dialog is
        // confirmed.
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceControlOn) {
                    shutdownListening2();
                }
                voiceControlOn = !voiceControlOn;
                if (voiceControlOn) {
                    DialogHelper.showVoiceControlDialog(new WeakReference<Activity>(RecipeActivity.this), new DialogHelper.ActionCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            listenForSpeech(false);
                            // setCompoundDrawables draws with the drawable's existing bounds, so
                            // the bounds are set to its minimum size first or the icon would not
                            // appear.
                            voiceOnDrawable.setBounds(0, 0, voiceOnDrawable.getMinimumWidth(), voiceOnDrawable.getMinimumHeight());
                            voiceButton.setCompoundDrawables(null, voiceOnDrawable, null, null);
                        }
                    });
                } else {
                    voiceOffDrawable.setBounds(0, 0, voiceOffDrawable.getMinimumWidth(), voiceOffDrawable.getMinimumHeight());
                    voiceButton.setCompoundDrawables(null, voiceOffDrawable, null, null);
                }

            }
        });
        // The voice toggle is hidden, so voice control can only be turned on by code that sets
        // voiceControlOn.
        voiceButton.setVisibility(View.INVISIBLE);

        View cameraButton = pauseMenu.findViewById(R.id.btn_recipe_camera);
        cameraButton.setOnTouchListener(new TouchFeedbackListener());
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchCameraIfPermitted();
            }
        });

        View quitButton = pauseMenu.findViewById(R.id.btn_recipe_quit);
        quitButton.setOnTouchListener(new TouchFeedbackListener());
        quitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmQuit();
            }
        });

        View closeMenuButton = pauseMenu.findViewById(R.id.btn_recipe_close_menu);
        closeMenuButton.setOnTouchListener(new TouchFeedbackListener());
        closeMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // pauseMenuVisible is only written in onSaveInstanceState, so at first start the menu
        // begins hidden.
        pauseMenu.setVisibility(pauseMenuVisible ? View.VISIBLE : View.INVISIBLE);
        voiceOffDrawable.setBounds(0, 0, voiceOffDrawable.getMinimumWidth(), voiceOffDrawable.getMinimumHeight());
        voiceButton.setCompoundDrawables(null, voiceOffDrawable, null, null);
        setupIngredientList();
    }

    /**
     * Sets the ingredient heading from ingredientCount, which comes from the "data" intent extra,
     * and adds an IngredientsFragment flagged as shown inside a recipe.
     */
    private void setupIngredientList() {
        final TextView titleView = (TextView) findViewById(R.id.tv_ingredient_title);
        // Picks between the singular and plural string resources according to the count.
        final String text = CommonUtils.formatCountRes(ingredientCount, R.string.ingredient, R.string.ingredients);
        UiUtils.setTextOrHide(titleView, text);
        Bundle bundle = new Bundle();
        bundle.putInt("recipeID",recipeId);
        bundle.putBoolean("recipe",true);
        // The fragment is added on each call, and this method is called once per setupPauseMenu
        // call.
        getSupportFragmentManager().beginTransaction().add(R.id.ingredientList, IngredientsFragment.newInstance(bundle)).commit();
    }


    /**
     * Refreshes the complete button for currentStep. The icon reflects whether a countdown is
     * pending. On an appliance step it becomes a Send or Cook button and gains an oven status view
     * in the timer area.
     */
    protected void updateCompleteButton() {
        if (timerRunning) {
            completeButton.setImageResource(R.drawable.icon_stepbystep_starttimer);
        } else {
            completeButton.setImageResource(R.drawable.button_step_done);
        }
        completeButton.setText("");
        // hasApplianceInstructions is checked before recipe.getResources(), so while steps is
        // empty (recipe still loading) the condition stops before recipe is used.
        if (TokenManager.isLoggedIn() && hasApplianceInstructions(currentStep) && ApplianceMatcher.hasMatchingAppliance(recipe.getResources(), appliances) && !skipCookAssist) {
            try {
                completeButton.setTextColor(ResourceUtils.getColor(R.color.white));
                // Only the first command of the first instruction group decides the label. For
                // example, a command containing "preheat" gives Send and any other gives Cook.
                // Empty lists or an unexpected type land in the catch below, leaving the label
                // blank.
                if (((Instructions) steps.get(currentStep).getApplianceInstructions().get(0)).instructions.get(0).command.contains("preheat")) {
                    completeButton.setText(getString(R.string.send));
                } else {
                    completeButton.setText(getString(R.string.cook));
                }
                // A one-time hint. The popup is posted with a 500 ms delay, and the flag is
                // cleared at once so later steps never show it again.
                if(PreferenceProviders.getProvider().getTutorialPreferences().isFirstTapApplianceSend()){
                    final ClickableViewBuilder tapSendPop = ClickableViewBuilder.create().setContentView(this,R.layout.popup_first_tap_send)
                            .setFocusable(true).build();
                    if(completeButton != null){
                        completeButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tapSendPop.showAtAnchorView(completeButton,0,1,0,0);
                            }
                        },500);
                    }
                    PreferenceProviders.getProvider().getTutorialPreferences().setFirstTapApplianceSend(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageLoader.getInstance().displayResource(R.drawable.background_circle_black, completeButton);

            // Added only while no oven view exists. It is inserted at index 0 so it sits before
            // any timer and action views in the area.
            if (ovenViews.size() == 0) {
                View stepOven = getLayoutInflater().inflate(R.layout.view_step_oven, null);
                stepOven.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the oven view opens the oven screen in stop mode, but only after
                        // some command was sent and auto-cook was not stopped.
                        if (sentStepIndexes.size() > 0 && !stopAutoCook) {
                            openOven(false);
                        }
                    }
                });

                ovenViews.put(currentStep, stepOven);
                stepTimerArea.addView(stepOven, 0);
            }
        }
    }

    /**
     * Starts the step's countdown through onTimerStart and clears timerRunning, so the next
     * advanceStep goes on to onStepComplete. For example, on a 300 s step the first tap starts the
     * countdown and the second tap moves to the next step. Only the voice NEXT command, which
     * passes automatic=true, advances in the same call.
     */
    protected void completeStep(boolean automatic) {
        onTimerStart(currentStep);
        timerRunning = false;
        stepDone = true;
        if (automatic) {
            advanceStep(false);
        }
    }

    /**
     * Reads the recipe id and ingredient count from the extras, which default to 0 when absent. A
     * missing servingSize is stored as the "no_serving_size" marker.
     */
    protected void readIntentExtras(Intent intent) {
        final Bundle extras = intent.getExtras();
        recipeId = extras.getInt("recipeID");
        ingredientCount = extras.getInt("data");
        servingSize = extras.containsKey("servingSize") ? extras.getString("servingSize") : "no_serving_size";
        clearWindowFlag();
    }

    /**
     * Uses the locally stored recipe when there is one. Otherwise it fetches the recipe and
     * applies it only on a 200 response with a body. The fetched recipe is saved, then read back
     * from storage so the screen works on the stored copy.
     */
    protected void loadRecipe(int recipeId) {
        completing = false;
        this.recipeId = recipeId;
        recipe = RecipeStorage.getInstance().getRecipe(this.recipeId);
        if (recipe == null) {
            recipeLoaded = false;
            Log.d(TAG, "The recipe object is null, try to get from remote");
            RecipeService.getInstance().getRecipe(this.recipeId, new RetrofitCallback<Recipe>() {
                @Override
                public void onSuccess(Recipe o, Response<Recipe> response) {
                    super.onSuccess(o, response);
                    if (null != response && null != response.body() && response.code() == 200) {
                        RecipeStorage.getInstance().saveRecipe(response.body());
                        recipe = RecipeStorage.getInstance().getRecipe(RecipeActivity.this.recipeId);
                        onRecipeLoaded();
                        recipeLoaded = true;
                    }
                }
            });
        } else {
            onRecipeLoaded();
        }
        recipeLoaded = true;
    }

    /**
     * Starts at step 0 unless the saved state holds a non-zero index. A saved pause-menu flag
     * marks a tip as already shown. It then refreshes the button and progress bar for that step.
     */
    private void onRecipeLoaded() {
        steps = recipe.getSteps();
        currentStep = 0;
        if (savedState != null) {
            int savedIndex = savedState.getInt("index", 0);
            if (savedIndex != 0) {
                currentStep = savedIndex;
            }
            final boolean pauseMenuShown = savedState.getBoolean("data");
            if (pauseMenuShown) {
                tipShown = true;
            }
        }
        updateCompleteButton();
        updateProgress();
    }

    /**
     * The preference defaults to true and is written false after every call. Only the first call
     * ever made for this preference file fades in the tutorial overlay, and later calls only
     * rewrite the flag.
     */
    protected void showTutorial() {
        final SharedPreferences preferences = PreferencesManager.getPreferences(getApplicationContext(), "RECIPE_TUTORIAL_PREF");
        if (preferences.getBoolean("RECIPE_TUTORIAL_KEY", true)) {
            if (tutorialView != null) {
                final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_recipe_tutorial);
                tutorialView.startAnimation(animation);
                animation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tutorialView.setVisibility(View.VISIBLE);
                        tipShown = true;
                    }
                });
            }
        }
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("RECIPE_TUTORIAL_KEY", false);
        editor.apply();
    }

    /**
     * Before the recipe loads, taps do nothing. A pending countdown on a non-appliance step makes
     * this tap start the timer and swap to the done icon. Every other case goes to onStepComplete.
     */
    public void advanceStep(boolean automatic) {
        if (!recipeLoaded) {
            return;
        }

        if (timerRunning && !hasApplianceInstructions(currentStep)) {
            completeButton.setImageResource(R.drawable.button_step_done);
            completeStep(automatic);
        } else {
            onStepComplete(currentStep);
        }
    }

    /**
     * Returns an empty Step instead of null when there is no recipe or no steps, so setupStepTimer
     * can read a duration without a null check.
     */
    protected Step getCurrentStep() {
        if (recipe == null || recipe.getSteps().size() == 0) {
            return new Step();
        }
        return recipe.getSteps().get(currentStep);
    }

    /**
     * Sets a fixed result code for the launching screen and closes.
     */
    protected void quitRecipe() {
        setResult(10001);
        finish();
    }

    /**
     * The bar's width is the share of steps reached, times the screen width. For example,
     * currentStep 2 of 5 pages on a 1080 px screen gives 3/5 × 1080 = 648 px. An empty or missing
     * adapter returns early, which also avoids dividing by zero.
     */
    protected void updateProgress() {
        final float maxWidth = getResources().getDisplayMetrics().widthPixels;
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        if (count == 0) {
            return;
        }
        float ratio = (float) (currentStep + 1) / (float) count;
        setProgressWidth((int) (ratio * maxWidth));
    }

    /**
     * Writes the new width back through setLayoutParams so the bar is laid out again at that
     * width.
     */
    protected void setProgressWidth(int width) {
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        params.width = width;
        progressBar.setLayoutParams(params);
        progressBar.postInvalidate();
    }

    /**
     * Returns true when any step countdown is still running, and in that case shows a dialog.
     * Confirming completes the recipe when quitBoolean is true, or just finishes otherwise.
     * Callers continue their own flow only on false, so the dialog takes over from them.
     */
    protected boolean checkActiveTimers(final boolean quitBoolean) {
        boolean running = false;

        if (stepTimers.size() > 0) {
            for (int i = 0; i < stepTimers.size(); i++) {
                StepCircleTimer timer = stepTimers.valueAt(i);
                if (timer.isRunning()) {
                    running = true;
                    break;
                }
            }
        }

        if (running) {
            DialogHelper.showExitWithTimersDialog(new WeakReference<Activity>(this), new DialogHelper.ActionCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    if (quitBoolean) {
                        completeRecipe();
                    } else {
                        finish();
                    }
                }
            });
        }
        return running;
    }

    /**
     * A logged-in user gets one duration record, the photo screen and the end of this screen. A
     * guest gets a sign-up dialog whose confirm opens the landing screen and finishes.
     */
    protected void completeRecipe() {
        if (TokenManager.isLoggedIn()) {
            if (!completing) {
                completing = true;
                final int duration = TimeUtils.getCurrentSecond() - startTime;
                AnalyticsTracker.getInstance().trackRecipeStopCooking(recipeId, duration, "Complete");
                openPhotoActivity();
                finish();
            }
        } else {
            DialogHelper.showSignUpDialog(this, new DialogHelper.ActionCallback() {
                @Override
                public void onConfirm() {
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(RecipeActivity.this), TAG, "LandingActivity");
                    finish();
                }
            });
        }
    }

    /**
     * Opens the photo screen for this recipe. A guest, who has no photo screen here, just finishes
     * instead.
     */
    protected void openPhotoActivity() {
        if (TokenManager.isLoggedIn()) {
            Intent intent = new Intent(this, RecipeTakePhotoActivity.class);
            intent.putExtra("recipeID", recipeId);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Builds the per-step controls in the timer area: at most one countdown for a timed
     * non-appliance step, then one action button per step video. A step that already has a timer
     * returns early, so its action buttons are not rebuilt.
     */
    protected void setupStepTimer() {
        final Step step = getCurrentStep();
        if (step == null) {
            return;
        }

        // The duration is in seconds and becomes milliseconds for the timer. For example, 90 gives
        // 90000 ms. The timer is only armed here; startTimer starts it when the user taps
        // complete.
        float _duration = (float) step.getDuration();
        if (_duration > 0 && !hasApplianceInstructions(currentStep)) {
            if (stepTimers.get(currentStep) != null) {
                return;
            }
            timerRunning = true;
            final View stepTimerView = getLayoutInflater().inflate(R.layout.element_step_timer_new, null);
            final StepCircleTimer timer = (StepCircleTimer) stepTimerView.findViewById(R.id.stepTimerView);
            final View playButton = stepTimerView.findViewById(R.id.timerPlay);
            final View cancelButton = stepTimerView.findViewById(R.id.timerCancel);
            final long _millis = (long) _duration;
            long millis = TimeUtils.secondsToMillis(_millis);
            timer.setTimeMillis(TimeUtils.secondsToMillis(_millis));
            timer.setListener(new StepCircleTimer.TimerListener() {
                @Override
                public void onTick(long millis, float progress) {
                    String showText = TimeUtils.formatDuration(millis) + "";
                    com.orhanobut.logger.Logger.d("onProgress : progress = " + progress + " showText=" + showText);
                    timer.setText(showText);
                }

                @Override
                public void onFinished() {
                    onTimerExpired();
                }
            });
            // Tapping a running timer pauses it and shows play and cancel. Play resumes it and
            // hides both buttons again.
            stepTimerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timer.isRunning()) {
                        timer.pause();
                    }
                    playButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                }
            });
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timer.start();
                    playButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                }
            });
            // Cancel stops the timer, removes its view and silences any ringing alarm. The
            // stepTimers entry stays, so the step never gets a new timer.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timer.stop();
                    stepTimerArea.removeView(stepTimerView);
                    alarmPlayer.pause();
                    alarmPlayer.seekTo(0);
                }
            });
            stepTimers.put(currentStep, timer);
            stepTimerArea.addView(stepTimerView);
            stepTimer = timer;
            onStepChanged();
        }

        // Clears the previous step's video action buttons before adding this step's.
        for (View view : actionViews) {
            stepTimerArea.removeView(view);
        }
        actionViews.clear();

        // A recipe without steps closes the screen.
        if (steps.size() == 0) {
            finish();
            return;
        }

        List<Video> videos = steps.get(currentStep).getVideos();
        if (videos == null || videos.size() == 0) {
            return;
        }

        // The area's child count is checked before each add, so it ends with at most 7 children.
        // For example, with 5 children and 3 videos, two buttons are added (at counts 5 and 6) and
        // the third is skipped.
        for (final Video video : videos) {
            int childCount = stepTimerArea.getChildCount();
            if (childCount <= 6) {
                final View actionView = getLayoutInflater().inflate(R.layout.element_action_video, null);
                final TextView actionText = (TextView) actionView.findViewById(R.id.actionText);
                actionText.setText(video.getAction());
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Brings the pager back to the current step, then asks that step's
                        // fragment, if it is alive, to show the video's URL.
                        if (viewPager != null) {
                            viewPager.setCurrentItem(currentStep, true);
                        }
                            if (video != null && findStepFragment(currentStep) != null)
                                findStepFragment(currentStep).showMessage(video.getUrl());
                    }
                });
                actionView.setOnTouchListener(new TouchFeedbackListener());
                stepTimerArea.addView(actionView);
                actionViews.add(actionView);
            }
        }
    }

    /**
     * In the background a notification replaces the sound. In the foreground the looping alarm
     * plays only while resumed, which finish clears.
     */
    private void onTimerExpired() {
        com.orhanobut.logger.Logger.e("[RecipeActivity] onExpiration ...............   ");
        if (inBackground) {
            UiUtils.showTimerNotification(this);
            return;
        }
        if (resumed) {
            alarmPlayer.start();
        }
    }

    /**
     * stepTimer is the countdown most recently created by setupStepTimer. The start sound plays
     * together with it.
     */
    protected void startTimer() {
        if (stepTimer != null) {
            timerStartPlayer.start();
            stepTimer.start();
        }
    }

    /**
     * Linear search of the registered fragments by step index. It returns null when that page's
     * fragment is not currently alive.
     */
    protected StepDetailFragment findStepFragment(int index) {
        for (StepDetailFragment f : stepFragments) {
            if (index == f.getStepIndex()) {
                return f;
            }
        }
        return null;

    }

    public void openVideoUrl(String videoUrl) {
        if (videoUrl.contains("youku://")) {
            playYouku(videoUrl);
        } else {
            playYoutube(videoUrl);
        }
    }

    /**
     * With an app that can play YouTube, the video id is taken by removing the configured URL
     * prefix, and an empty id does nothing. Without such an app, the URL opens through the
     * router's website screen.
     */
    private void playYoutube(String videoUrl) {
        if (YouTubeIntents.canResolvePlayVideoIntent(this)) {
            final String videoId = stripYoutubePrefix(videoUrl);
            if (CommonUtils.isEmptyString(videoId)) {
                return;
            }
            startActivity(YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", videoId, 0, true, false));
        } else {
            ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), TAG, "website", videoUrl);
        }
    }

    /**
     * Only the build flavor named here launches the player activity, which is looked up by class
     * name. Other flavors ignore the call.
     */
    private void playYouku(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) return;
        if ("sidechefcn".equals(BuildConfig.FLAVOR)) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, "com.dorrara.dorrara.activity.YouKuPlayerActivity"));
            intent.putExtra("video_vid", videoUrl);
            startActivity(intent);
        }
    }

    /**
     * Returns the text after the youtube_url string resource. For example, that prefix followed by
     * "abc" yields "abc". A null URL or one without the prefix gives an empty string.
     */
    protected String stripYoutubePrefix(String videoUrl) {
        String videoId = "";
        if (videoUrl != null && videoUrl.contains(getString(R.string.youtube_url))) {
            videoId = videoUrl.replace(getString(R.string.youtube_url), "");
        }
        return videoId;
    }

    @Override
    protected String getScreenName() {
        return "recipe";
    }

    /**
     * Any failure, such as an index outside steps, counts as no instructions, so callers can pass
     * currentStep without checking the list size.
     */
    private boolean hasApplianceInstructions(int index) {
        try {
            if (steps != null && steps.size() > 0 && steps.get(index).getApplianceInstructions() != null) {
                return steps.get(index).getApplianceInstructions().size() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The most recent appliance notification not yet handled. handleApplianceNotice empties both
     * fields once it has run.
     */
    String applianceTitle;
    String applianceData;
    /**
     * Returned by the oven screen and sent back to it on the next open, so the same appliance
     * stays selected.
     */
    ApplianceDetail applianceDetail;

    /**
     * Opens the oven screen with request code 3. With withCommand it sends the current step's
     * instructions. Without it, it sends a single "stop" instruction. The result either records a
     * successful send or applies the user's skip or stop choice to the oven view.
     */
    private void openOven(boolean withCommand) {
        stopAutoCook = false;
        Bundle bundle = new Bundle();
        if (withCommand) {
            bundle.putInt("WHICH_OVEN_STATUS", 0);//send command
        } else {
            bundle.putInt("WHICH_OVEN_STATUS", 6);//stop
        }
        if (withCommand) {
            // The step's own instruction list is passed as-is, and the oven screen performs the
            // send.
            bundle.putSerializable("CURRENT_STEP_COMMAND", steps.get(currentStep).getApplianceInstructions());
        } else {
            // A stop request is a single Oven instruction with command "stop" and zeroed duration,
            // temperature, label and mode.
            ArrayList<Instructions> instructionsList = new ArrayList<>();
            Instructions ins = new Instructions();
            ins.type = "Oven";
            ins.instructions = new ArrayList<>(1);
            Instruction in = new Instruction();
            in.command = "stop";
            in.duration = 0;
            in.button_label = "";
            in.mode = "";
            in.temperature = 0;
            ins.instructions.add(in);
            instructionsList.add(ins);
            bundle.putSerializable("CURRENT_STEP_COMMAND", instructionsList);
        }
        if (sentStepIndexes != null && sentStepIndexes.size() > 0) {
            bundle.putSerializable("SENT_LAST_COMMAND", steps.get(sentStepIndexes.get(sentStepIndexes.size() - 1).intValue()).getApplianceInstructions());
        }

        if (applianceDetail != null) {
            bundle.putSerializable("applianceDetail", applianceDetail);
        }

        // Asks the oven screen to refresh its status only when nothing has been sent from this
        // recipe yet.
        bundle.putBoolean("REFRESH_STATUS", sentStepIndexes.size() == 0);

        if (recipe != null && recipe.getResources() != null) {
            bundle.putSerializable("RECIPE_RESOURCES", new ArrayList<>(recipe.getResources()));
        }
        bundle.putInt("RECIPE_ID", recipeId);

        ActivityRouter.create().setExtras(bundle).setTargetClass(OvenMainActivity.class).setResultListener(3, new ActivityRouter.OnResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 3) {
                    applianceDetail = (ApplianceDetail) data.getSerializableExtra("applianceDetail");
                    boolean sendSuccess = data.getBooleanExtra("SEND_SUCCESS", false);
                    // A send counts only with RESULT_OK and the SEND_SUCCESS flag together.
                    // Anything else is read as a skip or stop choice.
                    if (resultCode == RESULT_OK && sendSuccess) {
                        onCommandSent();
                    } else {
                        skipCookAssist = data.getBooleanExtra("SKIP_COOK_ASSIST", false);
                        // Skipping cook assist cancels both oven tickers, refreshes the button
                        // back to a plain step and removes the oven view for the rest of the
                        // recipe.
                        if (skipCookAssist) {
                            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                timerDisposable.dispose();
                            }
                            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                                progressDisposable.dispose();
                            }
                            updateCompleteButton();
                            stepTimerArea.removeView(ovenViews.get(ovenViews.keyAt(0)));
                            ovenViews.clear();
                        } else {
                            stopAutoCook = data.getBooleanExtra("STOP_AUTO_COOK", false);
                            // Stopping auto-cook keeps the oven view but resets its animation to
                            // frame 0 and blanks its error icon, time and status.
                            if (stopAutoCook) {
                                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                    timerDisposable.dispose();
                                }
                                if (progressDisposable != null && !progressDisposable.isDisposed()) {
                                    progressDisposable.dispose();
                                }
                                View ovenView = ovenViews.get(ovenViews.keyAt(0));
                                if (ovenView == null) return;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ovenView.findViewById(R.id.lottie_step_oven);
                                lottieAnimationView.cancelAnimation();
                                lottieAnimationView.setProgress(0);

                                ovenView.findViewById(R.id.iv_step_oven_err).setVisibility(View.INVISIBLE);
                                ((TextView) ovenView.findViewById(R.id.tv_step_oven_time)).setText("");
                                ((TextView) ovenView.findViewById(R.id.tv_step_oven_status)).setText("");

                            }
                        }
                    }
                }
            }
        }).launch(this);
    }

    /**
     * Turns the oven view into a live status. A preheat command shows the looping preheat
     * animation. Any other command shows cooking with a per-second progress ticker and a countdown
     * of the instruction's duration. Finally the step is recorded as sent, so the next tap
     * advances.
     */
    private void onCommandSent() {
        if (ovenViews.size() > 0) {
            View ovenView = ovenViews.get(ovenViews.keyAt(0));
            if (ovenView == null) return;
            ovenView.findViewById(R.id.iv_step_oven_err).setVisibility(View.INVISIBLE);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ovenView.findViewById(R.id.lottie_step_oven);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setRepeatMode(-1);
            // Lottie treats -1 as an infinite repeat count. A non-zero count is also what lets
            // startCookCountdown run, since it skips when the count is 0.
            lottieAnimationView.setRepeatCount(-1);
            if (((Instructions) steps.get(currentStep).getApplianceInstructions().get(0)).instructions.get(0).command.contains("preheat")) {
                ((TextView) ovenView.findViewById(R.id.tv_step_oven_status)).setText(getString(R.string.preheating));
                lottieAnimationView.setAnimation(R.raw.step_preheat_lottie);
                lottieAnimationView.playAnimation();
            } else {
                ((TextView) ovenView.findViewById(R.id.tv_step_oven_status)).setText(getString(R.string.cooking));
                startProgressTimer();
                // The first instruction's duration feeds the countdown, which swaps in the done
                // animation when it fires.
                int cookDuration = ((Instructions) steps.get(currentStep).getApplianceInstructions().get(0)).instructions.get(0).duration;
                startCookCountdown(cookDuration);
                lottieAnimationView.setAnimation(R.raw.cmd_cooking_in_60s);
            }
            // A one-time hint anchored to the oven view, posted with a 500 ms delay. The flag is
            // cleared immediately.
            if(PreferenceProviders.getProvider().getTutorialPreferences().isFirstTapApplianceStatus()){
                final ClickableViewBuilder tapStatusPop = ClickableViewBuilder.create().setContentView(this,R.layout.popup_first_tap_status)
                        .setFocusable(true).build();
                if(ovenView != null){
                    ovenView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tapStatusPop.showAtAnchorView(ovenView,0,2,0,0);
                        }
                    },500);
                }
                PreferenceProviders.getProvider().getTutorialPreferences().setFirstTapApplianceStatus(false);
            }
        }

        // The button returns to the done icon without text, so the next tap goes through
        // onStepComplete's advance branch.
        completeButton.setImageResource(R.drawable.button_step_done);
        completeButton.clearText();
        sentStepIndexes.add(Integer.valueOf(currentStep));
    }

    /**
     * Opens the oven screen in its finished state with switching disabled. The WHICH_IS_DONE value
     * is chosen from the title: 4 when it contains "preheat", 5 when it contains "cook", 6 for an
     * error. A title with neither word and no error adds no value.
     */
    private void openOvenForStatus(String title, boolean error) {
        Bundle bundle = new Bundle();
        bundle.putInt("WHICH_OVEN_STATUS", 4);//finished
        bundle.putBoolean("CAN_SWITCH", false);
        bundle.putInt("RECIPE_ID", recipeId);
        if (applianceDetail != null) {
            bundle.putSerializable("applianceDetail", applianceDetail);
        }
        if (!error) {
            if (title.toLowerCase().contains("preheat")) {
                bundle.putInt("WHICH_IS_DONE", 4);
            } else if (title.toLowerCase().contains("cook")) {
                bundle.putInt("WHICH_IS_DONE", 5);
            }
        } else {
            bundle.putInt("WHICH_IS_DONE", 6);
        }
        ActivityRouter.create().setExtras(bundle).setTargetClass(OvenMainActivity.class).setResultListener(3, new ActivityRouter.OnResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // Only a cancelled result with SKIP_COOK_ASSIST changes anything here: both
                // tickers stop and the oven view is removed.
                if (requestCode == 3 && resultCode == RESULT_CANCELED) {
                    skipCookAssist = data.getBooleanExtra("SKIP_COOK_ASSIST", false);
                    if (skipCookAssist) {
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        if (progressDisposable != null && !progressDisposable.isDisposed()) {
                            progressDisposable.dispose();
                        }
                        updateCompleteButton();
                        stepTimerArea.removeView(ovenViews.get(ovenViews.keyAt(0)));
                        ovenViews.clear();
                    }
                }
            }
        }).launch(this);
    }

    /**
     * Builds the fragment for a pager page from the loaded recipe's id, so the recipe must already
     * be present when pages are created.
     */
    public Fragment loadPage(int page, String tag) {
        return StepDetailFragment.newInstance(recipe.getRecipeID(), page, tag);
    }

    /**
     * Fragments add themselves while alive and remove themselves with unregister, which keeps
     * stepFragments limited to live pages.
     */
    @Override
    public void register(ChildFragmentManagerResetFragment f) {
        stepFragments.add((StepDetailFragment) f);
    }

    @Override
    public void unregister(ChildFragmentManagerResetFragment f) {
        stepFragments.remove((StepDetailFragment) f);
    }

    /**
     * A photo tap in a step fragment hides the tutorial and opens the pause menu, which holds the
     * camera button.
     */
    @Override
    public void onPhotoClick() {
        tutorialView.setVisibility(View.GONE);
        pauseMenu.setVisibility(View.VISIBLE);
        tipShown = true;
    }

    /**
     * The step index is not used. It always starts the countdown most recently created by
     * setupStepTimer.
     */
    public void onTimerStart(int step) {
        startTimer();
    }

    /**
     * Fills and shows the tip overlay. The overlay's touch listener or the back button hides it
     * again.
     */
    @Override
    public void onTipClick(String tipText) {
        tipContainer.setVisibility(View.VISIBLE);
        UiUtils.setTextOrHide((TextView) tipContainer.findViewById(R.id.tipText), tipText);
        tipShown = true;
    }

    /**
     * An unsent appliance step with a matching appliance opens the oven screen and stays on the
     * step. Otherwise it moves to the next step: chime, pager, media, timer, then button. Past the
     * last page it clamps back to the last index and completes. For example, with 4 pages and step
     * 3, index 4 is not below 4, so it becomes 3 and the recipe completes unless a timer is still
     * running.
     */
    public void onStepComplete(int step) {
        if (hasApplianceInstructions(currentStep) &&
                !sentStepIndexes.contains(Integer.valueOf(currentStep)) &&
                !skipCookAssist &&
                ApplianceMatcher.hasMatchingAppliance(recipe.getResources(), appliances)) {
            openOven(true);
        } else {
            // Called on every advance, but it animates only the first time, per its stored
            // preference.
            showTutorial();
            currentStep = step + 1;
            if (pagerAdapter == null) {
                return;
            }
            int count = pagerAdapter.getCount();
            if (currentStep < count) {
                if (nextStepPlayer != null) {
                    nextStepPlayer.start();
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(currentStep, true);
                }
                prepareStepMedia();
                setupStepTimer();
                updateCompleteButton();
            } else {
                currentStep = count - 1;
                shutdownListening2();
                if (!checkActiveTimers(true)) {
                    completeRecipe();
                }
            }
            updateProgress();
        }
    }

    /**
     * Asks every live step fragment to restyle its text, so all pages change together.
     */
    @Override
    public void onTextClick() {

        for (StepDetailFragment f : stepFragments) {
            f.updateTextStyle();
        }
    }

    /**
     * Clearing resumed first stops a timer that expires during teardown from starting the alarm,
     * and the alarm is rewound in case it is ringing.
     */
    @Override
    public void finish() {
        resumed = false;
        if (alarmPlayer != null) {
            alarmPlayer.pause();
            alarmPlayer.seekTo(0);
        }
        super.finish();
    }

    /**
     * The pause-menu flag is stored only when the menu is visible. onRecipeLoaded reads it back
     * with a default of false.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("index", currentStep);
        outState.putInt("id", recipeId);
        outState.putSerializable("RECIPE_INSTANCE", recipe);
        pauseMenuVisible = (pauseMenu != null && pauseMenu.getVisibility() == View.VISIBLE);
        if (pauseMenuVisible) {
            outState.putBoolean("data", pauseMenuVisible);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Request code 2 is the one passed to the permission dialogs in onRequestPermissionsResult.
     * Returning from them re-checks the stored permissions and retries the camera. A confirmed
     * photo is announced to the media scanner. A cancelled one has its file deleted on a
     * background thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            PermissionManager.getInstance().checkSavedPermissions(this);
            launchCameraIfPermitted();
        }
        if (requestCode == 2) {
            PermissionManager.getInstance().checkSavedPermissions(this);
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                if (photoHelper.getPhotoFile() != null) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(photoHelper.getPhotoFile());
                    intent.setData(contentUri);
                    sendBroadcast(intent);
                }
            } else {
                if (photoHelper.getPhotoFile() != null && photoHelper
                        .getPhotoFile().exists()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (photoHelper.getPhotoFile() != null && photoHelper
                                    .getPhotoFile().exists()) {
                                photoHelper.getPhotoFile().delete();
                            }
                        }
                    }).start();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new launch of this same activity replaces the recipe id and extras and reloads, reusing
     * the existing views and pager.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        loadRecipe(recipeId);
    }

    /**
     * Back closes the pause menu first, then the tip overlay, and only then asks to quit.
     */
    @Override
    public void onBackPressed() {
        if (pauseMenu.getVisibility() == View.VISIBLE) {
            pauseMenu.setVisibility(View.INVISIBLE);
            tipShown = false;
        } else if (tipContainer.getVisibility() == View.VISIBLE) {
            tipContainer.setVisibility(View.INVISIBLE);
            tipShown = false;
        } else {
            confirmQuit();
        }
    }


    /**
     * With a matching appliance and cook assist enabled, the cook-assist cancel dialog is shown.
     * Otherwise a running timer shows the timer dialog, which finishes on confirm, and only with
     * no running timer is the plain cancel dialog shown.
     */
    private void confirmQuit() {
        if (recipe != null && appliances != null && appliances.size() > 0 && ApplianceMatcher.hasMatchingAppliance(recipe.getResources(), appliances) && PreferenceHelper.isCookAssistEnabled(getApplicationContext())) {
            DialogHelper.showCancelWithCookAssistDialog(new WeakReference<>(RecipeActivity.this), new DialogHelper.ActionCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    quickQuit();
                }
            });
        } else {
            if (!checkActiveTimers(false)) {
                DialogHelper.showCancelDialog(new WeakReference<Activity>(RecipeActivity.this), new DialogHelper.ActionCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        quickQuit();
                    }
                });
            }
        }
    }

    /**
     * Records the time spent with the "Quick" reason before closing with the quit result.
     */
    private void quickQuit() {
        int duration = TimeUtils.getCurrentSecond() - startTime;
        AnalyticsTracker.getInstance().trackRecipeStopCooking(recipeId, duration, "Quick");
        quitRecipe();
    }

    /**
     * Receivers are unregistered here to pair with their registration in onResume. Recognition
     * stops and the voice player is released, so nothing narrates while paused.
     */
    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadVoiceReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadVideoReceiver);
        shutdownListening2();
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        Log.d(TAG, "onPause");
        if (audioTrack != null && audioTrack.getState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }

        super.onPause();
    }

    /**
     * Broadcasts are received only while resumed. The voice player is recreated each time, which
     * also prefetches the next step's voice. Step 0's media is prepared once here because later
     * steps prepare theirs when advancing.
     */
    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadVoiceReceiver, new IntentFilter("DOWNLOAD_VOICE_SUCCESS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadVideoReceiver, new IntentFilter("UPDATE_VIDEO"));
        inBackground = false;
        if (voiceControl != null) {
            listenForSpeech(false);
        }
        if (audioTrack != null && audioTrack.getState() == AudioTrack.PLAYSTATE_PAUSED) {
            audioTrack.play();
        }
        resumed = true;
        setupVoicePlayer();
        if (currentStep == 0 && !firstStepShown) {
            firstStepShown = true;
            prepareStepMedia();
        }
        super.onResume();
    }

    /**
     * Stops every step timer, ends recognition and both kinds of voice playback, records the
     * duration, disposes both oven tickers and releases the three sound players before the
     * superclass tears down.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (stepTimers != null && stepTimers.size() > 0) {
            for (int i = 0; i < stepTimers.size(); i++) {
                StepCircleTimer timer = stepTimers.valueAt(i);
                timer.stop();
            }
        }
        shutdownListening2();
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        if (audioTrack != null) {
            if (voicePlayRunnable != null) {
                voicePlayRunnable.cancel();
            }
            // The track is only stopped and released here when its reported state matches the
            // playing or paused constant.
            if (audioTrack.getState() == AudioTrack.PLAYSTATE_PLAYING || audioTrack.getState() == AudioTrack.PLAYSTATE_PAUSED) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }
        int duration = TimeUtils.getCurrentSecond() - startTime;
        AnalyticsTracker.getInstance().trackRecipeStopCooking(recipeId, duration, "Quick");
        videoImage.setBackgroundResource(0);
        System.gc();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (alarmPlayer != null) { alarmPlayer.release(); alarmPlayer = null; }
        if (timerStartPlayer != null) { timerStartPlayer.release(); timerStartPlayer = null; }
        if (nextStepPlayer != null) { nextStepPlayer.release(); nextStepPlayer = null; }
        super.onDestroy();
    }

    /**
     * Marks the screen as backgrounded so an expiring timer shows a notification instead of the
     * alarm, and stops any narration in progress.
     */
    @Override
    protected void onStop() {

        Log.d(TAG, "onStop");
        inBackground = true;
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        if (voicePlayRunnable != null) {
            voicePlayRunnable.cancel();
        }
        super.onStop();
    }

    /**
     * Shows the error icon and freezes the animation on the single oven view, if one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplianceErrorEvent(ApplianceErrorEvent applianceErrorEvent) {
        if (ovenViews != null && ovenViews.size() > 0) {
            ((LottieAnimationView) ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.lottie_step_oven)).cancelAnimation();
            ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.iv_step_oven_err).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored once cook assist is skipped. Otherwise the notice is stored, and it is handled at
     * once only when the SDK runs in debug mode. Elsewhere it waits for onRestart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppliancesNotificationEvent(AppliancesNotificationEvent appliancesNotificationEvent) {
        Log.e("Auto cook", ">>>>>>>>>>>>>>>>>> complete");
        String title = appliancesNotificationEvent.getTitle();
        String data = appliancesNotificationEvent.getData();
        if(skipCookAssist) return;
        applianceTitle = title;
        applianceData = data;
        Log.d("Notification", "title :" + title + ", data : " + data);
        if(BasicSdk.getInstance()!= null && BasicSdk.getInstance().getDebugMode()) {
            handleApplianceNotice();
        }
    }

    /**
     * Needs both a title and a body. A preheating notice within the first sent command runs a
     * zero-second countdown, so the done animation shows at once. The body's type field decides
     * error display, the status text is set, and the oven screen opens in its finished state.
     */
    private void handleApplianceNotice(){
        if (TextUtils.isEmpty(applianceData)) return;
        if(TextUtils.isEmpty(applianceTitle))return;
        if(applianceTitle.contains("preheating") && sentStepIndexes != null && sentStepIndexes.size() < 2){
            startCookCountdown(0);
        }
        try {
            Gson gson = new Gson();
            ApplianceNoticicationBody notification = gson.fromJson(applianceData, new TypeToken<ApplianceNoticicationBody>() {
            }.getType());
            // A body whose type field equals 1002 is passed on as an error: error icon shown,
            // animation stopped, and the error mode chosen in openOvenForStatus.
            if (notification.getT() == 1002) {
                ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.iv_step_oven_err).setVisibility(View.VISIBLE);
                ((LottieAnimationView) ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.lottie_step_oven)).cancelAnimation();

            } else {
                ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.iv_step_oven_err).setVisibility(View.INVISIBLE);
            }
            TextView textStatus = (TextView) ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.tv_step_oven_status);
            if (applianceTitle.contains("preheating")) {
                textStatus.setText(getString(R.string.preheating_complete));
            } else {
                textStatus.setText(getString(R.string.cooking_complete));
            }

            // Any failure, such as a missing oven view, is caught, and the finally block still
            // clears the stored notice so it is not handled twice.
            openOvenForStatus(applianceTitle, notification.getT() == 1002);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            applianceTitle = "";
            applianceData = "";
        }
    }

    /**
     * After the given number of seconds, switches the oven view to the one-shot done animation and
     * clears its status text. It does nothing when the step has no instructions, there is no oven
     * view, or the animation's repeat count is already 0.
     */
    private void startCookCountdown(int seconds) {
        if (steps.get(currentStep).getApplianceInstructions() == null) {
            return;
        }
        if (ovenViews != null && ovenViews.size() >= 1) {
            if (((LottieAnimationView) ovenViews.get(ovenViews.keyAt(0)).findViewById(R.id.lottie_step_oven)).getRepeatCount() == 0) {
                return;
            }
            // Replaces any earlier countdown so only one pending switch to the done animation
            // exists.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            RxObserver observer = new RxObserver() {
                @Override
                public void onNext(Object o) {
                    onCountdownFinished((Long) o);
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    timerDisposable = disposable;
                }

                public void onCountdownFinished(Long tick) {
                    if (ovenViews.size() > 0) {
                        View ovenView = ovenViews.get(ovenViews.keyAt(0));
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ovenView.findViewById(R.id.lottie_step_oven);
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setAnimation(R.raw.cmd_done_lottie);
                        lottieAnimationView.setRepeatCount(0);
                        lottieAnimationView.playAnimation();
                        ((TextView) ovenView.findViewById(R.id.tv_step_oven_status)).setText("");
                    }
                }
            };
            Observable.timer(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Starts a ticker that refreshes the oven view's remaining time and animation progress once
     * per second, from the timestamps held in OvenState.
     */
    private void startProgressTimer() {
        if (steps.get(currentStep).getApplianceInstructions() == null) {
            return;
        }
        View ovenView = ovenViews.get(ovenViews.keyAt(0));
        final TextView timeText = (TextView) ovenView.findViewById(R.id.tv_step_oven_time);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView) ovenView.findViewById(R.id.lottie_step_oven);
        int duration = ((Instructions) steps.get(currentStep).getApplianceInstructions().get(0)).instructions.get(0).duration;
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        RxObserver observer = new RxObserver() {
            @Override
            public void onNext(Object o) {
                onTick((Long) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                progressDisposable = disposable;
            }

            public void onTick(Long tick) {
                // remaining = startMillis − (now − endMillis), clamped at 0, using the OvenState
                // fields as named. For example, startMillis 60000 with endMillis 10 s ago gives
                // 50000 ms remaining and progress 10000/60000 ≈ 0.167.
                long remaining = OvenState.getInstance().startMillis
                        - (System.currentTimeMillis() - OvenState.getInstance().endMillis);
                long shown = remaining < 0L ? 0L : remaining;
                timeText.setText(DurationFormatter.format(shown, true));
                float progress = (System.currentTimeMillis() - OvenState.getInstance().endMillis) * 1.0F
                        / (OvenState.getInstance().startMillis * 1.0F);
                lottieAnimationView.setProgress(progress);
            }
        };
        Observable<Long> interval = Observable.interval(0L, 1L, TimeUnit.SECONDS);
        // take(duration + 1) emits at 0, 1, … duration seconds. For example, 60 gives 61 ticks,
        // and the first tick fires at once.
        duration++;
        interval.take(duration).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Plays the current step's voice when a voice player exists, then shows its video. When the
     * step has no video, the next step's video is prefetched instead. Setting autoPlayVoice false
     * first lets the download receiver play the clip if it has to be downloaded.
     */
    protected void prepareStepMedia() {
        if (voicePlayer != null) {
            autoPlayVoice = false;
            playVoice();
        }
        if (videoView != null && hasStepVideo(currentStep)) {
            // On the first step, showing the video is posted to the view's queue, because
            // playVideo sizes the video from the content view's current width and height.
            if(currentStep == 0){
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        showStepVideo();
                    }
                });
            }else{
                showStepVideo();
            }
        }else{
            downloadNextVideo();
        }
    }

    /**
     * Plays the current step's voice file if it is stored locally, using a raw AudioTrack in one
     * flavor and the MediaPlayer in the others, and returns. Without a local file it requests a
     * download instead. In the MediaPlayer flavors, the finished download reaches
     * downloadVoiceReceiver, which calls this again.
     */
    protected void playVoice() {
        Log.d(TAG, "playVoice");
        if("sidechefcn".equals(BuildConfig.FLAVOR)){
            startVoiceTrack();
        }else{
            setupVoicePlayer();
            if (voicePlayer != null) {
                voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        }


        String filePath = VoiceManager.buildVoicePath(currentStep, recipe.getRecipeID());
        Log.d(TAG, "playVoice fileName = " + filePath);
        try {
            if (!CommonUtils.isEmptyString(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    autoPlayVoice = true;
                    if("sidechefcn".equals(BuildConfig.FLAVOR)) {
                        // The AudioTrack made by startVoiceTrack must be initialized before
                        // playback starts. Otherwise nothing plays and no download is requested.
                        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) return;
                        voicePlayRunnable = new VoicePlayRunnable(file, audioTrack, RecipeActivity.this);
                        audioTrack.play();
                        executor.execute(voicePlayRunnable);
                        return;
                    }else{
                        // prepareAsync hands playback to the onPrepared listener set in
                        // setupVoicePlayer, which starts the clip.
                        if (voicePlayer != null) {
                            voicePlayer.setDataSource(filePath);
                            voicePlayer.prepareAsync();
                            return;
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "play voice ", e.getCause());
            e.printStackTrace();
        }

        // the voice file isn't available locally yet, so download it
        if("sidechefcn".equals(BuildConfig.FLAVOR)){
            VoiceManager.getInstance().downloadVoice(recipe.getRecipeID(),recipe.getStepVoiceDescriptionByIndex(currentStep),recipe.getStepVoiceUrlByIndex(currentStep),currentStep,new VoiceManager.VoiceCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onStatus(int error) {
                }
            });
        }else {
            Intent intent = DownloadRecipeVoiceService.createIntent(recipe, currentStep);
            intent.setClass(this, DownloadRecipeVoiceService.class);
            startService(intent);
        }
    }

    /**
     * Prefetches the next step's voice only while currentStep < steps − 2. For example, with 5
     * steps, steps 0 to 2 prefetch steps 1 to 3, and steps 3 and 4 prefetch nothing.
     */
    private void downloadNextVoice() {
        if (currentStep < recipe.getSteps().size()-2) {
            if("sidechefcn".equals(BuildConfig.FLAVOR)){
                VoiceManager.getInstance().downloadVoice(recipe.getRecipeID(),recipe.getStepVoiceDescriptionByIndex(currentStep + 1),recipe.getStepVoiceUrlByIndex(currentStep + 1),currentStep + 1,new VoiceManager.VoiceCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onStatus(int error) {
                    }
                });
            }else {
                Intent intent = DownloadRecipeVoiceService.createIntent(recipe, currentStep + 1);
                intent.setClass(this, DownloadRecipeVoiceService.class);
                startService(intent);
            }
        }
    }

    @Override
    protected void onActivityStart() {

    }

    AudioTrack audioTrack;
    private VoicePlayRunnable voicePlayRunnable;
    private ExecutorService executor;

    /**
     * Cancels any playback in progress and builds a fresh 16 kHz mono 16-bit stream track with the
     * minimum buffer size. A single-thread executor, created once, runs playbacks one after
     * another. Recognition stops here and resumes when VoicePlayRunnable finishes.
     */
    private void startVoiceTrack() {
        if (voicePlayRunnable != null) {
            voicePlayRunnable.cancel();
        }
        int bufferSize = AudioTrack.getMinBufferSize(16000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        //实例化AudioTrack
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSize, AudioTrack.MODE_STREAM);

        if (executor == null)
            executor = Executors.newSingleThreadExecutor();
        voiceCompleted = false;

        if (voiceControl != null) {
            voiceControl.cancelRecognition();
            voiceControl.shutdownRecognizer();
        }
    }

    /**
     * With voice control off, listening stops. With it on, listening starts after a finished
     * narration, or otherwise only when a voice player exists and is not playing. Starting needs
     * RECORD_AUDIO: if denied, it asks with request code 1 and onRequestPermissionsResult
     * continues the setup.
     */
    protected void listenForSpeech(final boolean fromSpeechComplete) {
        com.orhanobut.logger.Logger.d("RecipeActivity.listenForSpeech  --> speakCompleteds:" + fromSpeechComplete + ", isVoiceControlOn:" + voiceControlOn);

        boolean listen;
        if (voiceControlOn) {
            if (!fromSpeechComplete) {
                listen = true;
                try {
                    // A null player yields false here, so outside a finished narration no player
                    // means no listening. A player whose state cannot be read leaves listen true.
                    listen = voicePlayer != null && !voicePlayer.isPlaying();
                } catch (Exception e) {
                    // the player state can't be read, keep listening
                }
            } else {
                listen = true;
            }
        } else {
            listen = false;
        }
        if (listen) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return;
            }
            if (voiceControl != null) {
                voiceControl.setListening(true);
            }
            setupVoiceControl2();
        } else {
            if (voiceControl != null) {
                voiceControl.setListening(false);
            }
        }

    }

    /**
     * Cancels recognition and shuts the recognizer down, swallowing any failure so callers in
     * lifecycle methods are never interrupted.
     */
    public void shutdownListening2() {
        Log.d(TAG, "shutdownListening() called");
        try {
            if (voiceControl != null) {
                voiceControl.cancelRecognition();
                voiceControl.shutdownRecognizer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the recognizer asynchronously. It does nothing while voiceControl is null.
     */
    protected void setupVoiceControl2() {
        Log.d(TAG, "setupVoiceControl() called");
        if (voiceControl != null) {
            voiceControl.setupAsync(new WeakReference<Context>(this));
        }
    }

    /**
     * Replaces the voice player with a new one whose listeners start playback when prepared,
     * stopping recognition first, and resume listening when it completes. It also prefetches the
     * next step's voice. It needs a loaded recipe.
     */
    protected void setupVoicePlayer() {
        if (recipe == null) {
            return;
        }
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        voicePlayer = new MediaPlayer();
        voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                com.orhanobut.logger.Logger.d("setupNewMediaPlayer. onCompletion");
                mediaPlayer.release();
                voiceCompleted = true;
                listenForSpeech(true);
            }
        });
        voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                com.orhanobut.logger.Logger.d("setupNewMediaPlayer. OnPrepared");
                voiceCompleted = false;
                if (voiceControl != null) {
                    voiceControl.cancelRecognition();
                    voiceControl.shutdownRecognizer();
                }
                mediaPlayer.start();
            }
        });
        voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                com.orhanobut.logger.Logger.d("setupNewMediaPlayer. onError");
                // Returning false lets MediaPlayer call the completion listener after an error, so
                // listening still resumes.
                return false;
            }
        });
        downloadNextVoice();
    }


    /**
     * NEXT advances as an automatic step, so it also moves past a step whose timer it just
     * started. BACK refreshes the previous step in the same order as a forward move. At step 0 it
     * shows a toast and keeps listening. REPEAT replays the step's media.
     */
    @Override
    public void onCommand(VoiceControl.Command command) {
        Log.d(TAG, "handleSpeechResults() called with: command = [" + command + "]");
        switch (command) {
            case NEXT:
                advanceStep(true);
                break;
            case BACK:
                if (currentStep == 0) {
                    ToastUtils.showLongToastRes(R.string.no_back_Step);
                    listenForSpeech(true);
                } else {
                    currentStep = currentStep - 1;
                    viewPager.setCurrentItem(currentStep, true);
                    updateCompleteButton();
                    setupStepTimer();
                    prepareStepMedia();
                    updateProgress();
                }
                break;
            case REPEAT:
                // Repeat
                prepareStepMedia();
                break;
        }
    }

    @Override
    public void onVoiceComplete() {
        Log.d(TAG, "voiceComplete() called");
    }

    @Override
    public void onTimeoutReached() {
        Log.d(TAG, "voiceTimeout() called");
    }

    /**
     * Only status 3 is acted on. A voice that was not already playing is played once its step is
     * the current one. Other statuses are ignored.
     */
    protected BroadcastReceiver downloadVoiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int index = intent.getIntExtra("index", 0);
            int status = intent.getIntExtra("data", 0);
            switch (status) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    if (!autoPlayVoice) {
                        if (index == currentStep) {
                            playVoice();
                        }
                    }
                    com.orhanobut.logger.Logger.d(" RecipeActivity.class -> downloadVoiceReceiver : download finished: Step : " + index);
                    break;
            }

        }
    };

    /**
     * Shows a downloaded video only when its recipe id and step index both match the current ones,
     * so late downloads from earlier steps or recipes are ignored.
     */
    protected BroadcastReceiver downloadVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int index = intent.getIntExtra("index", 0);
            int status = intent.getIntExtra("data", 0);
            int recipeId = intent.getIntExtra("id", 0);
            int currentRecipeId = recipe != null ? recipe.getRecipeID() : 0;
            if (status == 3 && recipeId == currentRecipeId) {
                if (index == currentStep) {
                    showStepVideo();
                }
                com.orhanobut.logger.Logger.d(" RecipeActivity.class -> downloadVoiceReceiver : download finished: Step : " + index);
            }
        }
    };


    /**
     * Set in onStop and cleared in onResume. onTimerExpired reads it to choose between the
     * notification and the alarm.
     */
    private boolean inBackground = false;

    /**
     * Plays a step video muted in a loop, sized to the content area minus the toolbar padding. For
     * example, a 1080 × 1920 content view with 168 px padding gives 1080 × 1752. Preparing or
     * failing both prefetch the next step's video.
     */
    private void playVideo(final FixedTextureVideoView videoView, final String url) {
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        final View top = this.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        final int width = top.getWidth();
        final int height = top.getHeight() - getResources().getDimensionPixelSize(R.dimen.toolbar_padding);
        videoView.setFixedSize(width, height);
        videoView.invalidate();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (loadingImage != null && loadingImage.getVisibility() == View.VISIBLE) {
                    hideStepLoading();
                }
                mp.setVolume(0, 0);
                videoView.start();
                videoView.requestFocus();
                downloadNextVideo();
                com.orhanobut.logger.Logger.d("RecipeActivity.class :    (onPrepared) Play Video ---- " +url + "   Current Step :" + currentStep);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the video loop for as long as the step is shown.
                videoView.start();
                videoView.requestFocus();
                com.orhanobut.logger.Logger.d("RecipeActivity.class :   (onCompletion) Play Video ---- " + url + "   Current Step :" + currentStep);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoView.setVisibility(View.GONE);
                if(loadingImage != null && loadingImage.getVisibility() == View.VISIBLE){
                    loadingImage.setVisibility(View.GONE);
                }
                com.orhanobut.logger.Logger.d("RecipeActivity.class :         setOnErrorListener ---- load video error" + url  + "   Current Step :" + currentStep);
                downloadNextVideo();
                // Returning true marks the error as handled, so the completion listener does not
                // restart the broken video.
                return true;
            }
        });
    }

    /**
     * Plays the step's video from the local path derived from its URL. The view stays hidden, with
     * the loading image and step photo shown, until the player reports it is prepared.
     */
    protected void loadStepVideo() {
        final String videoUrl = recipe.getStepVideoUrlByIndex(currentStep);
        if (CommonUtils.isEmptyString(videoUrl)) {
            videoView.setVisibility(View.GONE);
            return;
        }
        final String filePath = VoiceFileManager.buildVoicePath(videoUrl);
        videoView.setVisibility(View.GONE);
        showStepLoading();
        videoView.post(new Runnable() {
            @Override
            public void run() {
                playVideo(videoView, filePath);
            }
        });
    }

    /**
     * Shows the step photo, with a placeholder, behind the loading image while the video prepares.
     */
    private void showStepPhoto() {
        videoImage.setVisibility(View.VISIBLE);
        recipe.attachStepPhoto(videoImage, null, currentStep, R.drawable.default_placeholder);
        videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Asks the download service for the next step's video, passing its URL, recipe id and index.
     * downloadVideoReceiver shows it if that step is current when the download finishes.
     */
    private void downloadNextVideo(){
        String videoUrl = recipe.getStepVideoUrlByIndex(currentStep + 1);
        if(CommonUtils.isEmptyString(videoUrl)){
            return;
        }
        Intent intent = new Intent(this, DownloadRecipeVideoService.class);
        intent.putExtra("data", videoUrl);
        intent.putExtra("id", recipe.getRecipeID());
        intent.putExtra("index", currentStep + 1);
        this.startService(intent);
    }

    protected void showStepVideo() {
        if (videoView != null) {
            loadStepVideo();
        }
    }

    /**
     * The loading image and step photo appear only when the step actually has a video.
     */
    protected void showStepLoading() {
        if (hasStepVideo(currentStep)) {
            loadingImage.setVisibility(View.VISIBLE);
            showStepPhoto();
        }
    }

    protected void hideStepLoading() {
        loadingImage.setVisibility(View.GONE);
        videoImage.setVisibility(View.GONE);
    }

    /**
     * Checks the step's single video field. setupStepTimer uses the step's videos list for action
     * buttons, so the two can differ. The parameter shadows the field of the same name.
     */
    protected boolean hasStepVideo(int currentStep) {
        if (recipe != null && recipe.getSteps() != null && recipe.getSteps().size() > currentStep) {
            Video video = recipe.getSteps().get(currentStep).video;
            return video != null && !CommonUtils.isEmptyString(video.getUrl());
        } else {
            return false;
        }
    }

    /**
     * Called after a new countdown is added to the timer area. It does nothing here.
     */
    protected void onStepChanged() {

    }

    /**
     * Request code 1 is the microphone request from listenForSpeech. A grant starts recognition,
     * and a refusal shows a rationale dialog whose result returns to onActivityResult with code 2.
     * Every result is also passed to PermissionManager for the camera flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupVoiceControl2();
            } else {
                PermissionManager.getInstance().requestPermissionWithRationale(this,
                        Manifest.permission.RECORD_AUDIO,
                        R.layout.element_permission_tip,
                        ResourceUtils.getString2(R.string.permission_audio_title),
                        ResourceUtils.getString2(R.string.permission_audio_content),
                        this.pauseMenu,
                        2);
            }
        }
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                launchCamera();
            }

            @Override
            public void onDenied() {
                ToastUtils.showToastRes(R.string.permission_take_recipe_photo_content);
            }

            @Override
            public void onPermanentlyDenied() {
                final String title = ResourceUtils.getString2(R.string.permission_take_recipe_photo_title);
                final String content = ResourceUtils.getString2(R.string.permission_take_recipe_photo_content);
                PermissionManager.getInstance().showPermissionDialog(RecipeActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        R.layout.element_permission_tip,
                        title,
                        content,
                        pauseMenu,
                        2,
                        () -> {
                            launchCamera();

                        });
            }
        });
    }

    /**
     * Opens the camera only when the needed permissions are already granted. Otherwise
     * PermissionManager requests them and onRequestPermissionsResult opens the camera on grant.
     */
    private void launchCameraIfPermitted() {
        if (PermissionManager.getInstance().checkAndRequestPermissions(this)) {
            launchCamera();
        }
    }

    /**
     * Uses the chooser intent built by photoHelper, whose file onActivityResult later scans or
     * deletes. A null intent opens nothing.
     */
    private void launchCamera() {
        Intent intent = photoHelper.createChooserIntent("");
        if (intent != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }



}
