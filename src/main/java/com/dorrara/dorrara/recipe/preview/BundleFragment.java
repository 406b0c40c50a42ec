/*
 * Shows the recipes of the first bundle attached to the previewed recipe as a three-column grid.
 * Tapping a recipe opens its preview, and the view-all button opens the full bundle screen. When
 * no recipe is loaded, onCreateView collapses the whole view. Otherwise setupRecipeList builds the
 * grid, and BundleQuickAdapter binds each BundleRecipe to a cover image and a name. Taps on a
 * cover go through the adapter's child-click listener to PreviewActivity, while the view-all
 * button, wired by BundleFragment_ViewBinding, passes the recipe's bundle id to PlusActivity.
 */
package com.dorrara.dorrara.recipe.preview;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.recipe.BundleRecipe;
import com.dorrara.core.image.ImageLoader;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.PlusActivity;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.databinding.PreviewBundleBinding;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.List;

public class BundleFragment extends PreviewBaseFragment {

    @BindView(R.id.rv_preview_bundle)
    RecyclerView rvList;

    /**
     * Stays null when the recipe has no bundles or the first bundle has no recipe list, because
     * setupRecipeList returns before creating it.
     */
    BundleQuickAdapter bundleAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return PreviewBundleBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // The super call comes first because rootView and recipe are read right after it.
        super.onCreateView(inflater, container, savedInstanceState);

        // With no recipe the fragment still returns its view but sets it to GONE, so the section
        // takes no space.
        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        setupRecipeList();

        return rootView;
    }

    private void setupRecipeList() {
        // The layout manager is set before the empty checks, so the grid has one even when no
        // adapter gets attached.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(gridlayoutManager);

        List<com.dorrara.core.bean.recipe.Bundle> bundles = recipe.getBundles();
        if (bundles == null || bundles.isEmpty()) {
            return;
        }

        // Only the first bundle is shown, and any further bundles are ignored. A null or empty
        // bundle list has already returned above.
        List<BundleRecipe> recipes = recipe.getBundles().get(0).getRecipes();
        if (recipes == null)
            return;
        bundleAdapter = new BundleQuickAdapter(R.layout.element_preview_bundle_recipe, recipes);

        bundleAdapter.openLoadAnimation(1);
        // Child clicks fire only for views registered with addOnClickListener in bindRecipe, which
        // here is the cover image alone.
        bundleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list handed to the adapter. An entry that is null
                // or has id 0 opens nothing.
                BundleRecipe recipe = recipes.get(position);
                if (recipe == null || recipe.getId() == 0) {
                    return;
                }

                // getType() is set as the referrer of the launched preview, together with the
                // tapped recipe's id.
                ActivityRouter.create().setReferrer(getType()).setId(recipe.getId())
                        .setTargetClass(PreviewActivity.class).launch(getActivity());
            }
        });
        rvList.setAdapter(bundleAdapter);
    }

    @OnClick(R.id.btn_preview_bundle_view_all)
    public void onClickBundle() {
        if (recipe == null) {
            return;
        }
        // Uses the recipe's own bundle id, not an id taken from the bundle list shown in the grid.
        int bundleID = recipe.getBundleID();
        Bundle extras = new Bundle();
        extras.putInt("bundleId", bundleID);
        extras.putString("routeName", "PlusBundle");

        ActivityRouter.create()
                .setExtras(extras)
                .setTargetClass(PlusActivity.class)
                .launch(getActivity());
    }

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }

    public class BundleQuickAdapter extends BaseQuickAdapter<BundleRecipe, BundleQuickAdapter.BundleHolder> {


        @Override
        protected void convert(BundleHolder holder, BundleRecipe recipe) {
            bindRecipe(holder, recipe);
        }

        public BundleQuickAdapter(int layoutResId, List<BundleRecipe> recipes) {
            super(layoutResId, recipes);
        }

        /**
         * A missing name is shown as an empty string. Registering the cover image as a child-click
         * target is what lets the fragment's listener receive taps on it.
         */
        protected void bindRecipe(BundleHolder holder, BundleRecipe recipe) {
            ImageLoader.getInstance().displayRounded(recipe.getCoverPicUrl(), holder.coverImage);
            holder.nameText.setText(CommonUtils.isEmptyString(recipe.getName()) ? "" : recipe.getName());

            holder.addOnClickListener(R.id.iv_preview_photo_image);
        }

        public class BundleHolder extends BaseViewHolder {

            public BundleHolder(View itemView) {
                super(itemView);
            }

            /**
             * Both fields are assigned in the instance initializer below. It runs after
             * super(itemView) returns, so itemView is already set when these final fields are
             * looked up.
             */
            public final ImageView coverImage;
            public final TextView nameText;

            {
                coverImage = (ImageView) itemView.findViewById(R.id.iv_preview_photo_image);
                nameText = (TextView) itemView.findViewById(R.id.tv_preview_bundle_recipe_name);
            }
        }
    }

    /**
     * The arguments travel through setArguments, so the framework keeps them when it recreates the
     * fragment.
     */
    public static BundleFragment newInstance(Bundle bundle) {
        BundleFragment fragment = new BundleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
