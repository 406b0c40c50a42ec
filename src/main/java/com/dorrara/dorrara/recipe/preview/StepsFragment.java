/*
 * Preview fragment that lists a recipe's steps in a vertical RecyclerView backed by
 * ListMultiNormalAdapter and ties step video playback to its own lifecycle. After the base has
 * loaded the recipe, onCreateView hides the root when there is none; otherwise it sets the title
 * and builds the list with the recipe's custom serving size. Between onResume and onPause it
 * listens for local UPDATE_SERVING_SIZE_MESSAGE broadcasts and passes each new serving size to the
 * adapter, which rebinds every row. The shared video manager is resumed and paused with the
 * fragment, and all videos are released on destroy.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.databinding.StepOverviewFragmentBinding;
import com.dorrara.dorrara.recipe.preview.adpter.ListMultiNormalAdapter;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;

public class StepsFragment extends PreviewBaseFragment {

    private LayoutInflater inflater;
    /**
     * Holds the latest serving size, first from the recipe and then from each broadcast; it is
     * only read back to hand to the adapter.
     */
    private String servingSize;

    @BindView(R.id.tv_preview_step_title)
    TextView tvStepTitle;

    @BindView(R.id.llStepContainer)
    RecyclerView  llStepContainer;

    ListMultiNormalAdapter adapter;

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return StepOverviewFragmentBinding.inflate(inflater,container,false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;

        if(recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        servingSize = recipe.getCustomServingSize();
        String title = ResourceUtils.getString(R.string.counts_step);
        UiUtils.setTextOrHide(tvStepTitle, title);


        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        llStepContainer.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the list that its own size does not depend on its contents, and
        // turning off nested scrolling leaves scroll gestures to a scrolling parent.
        llStepContainer.setHasFixedSize(true);
        adapter = new ListMultiNormalAdapter(getActivity(),recipe);
        llStepContainer.setAdapter(adapter);
        llStepContainer.setNestedScrollingEnabled(false);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so changes sent while
        // paused are missed and the list keeps the older size until another broadcast arrives.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(servingSizeReceiver,
                new IntentFilter("UPDATE_SERVING_SIZE_MESSAGE"));
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(servingSizeReceiver);
        super.onPause();
        GSYVideoManager.onPause();
    }

    public static StepsFragment newInstance(Bundle bundle) {
        StepsFragment stepFragment = new StepsFragment();
        stepFragment.setArguments(bundle);
        return stepFragment;
    }

    /**
     * Receiver to listen step when the customized serving size changed.
     */
    private final BroadcastReceiver servingSizeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("servingSize")) {
                return;
            }

            servingSize = intent.getExtras().getString("servingSize");
            // Once detached, or when no adapter was created (no recipe), the value is still stored
            // but the list is not refreshed.
            if(getActivity() == null || adapter == null) return;
            // Local broadcasts arrive on the main thread, so runOnUiThread runs the update at once
            // there.
            getActivity().runOnUiThread(() -> adapter.setCustomServingSize(servingSize));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
