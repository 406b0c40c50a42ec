/*
 * Hosts a Youku cloud player that plays one video full screen. onCreate reads the video id from
 * the hosting activity's intent extra "video_vid", and onCreateView, which the framework runs
 * afterwards, inflates the layout, configures the player and starts playback with that id. The
 * resume, pause and destroy callbacks are forwarded to the player view, onBackBtnClick finishes
 * the hosting activity, and the player's events only go to the debug log.
 */
package com.dorrara.dorrara.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorrara.dorrara.R;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

public class YouKuPlayerActivityFragment extends Fragment implements YoukuUIListener {

    YoukuPlayerView playerView;
    View rootView;
    String videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onCreate runs before onCreateView, where the id is used; a missing
        // extra leaves it null, and playVideo then plays nothing.
        videoId = getActivity().getIntent().getStringExtra("video_vid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_you_ku_player, container, false);

        playerView = (YoukuPlayerView) rootView.findViewById(R.id.youku_player_view);
        // The player is tied to the hosting activity before it is configured; its own orientation
        // handling is turned off, and full screen is entered directly, with the window's
        // FLAG_FULLSCREEN also hiding the status bar.
        playerView.attachActivity(getActivity());
        playerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
        playerView.setPlayerListener(new PlayerEventListener());
        playerView.setShowBackBtn(true);
        playerView.setShowFullBtn(false);
        playerView.setUseOrientation(false);
        playerView.goFullScreen();
        playerView.hideSystemUI();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        playVideo(videoId);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // playerView only exists once onCreateView has run, so these forwards depend on the view
        // having been created.
        playerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.onDestroy();
    }

    @Override
    public void onBackBtnClick() {
        Log.d("YouKuPlayerActivityFrag", "onBackBtnClick() called");
        getActivity().finish();
    }

    @Override
    public void onFullBtnClick() {
        Log.d("YouKuPlayerActivityFrag", "onFullBtnClick() called");
    }

    private void playVideo(String vid) {
        Log.d("YouKuPlayerActivityFrag", "playVideo() called with: vid = [" + vid + "]");
        if (TextUtils.isEmpty(vid))
            return;
        // Strip the scheme prefix before handing the id to the player
        if (vid.contains("youku://"))
            vid = vid.replace("youku://", "");
        playerView.playYoukuVideo(vid);
    }

    /**
     * Player callbacks. Each one only logs its arguments and calls the base implementation first,
     * except onError, which skips the base call.
     */
    private class PlayerEventListener extends PlayerListener {
        @Override
        public void onComplete() {
            super.onComplete();
            Log.d("YouKuPlayerActivityFrag", "onComplete() called");
        }

        @Override
        public void onError(int i, PlayerErrorInfo playerErrorInfo) {
            Log.d("YouKuPlayerActivityFrag", "onError() called with: code = [" + i + "], info = [" + playerErrorInfo + "]");
        }

        @Override
        public void OnCurrentPositionChanged(int i) {
            super.OnCurrentPositionChanged(i);
            Log.d("YouKuPlayerActivityFrag", "OnCurrentPositionChanged() called with: msec = [" + i + "]");
        }

        @Override
        public void onVideoNeedPassword(int code) {
            super.onVideoNeedPassword(code);
            Log.d("YouKuPlayerActivityFrag", "onVideoNeedPassword() called with: code = [" + code + "]");
        }

        @Override
        public void onVideoSizeChanged(int i, int i1) {
            super.onVideoSizeChanged(i, i1);
            Log.d("YouKuPlayerActivityFrag", "onVideoSizeChanged() called with: width = [" + i + "], height = [" + i1 + "]");
        }
    }

}
