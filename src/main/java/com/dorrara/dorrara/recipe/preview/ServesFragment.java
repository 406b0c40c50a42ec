/*
 * Shows recipe details: the description, like and cookbook counts, a serving size with add and
 * subtract controls, and either a cost panel or the author's profile with website and brand links.
 * onCreateView fills the details, then the side panels, then runs hideServesSection last so the
 * shopping-list flags override any visibility set earlier. A serving change steps through a
 * resource array, saves the recipe, posts an UpdateRecipeEvent and sends a local broadcast with
 * the new size. UpdateRecipeFragmentEvent messages refresh only the like or cookbook count.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrara.core.event.UpdateRecipeEvent;
import com.dorrara.core.event.UpdateRecipeFragmentEvent;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.PreviewServesBinding;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServesFragment extends PreviewBaseFragment {
    @BindView(R.id.iv_preview_breed)
    ImageView ivProfile;
    @BindView(R.id.tv_preview_serves)
    TextView tvServesNum;
    @BindView(R.id.ll_preview_serves_container)
    View llServesContainer;
    @BindView(R.id.ll_preview_serves_title)
    View llServesTitle;
    @BindView(R.id.rl_preview_cost_container)
    View rlCostContainer;
    @BindView(R.id.tv_preview_cost)
    TextView tvCostNum;
    @BindView(R.id.tv_preview_description)
    TextView tvDescription;
    @BindView(R.id.tv_preview_likes)
    TextView tvLikes;
    @BindView(R.id.tv_preview_cookbooks)
    TextView tvCookbooks;
    @BindView(R.id.tv_preview_website)
    TextView tvWebsite;

    @BindView(R.id.ll_preview_profile_container)
    View llProfileContainer;
    @BindView(R.id.tv_preview_author_name)
    TextView tvAuthorName;
    @BindView(R.id.ll_preview_author_brand)
    View llBrandContainer;
    @BindView(R.id.btn_goto_brand_website)
    ImageView btnBrand;

    /**
     * Last size set by updateServingSize; null until the first change, and used by
     * onServingSizeChanged to stop at the ends.
     */
    private String selectedServing;

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return PreviewServesBinding.inflate(inflater, parent, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        populateDetails();
        bindSidePanels();
        // Must follow bindSidePanels, so the serves rows stay hidden when either shopping-list
        // flag is on.
        hideServesSection();

        return rootView;
    }

    private void hideServesSection() {
        if (ResourceUtils.getBoolean3(getContext(), R.bool.show_shopping_list) ||
                ResourceUtils.getBoolean3(getContext(), R.bool.show_single_shopping_list)) {
            llServesTitle.setVisibility(View.GONE);
            llServesContainer.setVisibility(View.GONE);
        }
    }

    private void populateDetails() {
        UiUtils.setTextOrHide(tvDescription, recipe.getDescription());

        bindLikes();
        bindCookbooks();
        // The stored custom size, shown through String.valueOf.
        UiUtils.setTextOrHide(tvServesNum, String.valueOf(recipe.getCustomServingSize()));
    }

    private void bindSidePanels() {
        // Partner builds start with the cost panel, which can still fall back to the author
        // profile.
        if (CommonUtils.isOtherPartner()) {
            bindCostSection();
        } else {
            bindAuthorProfile();
        }
    }

    private void bindCostSection() {
        // With show_recipe_profile off, both the avatar and the profile container are hidden.
        if (!ResourceUtils.getBoolean2(R.bool.show_recipe_profile)) {
            ivProfile.setVisibility(View.GONE);
            llProfileContainer.setVisibility(View.GONE);
        }
        if (ResourceUtils.getBoolean2(R.bool.show_recipe_cost)) {
            rlCostContainer.setVisibility(View.VISIBLE);
            String price = recipe.getRecipePrice();
            UiUtils.setTextOrHide(tvCostNum, price, true);
            boolean hasSteps = recipe.hasSteps();
            // A locked recipe hides cost, serves and brand together.
            if (recipe.shouldLockRecipe(hasSteps)) {
                hideCostAndServes();
            }
        } else {
            rlCostContainer.setVisibility(View.GONE);
            // With cost display off, the author profile is shown in its place.
            bindAuthorProfile();
        }
    }

    private void hideCostAndServes() {
        llServesTitle.setVisibility(View.GONE);
        llServesContainer.setVisibility(View.GONE);
        rlCostContainer.setVisibility(View.GONE);
        llBrandContainer.setVisibility(View.GONE);
    }

    private void bindAuthorProfile() {
        // The profile panel and the cost panel are not shown together, so the cost container is
        // hidden here.
        rlCostContainer.setVisibility(View.GONE);
        ImageLoader.getInstance().displayProfile(recipe.getProfilePhotoAddress(false), ivProfile);
        UiUtils.setTextOrHide(tvAuthorName, recipe.getFullName());
        bindWebsite();

        bindBrand();
    }

    private void bindBrand() {
        // With no brand the whole brand container is hidden; otherwise only the button is made
        // visible and the container keeps its state.
        if (recipe.getBrand() != null) {
            btnBrand.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(recipe.getBrand().logo_url, btnBrand);

            btnBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy URL is read when the button is clicked, not when it is bound.
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "website", recipe.getBuyUrl());
                }
            });
        } else {
            llBrandContainer.setVisibility(View.GONE);
        }
    }

    private void bindWebsite() {
        final String website = recipe.getPersonalSite();
        // An empty site hides the link, and no click handler is set.
        if (CommonUtils.isEmptyString(website)) {
            tvWebsite.setVisibility(View.GONE);
        } else {
            tvWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.getInstance().trackRecipeWeb(recipe.getRecipeID(), website);
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "website", website);
                }
            });
            // Only the shown text loses the protocol; the click still opens the full address.
            String displayWebsiteName = CommonUtils.removeUrlProtocol(website);
            UiUtils.setTextOrHide(tvWebsite, displayWebsiteName);
        }
    }

    private void bindLikes() {
        // Also called from onMessageEvent, so the recipe is checked again here.
        if (recipe == null) {
            return;
        }
        String likeText = CommonUtils.formatCountRes(recipe.getNumLikes(), R.string.count_like, R.string.counts_like);
        UiUtils.setTextOrHide(tvLikes, likeText);
    }

    private void bindCookbooks() {
        if (recipe == null) {
            return;
        }
        String cookbooksText = CommonUtils.formatCountRes(recipe.getCookBookCount(), R.string.count_cookbook, R.string.counts_cookbook);
        UiUtils.setTextOrHide(tvCookbooks, cookbooksText);
    }

    /**
     * Order of steps: store the size on the recipe and persist it, update the text, post
     * UpdateRecipeEvent(1), log analytics, then broadcast UPDATE_SERVING_SIZE_MESSAGE with the
     * size as a string extra.
     */
    private void updateServingSize(String servingSize, TextView tvServing) {
        selectedServing = servingSize;

        recipe.setCustomServingSize(selectedServing);
        RecipeStorage.getInstance().saveRecipe(recipe);

        UiUtils.setTextOrHide(tvServing, String.valueOf(selectedServing));
        EventBus.getDefault().post(new UpdateRecipeEvent(1));
        AnalyticsTracker.getInstance().trackRecipeServes(recipe.getId(), Integer.parseInt(selectedServing));

        Intent intent = new Intent("UPDATE_SERVING_SIZE_MESSAGE");
        intent.putExtra("servingSize", servingSize);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @OnClick({R.id.iv_preview_add, R.id.iv_preview_subtract})
    public void onServingSizeChanged(View view) {
        int viewId = view.getId();

        // The step starts from the text on screen; the field is used only to stop at the ends.
        String preSelectedServing = tvServesNum.getText().toString();
        // This local hides the field of the same name, so the field is reached through this.
        String selectedServing = "";
        if (viewId == R.id.iv_preview_add) {
            // String.valueOf of a null field gives "null", so before the first change neither
            // limit matches and next and previous do the clamping.
            if (String.valueOf(this.selectedServing).equals("16")) {
                return;
            }
            selectedServing = nextServingSize(preSelectedServing);
        } else if (viewId == R.id.iv_preview_subtract) {
            if (String.valueOf(this.selectedServing).equals("3/4")) {
                return;
            }
            selectedServing = previousServingSize(preSelectedServing);
        }

        // Clamping at either end returns the same size, and nothing is saved or sent.
        if (selectedServing.equals(preSelectedServing)) {
            return;
        }
        updateServingSize(selectedServing, tvServesNum);
    }

    public String[] getServingSizes() {
        return getResources().getStringArray(R.array.preview_serving_sizes);
    }

    /**
     * Example: index 2 in a five-entry array gives 3; the last index 4 gives min(4, 5) = 4, the
     * same entry.
     */
    public String nextServingSize(String selectedServingSize) {
        int index = indexOfServingSize(selectedServingSize);
        int nextIndex = Math.min(getServingSizes().length - 1, index + 1);

        return getServingSizes()[nextIndex];
    }

    public String previousServingSize(String selectedServingSizes) {
        int index = indexOfServingSize(selectedServingSizes);
        // Index 0 gives max(0, -1) = 0, so the first entry is returned unchanged.
        int previousIndex = Math.max(0, index - 1);

        return getServingSizes()[previousIndex];
    }

    /**
     * Matching ignores case; text not in the array gives index 0, so next moves to entry 1 and
     * previous stays at entry 0.
     */
    public int indexOfServingSize(String selectedServingSize) {
        String[] servingSizes = getServingSizes();

        int index = 0;
        for (int i = 0; i < servingSizes.length; i++) {
            if (selectedServingSize.equalsIgnoreCase(servingSizes[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    @OnClick(R.id.rl_preview_author_container)
    public void onAuthorProfileClick() {
        // The profile screen opens for the recipe owner's user id, which is also logged.
        final int userId = recipe.getUserID();
        AnalyticsTracker.getInstance().trackRecipeProfile(recipe.getId(), userId);
        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "ProfileActivity", userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateRecipeFragmentEvent event) {
        // type 2 refreshes likes, type 1 refreshes cookbooks
        if (event.type == 2) {
            bindLikes();
        } else if (event.type == 1) {
            bindCookbooks();
        }
    }

    /**
     * Setting the arguments lets the system rebuild the fragment with the same bundle.
     */
    public static ServesFragment newInstance(Bundle bundle) {
        ServesFragment fragment = new ServesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
