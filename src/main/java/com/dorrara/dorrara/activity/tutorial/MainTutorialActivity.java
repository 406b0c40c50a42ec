/*
 * Shows the bundled tutorial in a one-page ViewPager that fills the screen, and ends the tutorial
 * on a bus event of type 1 or 2 or on Back. Every exit goes through finishTutorial, and the done
 * flag makes sure the preference write, the navigation and finish happen at most once, even when
 * an event and Back both arrive. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.dorrara.dorrara.activity.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorrara.core.event.UpdateTutorial;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.chronicle.ChronicleStorage;
import com.dorrara.dorrara.chronicle.tutorial.ChronicleTutorialFragment;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * First-run tutorial: pages the bundled tutorial chronicle (R.raw.chronicle) with its tip on top.
 * Finishing (UpdateTutorial 1) or skipping (UpdateTutorial 2) stores the "tutorial" flag read by
 * PreferencesManager.shouldShowTutorial and goes home as the splash screen would. Opened again from
 * Settings (extra "data" = true) it only closes.
 */
public class MainTutorialActivity extends BaseActivity {

    private ViewPager viewPager;
    private boolean fromSettings;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSettings = getIntent().getBooleanExtra("data", false);

        viewPager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its page fragment into the pager by view id, so a pager
        // built in code needs an id before the adapter is set.
        viewPager.setId(R.id.viewPager);
        setContentView(viewPager);

        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ChronicleStorage.INSTANCE.setupTutorialChronicle(new ChronicleStorage.LoadCallback() {
            @Override
            public void onLoaded() {
                // The adapter is set only once the chronicle has loaded, so the pager stays empty
                // until then and the fragment never reads a slot that is not yet filled.
                viewPager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateTutorial updateTutorial) {
        if (updateTutorial == null) {
            return;
        }
        // 1 = tutorial finished, 2 = skipped: both end it.
        if (updateTutorial.getType() == 1 || updateTutorial.getType() == 2) {
            finishTutorial();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It ends the tutorial exactly as skipping does, so the flag is
        // stored and the tutorial does not show again.
        finishTutorial();
    }

    private void finishTutorial() {
        // Guards against a second finish, for example Back pressed while an UpdateTutorial event
        // is being handled.
        if (done) {
            return;
        }
        done = true;
        PreferencesManager.getPreferences(getApplicationContext(), "tutorial").edit().putBoolean("tutorial", true).apply();
        // From Settings, the screen underneath is still open, so the activity only closes instead
        // of starting MainActivity.
        if (!fromSettings) {
            ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(this), "MainTutorialActivity", "MainActivity");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "tutorial";
    }

    /**
     * Page 0 reads storage index 0, which ChronicleTutorialFragment maps to the last slot, where
     * setupTutorialChronicle put the tutorial entry.
     */
    private static class TutorialPagerAdapter extends FragmentStatePagerAdapter {

        TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putInt("chroniclesIndex", position);
            return ChronicleTutorialFragment.newInstance(args);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
