/*
 * Shows one recipe step: its scaled instruction text, an optional tip button, and either the step
 * photo or, for video steps, a clickable container. newInstance stores the recipe ID, step index
 * and serving size in the arguments, and onCreate reads them and looks the recipe up in
 * RecipeStorage. If the recipe is not cached, onCreateView fetches it and binds the view later.
 * The host activity must implement StepListener; the fragment registers once bound, unregisters in
 * onDestroy and forwards text, tip and photo clicks to it.
 */
package com.dorrara.dorrara.recipe.stepdetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.Step;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.RecipeActivity;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.recipe.ChildFragmentManagerResetFragment;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.TouchFeedbackListener;

public class StepDetailFragment extends ChildFragmentManagerResetFragment {

    protected Recipe recipe;
    protected String servingSize;
    protected boolean metric;
    protected int servings;
    protected int recipeId;
    protected int stepIndex;
    protected Step step;
    protected StepListener listener;
    /**
     * Static, so a colour choice toggled on one step applies to every instance once
     * updateTextStyle runs on it.
     */
    protected static boolean blackBackground = true;
    protected ImageView stepImage;
    protected TextView stepText;
    /**
     * Set in onDestroy so that a fetch finishing after destruction skips binding.
     */
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones written in newInstance.
        recipeId = getArguments().getInt("recipeID");
        stepIndex = getArguments().getInt("stepIndex");
        servingSize = getArguments().getString("servingSize");
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        if (recipe != null) {
            // stepIndex must lie within the step list, since List.get throws otherwise.
            step = recipe.getSteps().get(stepIndex);
            servings = recipe.getServings();
        }
        // Read once at creation, so a later unit change does not reach a page that already exists.
        metric = MeasureTracker.INSTANCE.isMetric();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recipe, container, false);
        // Without a cached recipe the view is returned unbound and the fetch callback fills it in.
        if (recipe == null) {
            RecipeStorage.getInstance().fetchRecipe(recipeId, new RecipeStorage.RecipeCallback() {
                @Override
                public void onRecipeLoaded(Recipe recipe) {
                    if (destroyed) {
                        return;
                    }
                    // Stores the fetched recipe so that bindView, setupMedia and later calls all
                    // see it.
                    StepDetailFragment.this.recipe = recipe;
                    step = StepDetailFragment.this.recipe.getSteps().get(stepIndex);
                    servings = StepDetailFragment.this.recipe.getServings();
                    bindView(view);
                }
            });
        } else {
            bindView(view);
        }
        return view;
    }

    private void bindView(final View view) {
        stepText = (TextView) view.findViewById(R.id.recipeStepText);
        // The text is built from the recipe's servings, the requested serving size, the unit
        // system and the ingredient list.
        stepText.setText(step.getDescription(String.valueOf(servings), servingSize, metric, recipe.getIngredients()));
        stepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag flips before the listener is told, so any restyling it starts
                // reads the new value.
                blackBackground = !blackBackground;
                listener.onTextClick();
            }
        });
        // Applies the current shared style at once so a new page matches the others.
        updateTextStyle();
        // listener is already set here, because onAttach runs before view creation.
        registerListener();
        final String tips = step.getTips();
        // The tip button is made visible only for non-empty tips, and the tips string is captured
        // for the click handler.
        if (!CommonUtils.isEmptyString(tips)) {
            View tipButtonContainer = view.findViewById(R.id.tipButtonContainer);
            tipButtonContainer.setVisibility(View.VISIBLE);
            ImageView tipButton = (ImageView) view.findViewById(R.id.tipButton);
            // The tip button shows the recipe's profile photo.
            ImageLoader.getInstance().displayProfile(recipe.getProfilePhotoAddress(false), tipButton);
            tipButtonContainer.setOnTouchListener(new TouchFeedbackListener());
            tipButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTipClick(tips);
                }
            });
        }
        setupMedia(view);
    }

    // A step with a video hides the photo and takes clicks on the whole container instead.
    protected void setupMedia(View view) {
        // A step counts as video only when it has a video object with a non-empty URL.
        boolean hasVideo = recipe.getSteps().get(stepIndex).video != null
                && !CommonUtils.isEmptyString(recipe.getSteps().get(stepIndex).video.getUrl());
        stepImage = (ImageView) view.findViewById(R.id.recipeStepImage);
        View progressView = view.findViewById(R.id.progressView);
        if (!hasVideo) {
            recipe.attachStepPhoto(stepImage, progressView, stepIndex, R.drawable.default_placeholder);
            stepImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            stepImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick();
                }
            });
        } else {
            // With the photo and progress view hidden, the text container takes the click.
            stepImage.setVisibility(View.GONE);
            view.findViewById(R.id.rl_recipe_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhotoClick();
                }
            });
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void registerListener() {
        listener.register(this);
    }

    public void showMessage(String url) {
        ((RecipeActivity) getActivity()).openVideoUrl(url);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rethrows with the host's description so the error names the activity that lacks the
        // interface.
        try {
            listener = (StepListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement StepListener.");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Set first so that a pending fetch callback does nothing from here on.
        destroyed = true;
        if (listener != null) {
            listener.unregister(this);
        }
        if (stepImage != null) {
            // Clearing the background drops the image view's background drawable.
            stepImage.setBackgroundResource(0);
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Packs the three values into the arguments bundle that onCreate reads back. Arguments are
     * kept when the framework recreates the fragment.
     */
    public static StepDetailFragment newInstance(int recipeId, int stepIndex,
                                             String servingSize) {
        StepDetailFragment fragment = new StepDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recipeID", recipeId);
        bundle.putInt("stepIndex", stepIndex);
        bundle.putString("servingSize", servingSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateTextStyle() {
        // Does nothing until bindView has found the text view, for example while the recipe is
        // still being fetched.
        if (stepText == null) {
            return;
        }
        if (blackBackground) {
            stepText.setBackgroundResource(R.drawable.recipe_text_black_background);
            stepText.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            stepText.setBackgroundResource(R.drawable.recipe_text_yellow_background);
            stepText.setTextColor(ResourceUtils.getColor(R.color.gray_25));
        }
    }

    public int getStepIndex() {
        return stepIndex;
    }

    /**
     * The contract the host activity must meet. register and unregister bracket the span from
     * bindView to onDestroy.
     */
    public interface StepListener {
        void register(ChildFragmentManagerResetFragment fragment);

        void unregister(ChildFragmentManagerResetFragment fragment);

        void onTipClick(String tips);

        void onPhotoClick();

        void onTextClick();

    }
}
