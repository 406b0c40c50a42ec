/*
 * Shows a recipe's suggested recipes in a list and lets the user load more pages of them.
 * onCreateView takes the stored recipe's suggestions and calls showSuggestions, which installs a
 * fresh adapter over the suggestions list, advances page and reports the preview as loaded. A
 * load-more click sets loadingMore and calls loadNextPage, whose successful response appends
 * results to the same list and calls showSuggestions again, which clears loadingMore. Each row
 * opens the suggested recipe's preview, and the older row layout also opens the owner's profile
 * from the avatar.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.RecipeSuggest;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.network.callback.RetrofitCallback;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.ProfileActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.ElementHomeRecipeBbBinding;
import com.dorrara.dorrara.databinding.PreviewListBinding;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.service.RecipeService;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Response;

public class MightLikeFragment extends PreviewBaseFragment {

    @BindView(R.id.mlv_preview_recommends)
    ListView mightLikeList;
    /**
     * Number of suggestions asked for in each load-more request.
     */
    private static int pageSize = 3;
    /**
     * Next page to request; showSuggestions increments it every time it runs, including the first
     * call from onCreateView, so the first load-more asks for page 2, then page 3, and so on.
     */
    private int page = 1;
    /**
     * Set by onLoadMoreClick and cleared only in showSuggestions, so a click is ignored while a
     * request is pending.
     */
    private boolean loadingMore = false;
    /**
     * Backs the adapter; load-more results are appended here and the whole list is shown again.
     */
    private ArrayList<RecipeSuggest> suggestions = new ArrayList<RecipeSuggest>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return PreviewListBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // recipeId comes from the base fragment; a recipe not in storage hides the view and no
        // adapter is set, so page stays 1.
        Recipe recipeById = RecipeStorage.getInstance().getRecipe(recipeId);
        if (recipeById == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        // A recipe stored without suggestions keeps the empty list, so load more can append to it.
        if (recipeById.getSuggested() != null) {
            suggestions = recipeById.getSuggested();
        }
        showSuggestions();
        return rootView;
    }

    private void showSuggestions() {
        // A new anonymous adapter is set on each call; since it ignores data set observers,
        // replacing it is how the list picks up appended suggestions.
        mightLikeList.setAdapter(new ListAdapter() {
            @Override
            public int getCount() {
                return suggestions == null ? 0 : suggestions.size();
            }

            @Override
            public Object getItem(int i) {
                // Rows carry no item objects or ids; each row's data is read from suggestions
                // inside getView.
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getView(int i, View view, final ViewGroup viewGroup) {
                if (suggestions == null || suggestions.size() == 0) {
                    return null;
                }
                final RecipeSuggest suggest = (RecipeSuggest) suggestions.get(i);
                if (suggest == null) return null;
                View.OnClickListener clickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // A suggestion with id 0 opens nothing.
                        if (suggest == null || suggest.getId() == 0) {
                            return;
                        }
                        int id = suggest.getId();
                        Bundle params = new Bundle();
                        params.putInt("id", id);
                        // The referrer is this fragment's type from getType, and the cover URL
                        // travels with the id.
                        params.putString("referrer", getType());
                        params.putSerializable("cover_pic_url", suggest.getCover_pic_url());
                        ActivityRouter.create()
                                .setExtras(params)
                                .setTargetClass(PreviewActivity.class)
                                .launch(getActivity());
                        // Records the pair: the recipe being previewed and the suggested recipe
                        // that was opened.
                        AnalyticsTracker.getInstance().trackRecipeRecommend(recipeId, id);
                    }
                };
                LayoutInflater inflater = (LayoutInflater) viewGroup.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each row is built for its own suggestion; a recycled row would keep another
                // suggestion's image, title and click. Both layouts get the same click listener.
                // The new layout puts it on the whole row; the old one puts it only on the cover
                // image.
                if (CommonUtils.useNewItemLayout()) {
                    view = createSuggestionView(inflater, viewGroup, suggest, clickListener);
                } else {
                    view = createItemView(inflater, viewGroup, suggest, clickListener);
                }
                return view;
            }

            /**
             * Create item view
             *
             * @param inflater inflater
             * @param parent parent view
             * @param suggest suggest recipe
             * @param clickListener click listener
             * @return new item view
             */
            private View createItemView(LayoutInflater inflater, ViewGroup parent, final RecipeSuggest suggest,
                                        View.OnClickListener clickListener) {
                View view;
                view = inflater.inflate(R.layout.element_might_like, parent, false);
                // Profile Image
                ImageView profileImage = (ImageView) view.findViewById(R.id.profileImage);
                ImageLoader.getInstance().displayProfile(suggest.getOwner().photoUrl, profileImage);
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens the owner's profile, with this fragment's name
                        // as referrer and the owner's id.
                        ActivityRouter.create()
                                .setReferrer("MightLikeFragment")
                                .setId(suggest.owner.id)
                                .setTargetClass(ProfileActivity.class)
                                .launch(getActivity());
                    }
                });
                // Image
                ImageView image = (ImageView) view.findViewById(R.id.image);
                View loadView = view.findViewById(R.id.loadView);
                String coverPicUrl = suggest.getCover_pic_url();
                // The cover loads with the default placeholder and its loadView, and only a tap on
                // this image opens the suggested recipe.
                ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(coverPicUrl, image, loadView);
                image.setOnClickListener(clickListener);
                // set name
                TextView userName = (TextView) view.findViewById(R.id.userName);
                // An empty or missing name is shown as an empty string rather than passed through.
                userName.setText(CommonUtils.isEmpty(suggest.getOwner().getFullName()) ? "" : suggest.getOwner().getFullName());
                // set title
                TextView textView = (TextView) view.findViewById(R.id.title);
                textView.setText(CommonUtils.isEmpty(suggest.getName()) ? "" : suggest.getName());
                return view;
            }

            @Override
            public int getItemViewType(int i) {
                // Every row has the same type, which matches the count of one below.
                return 0;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            // Rows report as disabled, so the ListView's own item click and selection never fire;
            // taps are handled only by the listeners set inside each row.
            @Override
            public boolean isEnabled(int i) {
                return false;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver dataSetObserver) {
                // do nothing
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
                // do nothing
            }
        });
        // These three steps run after the adapter is set, both on first display and after each
        // page loads.
        page++;
        loadingMore = false;
        // Notifies here because this fragment returns false from shouldNotifyLoaded.
        notifyPreviewLoaded();
    }

    private void loadNextPage() {
        // The view-more event is tracked when the request is sent, whether or not it succeeds.
        AnalyticsTracker.getInstance().trackRecipeViewMore(recipeId);
        RecipeService.getInstance().getSuggestions(recipeId, page, pageSize, new RetrofitCallback<ListResponse<RecipeSuggest>>(){
            @Override
            public void onSuccess(ListResponse<RecipeSuggest> data, Response<ListResponse<RecipeSuggest>> response) {
                super.onSuccess(data, response);
                // Results are appended only when data is present and the status is 200; otherwise
                // showSuggestions is not called.
                if (data != null && response.code() == 200) {
                    suggestions.addAll(response.body().results);
                    showSuggestions();
                }
            }
        });
    }

    /**
     * Builds a row in the newer layout: the whole row opens the recipe, and only the cover and
     * name are shown.
     */
    protected View createSuggestionView(LayoutInflater inflater, ViewGroup parent, RecipeSuggest suggest,
                                        View.OnClickListener clickListener) {
        View suggestionView;
        suggestionView = ElementHomeRecipeBbBinding.inflate(inflater, parent, false).getRoot();
        ImageView recipeCoverImg = (ImageView) suggestionView.findViewById(R.id.iv_recipes_item_cover);
        suggestionView.setOnClickListener(clickListener);
        View loadView = suggestionView.findViewById(R.id.loadView);
        String coverPicUrl = suggest.getCover_pic_url();
        ImageLoader.getInstance().displayWithDefaultPlaceholderAndView(coverPicUrl, recipeCoverImg, loadView);
        TextView recipeName = (TextView) suggestionView.findViewById(R.id.recipeName);
        // The name is set as given, without the empty check used by the older layout.
        recipeName.setText(suggest.getName());
        return suggestionView;
    }

    @OnClick
    public void onLoadMoreClick() {
        // Example: two quick taps send one request, because the second finds loadingMore still
        // true.
        if (!loadingMore) {
            loadingMore = true;
            loadNextPage();
        }
    }

    @Override
    protected boolean shouldNotifyLoaded() {
        // This fragment reports loading itself from showSuggestions.
        return false;
    }

    public static MightLikeFragment newInstance(Bundle bundle) {
        MightLikeFragment fragment = new MightLikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
