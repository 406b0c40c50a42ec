/*
 * RecyclerView adapter that shows one row per recipe step. Each row has a numbered plural title,
 * the step photo, and a description scaled from the base servings to the custom serving size in
 * the current measuring system. Steps that have a video also get a looping, muted player. Every
 * row uses the same holder type. Base and custom servings are read from the recipe when the
 * adapter is built; setCustomServingSize replaces the custom size and rebinds all rows. Video
 * playback starts lazily when the row container reports a visibility change and its player is not
 * already playing.
 */
package com.dorrara.dorrara.recipe.preview.adpter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.Step;
import com.dorrara.core.customview.VisibleView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.databinding.PreviewStepBinding;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

public class ListMultiNormalAdapter extends RecyclerView.Adapter {


    /**
     * Passed with the base servings to each step's description to scale quantities; it starts as
     * the recipe's custom size and changes only through setCustomServingSize.
     */
    private String customServingSize;
    /**
     * Base servings from the recipe, fixed for the adapter's life and turned into a string for
     * each description.
     */
    private int servings;

    public class RecipeStepHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_preview_step_container)
        VisibleView stepContainer;

        @BindView(R.id.iv_preview_step_title)
        TextView stepNumber;

        @BindView(R.id.iv_preview_step_image)
        ImageView stepPhoto;

        @BindView(R.id.pb_overview_step_loading)
        ProgressBar loadingView;

        @BindView(R.id.preview_steps_image_container)
        View imageContainer;

        @BindView(R.id.iv_preview_step_content)
        TextView stepDescription;

        @BindView(R.id.player_preview_step_video)
        SampleCoverVideo standardGSYVideoPlayer;

        public RecipeStepHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<Step> steps = new ArrayList<>();

    private Context context;

    private Recipe recipe;

    public ListMultiNormalAdapter(Context context, Recipe recipe) {
        this.context = context;
        // A null steps list gives a count of zero rows.
        this.steps = recipe.getSteps();
        this.recipe = recipe;
        this.servings = recipe.getServings();
        this.customServingSize = recipe.getCustomServingSize();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createStepHolder(viewGroup, i);
    }


    /**
     * The view type is ignored, since every row is a step row.
     */
    public RecipeStepHolder createStepHolder(ViewGroup parent, int type) {
        View view = PreviewStepBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new RecipeStepHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindStepHolder((RecipeStepHolder) viewHolder, position);
    }

    public void bindStepHolder(final RecipeStepHolder holder, int position) {

        Step step = steps.get(position);
        boolean hasVideo =  recipe.getSteps().get(position).hasVideo();


        Resources resources = ResourceUtils.getResources();
        // Positions start at 0, so the first row is step 1; for example, position 2 passes 3 as
        // both the plural quantity and the format argument.
        String stepName = resources.getQuantityString(
                R.plurals.steps,  position + 1, position + 1);
        UiUtils.setTextOrHide(holder.stepNumber, stepName);

        // Photo visibility is reset on every bind, because a recycled row may have had its photo
        // hidden when an earlier video started preparing.
        holder.stepPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.stepPhoto.setVisibility(View.VISIBLE);

        recipe.attachStepsPhoto(holder.stepPhoto, holder.loadingView, position,
                R.drawable.default_placeholder);

        // Hiding the container rather than only the image removes the whole photo area for steps
        // without a photo.
        if(!recipe.getSteps().get(position).hasStepPhoto()){
            holder.imageContainer.setVisibility(View.GONE);
        } else {
            holder.imageContainer.setVisibility(View.VISIBLE);
        }

        String description = "";
        // The metric flag is read at bind time, so a change of measuring system shows on the next
        // rebind.
        description += step.getDescription(String.valueOf(servings), customServingSize, MeasureTracker.INSTANCE.isMetric(), recipe.getIngredients());
        UiUtils.setTextOrHide(holder.stepDescription, description);

        if (hasVideo) {

            holder.stepContainer.requestFocusFromTouch();
            holder.standardGSYVideoPlayer.setVisibility(View.VISIBLE);
            String url = recipe.getStepVideoUrlByIndex(position);
            String cover= recipe.getSteps().get(position).getPhotoUrl();

            // Tag and position mark which list row this player belongs to.
            holder.standardGSYVideoPlayer.setPlayTag(ListMultiNormalAdapter.class.getSimpleName());
            holder.standardGSYVideoPlayer.setPlayPosition(position);
            try {
                holder.standardGSYVideoPlayer.loadCover(cover,R.drawable.default_placeholder);
            }catch (Exception e){
                // a cover that fails to load is ignored
            }
            // With this set to false, losing audio focus does not release the player.
            holder.standardGSYVideoPlayer.setReleaseWhenLossAudio(false);

            holder.standardGSYVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    super.onClickStartIcon(url, objects);
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);

                    // Once preparation starts, the separate step photo is hidden; binding the row
                    // again shows it.
                    holder.stepPhoto.setVisibility(View.GONE);

                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    // Mute is set on the shared manager before the base handling runs.
                    GSYVideoManager.instance().setNeedMute(true);
                    super.onPrepared(url, objects);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    GSYVideoManager.instance().setNeedMute(true);
                    super.onAutoComplete(url, objects);
                }
            });
            holder.standardGSYVideoPlayer.setLooping(true);

            // starts the step video once the container becomes visible
            holder.stepContainer.setOnVisibilityChangedListener(new VisibleView.OnVisibilityChangedListener() {
                @Override
                public void onVisibilityChanged() {
                    // The playing check keeps repeated visibility reports from restarting a
                    // running video. setUpLazy records the url with caching under the videos
                    // directory, and startPlayLogic begins playback.
                    if (!holder.standardGSYVideoPlayer.getCurrentPlayer().isInPlayingState()) {
                        holder.standardGSYVideoPlayer.setUpLazy(url, true, FileUtils.getVideosDirFile(), null, "");
                        holder.standardGSYVideoPlayer.startPlayLogic();
                    }
                }
            });

        } else {
            // Rows without video hide the player and do not start playback when shown.
            holder.standardGSYVideoPlayer.setVisibility(View.GONE);
            // A recycled row may still carry a listener from an earlier video step, so an empty
            // listener replaces it.
            holder.stepContainer.setOnVisibilityChangedListener(new VisibleView.OnVisibilityChangedListener() {
                @Override
                public void onVisibilityChanged() {
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return steps != null ? steps.size() : 0;
    }

    public void setCustomServingSize(String customServingSize) {
        this.customServingSize = customServingSize;
        // A full refresh rebinds every row, which also reruns video setup for video rows.
        notifyDataSetChanged();
    }
}
