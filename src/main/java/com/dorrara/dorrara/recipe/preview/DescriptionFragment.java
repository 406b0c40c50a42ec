/*
 * Shows the previewed recipe's description, like and cookbook counts, author profile, personal
 * website and brand logo, each wired to open a related screen. onCreateView collapses the view
 * when there is no recipe; otherwise it binds the description and then the author, and each helper
 * hides its view when its value is empty. When an UpdateRecipeFragmentEvent arrives, type 2
 * rebinds the likes and type 1 rebinds the cookbooks; other types change nothing. An author tap
 * goes either to PlusActivity or to the profile screen, depending on the show_plus flag and
 * notFreeRecipe().
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrara.core.event.UpdateRecipeFragmentEvent;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.PlusActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.PreviewDescBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DescriptionFragment extends PreviewBaseFragment {

    @BindView(R.id.tv_preview_desc)
    TextView tvDescription;

    @BindView(R.id.ll_preview_desc_profile_container)
    View llProfileContainer;

    @BindView(R.id.tv_preview_desc_likes)
    TextView tvLikes;

    @BindView(R.id.tv_preview_desc_cookbooks)
    TextView tvCookbooks;

    @BindView(R.id.btn_preview_desc_profile_link)
    ImageView ivProfile;

    @BindView(R.id.tv_preview_desc_profile_username)
    TextView tvAuthorName;

    @BindView(R.id.tv_preview_desc_website)
    TextView tvWebsite;

    @BindView(R.id.btn_preview_desc_brand)
    ImageView btnBrand;

    @BindView(R.id.ll_preview_desc_brand_container)
    View llBrandContainer;

    @BindView(R.id.view_preview_desc_divider)
    View divider;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return PreviewDescBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        bindDescription();
        bindAuthor();
        return rootView;
    }

    /**
     * Likes and cookbooks live in their own methods so the event handler can rebind one count
     * without touching the other views.
     */
    private void bindDescription() {
        UiUtils.setTextOrHide(tvDescription, recipe.getDescription());
        bindLikes();
        bindCookbooks();
    }

    private void bindAuthor() {
        ImageLoader.getInstance().displayProfile(recipe.getProfilePhotoAddress(false), ivProfile);
        UiUtils.setTextOrHide(tvAuthorName, recipe.getFullName());

        bindWebsite();
        bindBrand();
    }

    private void bindBrand() {
        // With a brand, the logo opens the recipe's buy URL. With no brand, the brand container
        // and the divider are both hidden.
        if (recipe.getBrand() != null) {
            btnBrand.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(recipe.getBrand().logo_url, btnBrand);
            btnBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()),
                            "PreviewActivity", "website", recipe.getBuyUrl());
                }
            });
        } else {
            llBrandContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }


    private void bindWebsite() {
        final String website = recipe.getPersonalSite();
        if (CommonUtils.isEmptyString(website)) {
            tvWebsite.setVisibility(View.GONE);
        } else {
            // The listener captures the unformatted website, so analytics and navigation receive
            // the full URL while the label shows it without its protocol.
            tvWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.getInstance().trackRecipeWeb(recipe.getRecipeID(), website);
                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()),
                            "PreviewActivity", "website", website);

                }
            });

            String formattedWebsite = CommonUtils.removeUrlProtocol(website);
            UiUtils.setTextOrHide(tvWebsite, formattedWebsite);
        }
    }

    private void bindLikes() {
        // Guards against a null recipe because the event handler can call this outside
        // onCreateView.
        if (recipe == null) return;
        // formatCountRes is given both a singular and a plural string id along with the like
        // count.
        String formatter = CommonUtils.formatCountRes(recipe.getNumLikes(), R.string.count_like, R.string.counts_like);
        UiUtils.setTextOrHide(tvLikes, formatter);
    }

    private void bindCookbooks() {
        if (recipe == null) return;
        int cookBackCount = recipe.getCookBookCount();
        String formatter = CommonUtils.formatCountRes(cookBackCount, R.string.count_cookbook, R.string.counts_cookbook);
        UiUtils.setTextOrHide(tvCookbooks, formatter);
    }


    @OnClick
    public void onAuthorProfileClick() {
        // Both routes use the recipe's user id. Under show_plus, a recipe where notFreeRecipe() is
        // true opens the KOLScreen route in PlusActivity with that id as "id"; otherwise the tap
        // is recorded and the regular profile opens.
        int userId = recipe.getUserID();
        if (ResourceUtils.getBoolean2(R.bool.show_plus) && recipe.notFreeRecipe()) {
            Bundle extras = new Bundle();
            extras.putInt("id", userId);
            extras.putString("routeName", "KOLScreen");

            ActivityRouter.create()
                    .setExtras(extras)
                    .setTargetClass(PlusActivity.class)
                    .launch(getActivity());
        } else {
            AnalyticsTracker.getInstance().trackRecipeProfile(recipe.getId(), userId);
            // go to cook profile
            ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "ProfileActivity"
                    , userId);
        }
    }


    /**
     * Delivered on the main thread, so the count views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateRecipeFragmentEvent event) {
        if (event.type == 2) {
            bindLikes();
        } else if (event.type == 1) {
            bindCookbooks();
        }
    }

    public static DescriptionFragment newInstance(Bundle bundle) {
        DescriptionFragment fragment = new DescriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }
}
