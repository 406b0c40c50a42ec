/*
 * Builds a whole step page in onCreateView. It reads the recipe ID, step index and serving size
 * from the arguments set by newInstance, looks the recipe up in RecipeStorage, and binds the
 * instruction text, step photo and an optional tip button. If the recipe or its steps are missing,
 * it shows an error toast, sends a warning log and returns the unbound layout. The host activity
 * must implement StepListener; the fragment registers during view creation and unregisters in
 * onDestroy.
 */
package com.dorrara.dorrara.recipe.steppage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.Step;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.recipe.ChildFragmentManagerResetFragment;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.view.TouchFeedbackListener;

public class StepPageFragment extends ChildFragmentManagerResetFragment {

    Recipe recipe;
    private Step step;
    private int recipeId;
    private int stepIndex;
    private StepListener listener;
    /**
     * Shared by every page, so a toggle on one page restyles each page that later runs
     * updateTextStyle.
     */
    private static boolean blackBackground = true;
    // child view
    private ViewGroup textContainer;
    private TextView stepText;
    ImageView stepImage;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recipe, container, false);
        recipeId = getArguments().getInt("recipeID");
        stepIndex = getArguments().getInt("stepIndex");
        String servingSize = getArguments().getString("servingSize");
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        // Any of these conditions stops binding, and the page then never registers with the
        // listener.
        if (recipe == null || recipe.getSteps() == null || recipe.getSteps().size() == 0) {
            ToastUtils.showLongToastRes(R.string.error_message);
            ApiService.getInstance().sendLog("[uid:"
                    + LoginHelper.getCurrentUserId() + "][step_by_step_load_failed][RecipeFragment.Class][onCreateView]"
                    + " + recipeID :" + recipeId, "WARING");
            return view;
        }
        // stepIndex must lie within the step list, since List.get throws otherwise.
        step = recipe.getSteps().get(stepIndex);
        int servings = recipe.getServings();
        boolean metric = MeasureTracker.INSTANCE.isMetric();
        textContainer = (ViewGroup) view.findViewById(R.id.rl_recipe_container);
        stepText = (TextView) view.findViewById(R.id.recipeStepText);
        // Falls back to the plain description when the scaled one comes back empty.
        String stepInstruction = step.getDescription("" + servings, servingSize, metric, recipe.getIngredients());
        if (CommonUtils.isEmptyString(stepInstruction)) {
            stepInstruction = step.getDescription();
        }
        stepText.setText(stepInstruction);
        stepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag flips before the host is told, so any restyling it starts reads
                // the new value.
                blackBackground = !blackBackground;
                listener.onTextClick();
            }
        });
        stepImage = (ImageView) view.findViewById(R.id.recipeStepImage);
        View progressView = view.findViewById(R.id.progressView);
        // Photo loading goes through the recipe, which gets the progress view and a placeholder
        // drawable.
        recipe.attachStepPhoto(stepImage, progressView, stepIndex, R.drawable.default_placeholder);
        stepImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // listener is already set here, because onAttach runs before onCreateView.
        listener.register(this);
        final String tips = step.getTips();
        if (!tips.isEmpty()) {
            View tipButtonContainer = view.findViewById(R.id.tipButtonContainer);
            tipButtonContainer.setVisibility(View.VISIBLE);
            ImageView tipButton = (ImageView) view.findViewById(R.id.tipButton);
            // The tip button shows the recipe's profile photo.
            ImageLoader.getInstance().display(recipe.getProfilePhotoAddress(false), tipButton);
            tipButtonContainer.setOnTouchListener(new TouchFeedbackListener());
            tipButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTipClick(tips);
                }
            });
        }
        stepImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (StepListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement StepListener.");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters even when view creation returned early without registering.
        listener.unregister(this);
        if (recipe != null) {
            if (stepImage != null) {
                // Detaches the photo from the recipe before the recipe reference is dropped.
                recipe.dettachStepPhoto(stepImage);
                stepImage.setBackgroundResource(0);
            }
            // Cleared so the destroyed fragment no longer holds the recipe.
            recipe = null;
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Packs the three values into the arguments bundle that onCreateView reads back.
     */
    public static StepPageFragment newInstance(int recipeId, int stepIndex, String servingSize) {
        StepPageFragment fragment = new StepPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recipeID", recipeId);
        bundle.putInt("stepIndex", stepIndex);
        bundle.putString("servingSize", servingSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateTextStyle() {
        // Restyles the whole text container, not just the text view, and does nothing until
        // onCreateView has bound both views. Any exception is printed and swallowed.
        try {
            if (textContainer != null && stepText != null) {
                if (blackBackground) {
                    textContainer.setBackgroundResource(R.drawable.recipe_text_black_background);
                    stepText.setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    textContainer.setBackgroundResource(R.drawable.recipe_text_yellow_background);
                    stepText.setTextColor(ResourceUtils.getColor(R.color.gray_25));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host contract. Here register and unregister take a StepPageFragment, unlike the
     * StepDetailFragment interface of the same name.
     */
    public interface StepListener {
        void onTipClick(String tips);

        void onPhotoClick();

        void unregister(StepPageFragment fragment);

        void register(StepPageFragment fragment);

        void onTextClick();
    }

}
