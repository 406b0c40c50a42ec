/*
 * Shows a recipe's ingredient list in a RecyclerView, along with the actions around it: emailing
 * the list with the cover image, adding the recipe to a shopping list or meal plan, and changing
 * the serving size. onCreateView hides everything when no recipe is loaded. Otherwise it sets up
 * the shopping bar or footer, reads the fragment arguments, then builds the IngredientsAdapter,
 * which in single-shopping-list mode sorts ingredients with products first and inserts group
 * header rows. Serving-size changes are saved through RecipeStorage and broadcast locally, and the
 * fragment's own receiver, registered only between onResume and onPause, rebinds the rows.
 * Shopping and meal-plan outcomes leave as EventBus events posted from the LoadView and
 * PositionView callbacks.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dorrara.core.bean.recipe.Ingredients;
import com.dorrara.core.event.AddMealPlanEvent;
import com.dorrara.core.event.AddShoppingEvent;
import com.dorrara.core.event.AddToActionEvent;
import com.dorrara.core.event.UpdateRecipeEvent;
import com.dorrara.core.mvp.presenter.MealPresenter;
import com.dorrara.core.mvp.presenter.ShoppingListPresenter;
import com.dorrara.core.mvp.view.LoadView;
import com.dorrara.core.mvp.view.PositionView;
import com.dorrara.core.network.api.rx.RxMealAPI;
import com.dorrara.core.network.api.rx.RxShoppingListAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.core.util.CoreUtils;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.activity.PreviewActivity;
import com.dorrara.dorrara.activity.ReviewIngredientsActivity;
import com.dorrara.dorrara.activity.WikiActivity;
import com.dorrara.dorrara.common.MeasureTracker;
import com.dorrara.dorrara.common.callback.FileCallback;
import com.dorrara.dorrara.common.theme.ThemeManager;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.common.manager.RateAppManager;
import com.dorrara.dorrara.data.theme.Theme;
import com.dorrara.dorrara.databinding.PreviewIngredientBinding;
import com.dorrara.dorrara.databinding.PreviewIngredientsBinding;
import com.dorrara.dorrara.databinding.PreviewIngredientsGroupBinding;
import com.dorrara.dorrara.databinding.RecipeIngredientBinding;
import com.dorrara.dorrara.helper.PreviewIngredientsHolder;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.ServeSizePopup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadView and PositionView so it can be passed as the view to MealPresenter and
 * ShoppingListPresenter; those callbacks turn each report into an EventBus event.
 */
public class IngredientsFragment extends PreviewBaseFragment implements LoadView, PositionView {

    /**
     * Ingredient list taken from the recipe in readArguments; the adapter receives this same list
     * object and may sort it in place.
     */
    private List<Ingredients> ingredients;
    /**
     * Custom serving size kept as a string; it is parsed with Integer.parseInt for analytics and
     * the meal plan, so it must hold a whole number.
     */
    private String servingSize;

    @BindView(R.id.rv_ingredients)
    RecyclerView ingredientListView;

    @BindView(R.id.btn_email)
    Button btnEmail;

    IngredientsAdapter adapter;
    /**
     * Set once any row has fallen back to deal plus unit; it limits the crash_message toast to the
     * first such row and is checked again when the list is built.
     */
    private boolean useFallbackDescription;

    @BindView(R.id.ll_ingredient_container)
    LinearLayout llIngredientContainer;

    @BindView(R.id.stub_tutorial)
    ViewStub stubTutorial;

    @BindView(R.id.tv_ingredient_title)
    TextView tvIngredientTitle;

    @BindView(R.id.tv_serves_num)
    TextView tvServesNum;

    @BindView(R.id.view_ingredient_divider)
    View ingredientDivider;

    @BindView(R.id.v_foot_container)
    View vFootContainer;

    //shopping list related
    RxShoppingListAPI shoppingListAPI;

    /**
     * Meal plan target read from arguments; with the defaults 0 and "" the add button takes the
     * shopping-list path instead of the meal-plan one.
     */
    private int mealPlanId = 0;
    private String mealPlanDay = "";
    private boolean mealPlanStatus = false;

    /**
     * Popup of serving sizes, rebuilt on each tap on the serves number and dismissed by its own
     * item listener.
     */
    ServeSizePopup<String> servingSizePopup;
    /**
     * Set after a share chooser is launched so shouldNotifyLoaded can offer the rate dialog;
     * cleared only once that dialog is shown.
     */
    boolean pendingShareCheck = false;
    /**
     * Created lazily by onAddActionEvent and reused for later events.
     */
    ShoppingListPresenter shoppingListTask;

    /**
     * Receives the local serving-size broadcast, including the one this fragment sends itself from
     * updateServingSize, and rebinds every row so quantities are recomputed from the recipe's new
     * custom size. It also forces showRecipe to false, so rows switch to the grouped item view
     * types.
     */
    private BroadcastReceiver servingSizeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRecipe = false;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates the fragment layout through its binding class without attaching it to the
        // parent.
        return PreviewIngredientBinding.inflate(layoutInflater, viewGroup, false).getRoot();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup root,
                             final Bundle savedInstance) {
        // The code below reads recipe and rootView right after this call, so it relies on the base
        // class to set them.
        super.onCreateView(inflater, root, savedInstance);
        // With no recipe the fragment stays in place but shows nothing.
        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        // Order matters: readArguments can hide views this step just showed, and
        // setupIngredientList needs the ingredients list that readArguments fills.
        updateShoppingViews(rootView);
        readArguments();
        setupIngredientList();
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void updateShoppingViews(View rootView) {
        // Either shopping-list flag swaps the email footer for the shopping bar; the bar's label
        // becomes the meal-plan text when the host PreviewActivity is in meal plan mode.
        if (ResourceUtils.getBoolean3(getContext(), R.bool.show_shopping_list) ||
                ResourceUtils.getBoolean3(getContext(), R.bool.show_single_shopping_list)) {
            rootView.findViewById(R.id.view_preview_shopping).setVisibility(View.VISIBLE);
            vFootContainer.setVisibility(View.GONE);
            UiUtils.setTextOrHide(tvServesNum, String.valueOf(recipe.getCustomServingSize()));
            if (getActivity() instanceof PreviewActivity) {
                TextView tvAdd = rootView.findViewById(R.id.tv_add_shopping_list);
                if (((PreviewActivity) getActivity()).isMealPlanMode()) {
                    tvAdd.setText(ResourceUtils.getString2(R.string.add_to_meal_plan));
                }
                // Paid recipes get a green button background when the plus flag is on, in both
                // branches.
                if (recipe.notFreeRecipe() && ResourceUtils.getBoolean2(R.bool.show_plus)) {
                    tvAdd.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_preview_shopping_add_green));
                }
            }
        } else {
            rootView.findViewById(R.id.view_preview_shopping).setVisibility(View.GONE);
            vFootContainer.setVisibility(View.VISIBLE);
            if (recipe.notFreeRecipe() && ResourceUtils.getBoolean2(R.bool.show_plus)) {
                btnEmail.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.button_bg_green));
            }
        }
    }

    private void readArguments() {
        // Takes the ingredient list from the recipe held by the base class, then reloads the
        // recipe from RecipeStorage by recipeId; later reads such as the serving size use the
        // stored copy.
        ingredients = recipe.getIngredients();
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        Bundle arguments = getArguments();
        // These keys match the Bundle given to newInstance; absent meal plan keys fall back to 0,
        // "" and false.
        recipeId = arguments.getInt("recipeID");
        showRecipe = arguments.getBoolean("recipe");
        mealPlanId = arguments.getInt("mealPlanID", 0);
        mealPlanDay = arguments.getString("mealPlanDay", "");
        mealPlanStatus = arguments.getBoolean("mealPlanStatus", false);
        servingSize = recipe.getCustomServingSize();
        boolean hasSteps = recipe.hasSteps();
        // A locked recipe loses the email footer whatever the shopping flags say.
        if (recipe.shouldLockRecipe(hasSteps)) {
            vFootContainer.setVisibility(View.GONE);
        }
        // When the recipe flag is set, the ingredient block, footer and shopping bar are all
        // hidden; otherwise the list is kept out of nested scrolling and titled.
        if (showRecipe) {
            hideIngredientsSection();
        } else {
            ingredientListView.setNestedScrollingEnabled(false);
            String ingredient = ResourceUtils.getString2(R.string.ingredients);
            if (ResourceUtils.getBoolean3(getContext(), R.bool.show_single_shopping_list)) {
                ingredientDivider.setVisibility(View.GONE);
            }
            UiUtils.setTextOrHide(tvIngredientTitle, ingredient);
            if (ResourceUtils.getBoolean2(R.bool.show_single_shopping_list)) {
                updateShoppingButton();
            }
        }
    }

    /**
     * Enables the add-to-shopping button only when at least one ingredient has a non-empty product
     * list; for example, product lists of size 0, null and 2 enable it at the third ingredient. A
     * null ingredient list leaves the button as it was.
     */
    private void updateShoppingButton() {
        if (ingredients == null) return;
        boolean btnEnableFlag = false;
        for (int i = 0; i < ingredients.size(); i++) {
            if (ingredients.get(i).getProducts() != null && ingredients.get(i).getProducts().size() > 0) {
                btnEnableFlag = true;
                break;
            }
        }
        try {
            // The button may be absent from the layout, so a null lookup is tolerated.
            TextView tv = rootView.findViewById(R.id.tv_add_shopping_list);
            if (tv != null) tv.setEnabled(btnEnableFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideIngredientsSection() {
        llIngredientContainer.setVisibility(View.GONE);
        vFootContainer.setVisibility(View.GONE);
        rootView.findViewById(R.id.view_preview_shopping).setVisibility(View.GONE);
    }

    /**
     * Builds a vertical list backed by a new IngredientsAdapter over the fragment's ingredients.
     */
    private void setupIngredientList() {
        Logger.d((Object) " IngredientFragment freshData()");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ingredientListView.setLayoutManager(layoutManager);
        adapter = new IngredientsAdapter(ingredients);
        ingredientListView.setAdapter(adapter);
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes need no relayout of the list itself.
        ingredientListView.setHasFixedSize(true);
        // useFallbackDescription is only set while rows bind, which happens after this method
        // returns, so this toast appears only when an earlier bind on this same fragment instance
        // set it.
        if (useFallbackDescription)
            ToastUtils.showToastRes(R.string.crash_message);
    }

    @OnClick(R.id.btn_email)
    public void onEmailIngredients() {
        // Downloads the cover picture to the recipe's share path before building the email; the
        // share starts only from the callback.
        AnalyticsTracker.getInstance().trackRecipeEmailIngredients(recipeId);
        final String recipePath = FileUtils.getSharePath(recipeId);
        final String subject = CommonUtils.formatWithAppName(getActivity(), R.string.subject_shopping_list);
        CommonService.getInstance().downloadAsFile(this.recipe.getCoverPicUrl(), recipePath, new FileCallback() {
            @Override
            public void onReceived(File file) {
                StringBuffer shareSubject = new StringBuffer(subject).append(" " + recipe.getRecipeName());
                StringBuffer shareContent = CommonUtils.buildShoppingEmailContent(recipe);
                // A null file means the download gave nothing, so the share goes out without an
                // attachment.
                String imagePath = file != null ? FileUtils.getSharePath(recipeId) : "";
                shareIngredients(shareSubject, shareContent, imagePath);
            }
        });

    }

    /**
     * Builds an ACTION_SEND chooser carrying the subject and text, plus the image as EXTRA_STREAM
     * when a path is given and the fragment is attached.
     */
    private void shareIngredients(StringBuffer shareSubject, StringBuffer shareContent, String imagePath) {
        // Send intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject.toString());
        intent.putExtra(Intent.EXTRA_TEXT, shareContent.toString());
        intent.setType("image/*");
        if (!CommonUtils.isEmptyString(imagePath) && getActivity() != null) {
            final File photoFile = new File(imagePath);
            Uri uri = null;
            // On Android N and later, file URIs cannot be handed to other apps, so a FileProvider
            // content URI is built with the authority from the SC_PROVIDER_AUTH manifest meta-data
            // entry, or a default. Any failure is logged and the image is left out.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { // newer versions share files through a content URI
                try {
                    final ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().
                            getPackageName(), PackageManager.GET_META_DATA);
                    String authority = appInfo.metaData.getString("SC_PROVIDER_AUTH", "com.dorrara.lib.fileprovider");
                    uri = android.support.v4.content.FileProvider.getUriForFile(getActivity(), authority, photoFile);
                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            } else {
                uri = Uri.fromFile(photoFile);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
        // Lets the app picked in the chooser read the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (getActivity() != null) {
            startActivity(Intent.createChooser(intent, ""));
        }
        // Set even when the chooser was not started because the fragment was detached.
        pendingShareCheck = true;
    }

    @Override
    protected boolean shouldNotifyLoaded() {
        // Each time the base class asks, a pending share may show the rate-app dialog if
        // RateAppManager allows it by time; otherwise the flag stays set for the next call. Always
        // reports true.
        if (recipe != null && getActivity() != null && pendingShareCheck) {
            RateAppManager manager = new RateAppManager();
            if (manager.shouldPromptByTime(new WeakReference<>(getActivity()))) {
                RateAppManager.showRateDialog(new WeakReference<>(getActivity()));
                pendingShareCheck = false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so broadcasts sent while paused
        // are not seen here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(servingSizeReceiver,
                new IntentFilter("UPDATE_SERVING_SIZE_MESSAGE"));
    }

    /**
     * The arguments are read in readArguments under the keys recipeID, recipe, mealPlanID,
     * mealPlanDay and mealPlanStatus.
     */
    public static IngredientsFragment newInstance(Bundle args) {
        IngredientsFragment f = new IngredientsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(servingSizeReceiver);
        super.onPause();
    }

    @Override
    public void showLoading() {
        // Posts the same AddMealPlanEvent as hideLoading, page type 1, but with value 0.
        AddMealPlanEvent event = new AddMealPlanEvent(0);
        event.setShowPageType(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void hideLoading() {
        // Posts an AddMealPlanEvent with page type 1 for subscribers to react to the loading
        // state; result 1 tells them the recipe was not added.
        AddMealPlanEvent event = new AddMealPlanEvent(1);
        event.setShowPageType(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPositionChanged(int listId) {
        Logger.t("IngredientsFragment").d((Object) ("addToDefaultSuccess() called with: id = [" + listId + "]"));
        // Reports a shopping-list success as an AddShoppingEvent with value 0, the given list id
        // and an empty name.
        AddShoppingEvent event = new AddShoppingEvent(0);
        event.setId(listId);
        event.setName("");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPositionReset() {
        Logger.t("IngredientsFragment").d((Object) "addToDefaultFailed() called");
        // A failure posts value 1 with no id or name set.
        AddShoppingEvent event = new AddShoppingEvent(1);
        EventBus.getDefault().post(event);
    }

    /**
     * Maps row positions to ingredients and, in single-shopping-list mode, to up to two header
     * rows: an online header before the ingredients with products and an offline header before the
     * rest.
     */
    private class IngredientsAdapter extends RecyclerView.Adapter {

        /**
         * Counts of ingredients with and without products; both stay 0 unless single-shopping-list
         * mode is on, and then every position maps straight to an ingredient.
         */
        int onlineCount = 0;
        int offlineCount = 0;
        boolean showSingleShoppingList = false;
        /**
         * Header rows are bare Ingredients holding only a name; getItemCount adds their count to
         * the ingredient count.
         */
        List<Ingredients> headerItems = new ArrayList<>();
        List<Ingredients> ingredients;

        public IngredientsAdapter(List<Ingredients> data) {
            ingredients = data;
            showSingleShoppingList = ResourceUtils.getBoolean2(R.bool.show_single_shopping_list);
            if (showSingleShoppingList) {
                // Sorting must come before counting, because the header positions assume all
                // ingredients with products sit at the front.
                sortWithProductsFirst(ingredients);
                for (int i = 0; i < ingredients.size(); i++) {
                    if (ingredients.get(i).getProducts() != null &&
                            ingredients.get(i).getProducts().size() > 0) {
                        onlineCount++;
                    } else {
                        offlineCount++;
                    }
                }
                if (onlineCount > 0) {
                    Ingredients online = new Ingredients();
                    online.ingredient_name = getString(R.string.online_buy);
                    headerItems.add(online);
                }
                if (offlineCount > 0) {
                    Ingredients offline = new Ingredients();
                    offline.ingredient_name = getString(R.string.offline_buy);
                    headerItems.add(offline);
                }
            }
        }

        // 0: recipe ingredient item, 1: grouped ingredient item, 2: group header
        @Override
        public int getItemViewType(int position) {
            // With 3 online and 2 offline ingredients there are 7 rows: 0 is the online header, 1
            // to 3 are online items, 4 (onlineCount + 1) is the offline header, and 5 and 6 are
            // offline items. With only offline ingredients, row 0 is the single header and all
            // other rows are items.
            if (showRecipe) {
                return 0;
            } else if (position == 0 && (onlineCount > 0 || offlineCount > 0)) {
                return 2;
            } else if (position == onlineCount + 1 && onlineCount > 0 && offlineCount > 0) {
                return 2;
            } else {
                return 1;
            }
        }

        /**
         * Type 0 uses the recipe ingredient layout, type 1 the preview item layout and any other
         * type the group header layout; all three share PreviewIngredientsHolder.
         */
        public PreviewIngredientsHolder createIngredientHolder(ViewGroup parent, int type) {
            View itemView;
            if (type == 0) {
                itemView = RecipeIngredientBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            } else if (type == 1) {
                itemView = PreviewIngredientsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            } else {
                itemView = PreviewIngredientsGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            }
            return new PreviewIngredientsHolder(itemView);
        }

        public void bindIngredient(PreviewIngredientsHolder holder, int position) {
            // Skips binding when there is no list or the position lies past the combined count.
            if (ingredients == null || ingredients.size() + headerItems.size() < position)
                return;
            Ingredients ingredient = getIngredientAt(position);
            if (ingredient == null) return;
            String ingredientName = ingredient.getNameForIngredientList();
            if (CommonUtils.isEmptyString(ingredientName)) ingredientName = "";
            UiUtils.setTextOrHide(holder.tvIngredientName, ingredientName.trim());
            // Rows without an ingredient id stop here with only their name shown.
            if (TextUtils.isEmpty(ingredient.getIngredient_id())) return;
            // The quantity text is scaled from the recipe's original servings to the custom
            // serving size, in the unit system currently chosen.
            String ingredientUnit = ingredient.getShoppingDescription(String.valueOf(recipe.getServings()),
                    recipe.getCustomServingSize(), MeasureTracker.INSTANCE.isMetric());
            // When no shopping description can be built, the row falls back to deal followed by
            // unit. The first such row shows crash_message and sets the flag.
            if (CommonUtils.isEmptyString(ingredientUnit)) {
                if (!useFallbackDescription)
                    ToastUtils.showToastRes(R.string.crash_message);
                useFallbackDescription = true;
                ingredientUnit = ingredient.getDeal() + ingredient.getUnit();
            }
            UiUtils.setTextOrHide(holder.tvIngredientUnit, ingredientUnit);

            // Wiki-linked names get the wiki theme and, outside the tutorial, open WikiActivity
            // with the ingredient's wiki id; other names get the normal theme. The theme key
            // depends on showRecipe.
            if (hasWikiLink(ingredient)) {
                holder.tvIngredientName.setEnabled(true);
                String key = showRecipe ? "CookingMode_Title_Wiki" : "RecipeOverView_Ingredients_Wiki";
                Theme theme = ThemeManager.getInstance().getTheme(key);
                if (theme != null) theme.setTextView(holder.tvIngredientName);
                if (fromTutorial) return;
                holder.tvIngredientName.setOnClickListener(v -> {
                    int wiki_id = (int) ingredient.getWiki_id();
                    AnalyticsTracker.getInstance().trackRecipeWiki(recipe.getRecipeID(), wiki_id);
                    ActivityRouter.create().setReferrer(getType()).
                            setId(wiki_id).
                            setTargetClass(WikiActivity.class).
                            launch(getActivity());
                });
            } else {
                String key = showRecipe ? "CookingMode_Ingredients_Content" : "RecipeOverView_Ingredients_Normal";
                Theme theme = ThemeManager.getInstance().getTheme(key);
                if (theme != null) theme.setTextView(holder.tvIngredientName);
            }

            // In single-shopping-list mode, an ingredient with products shows its first product's
            // name, price and image, with the price given two decimals after the currency symbol
            // (3.5 becomes symbol plus 3.50). Other rows hide the container, because holders are
            // reused. Layouts without the container skip both steps.
            if (ResourceUtils.getBoolean3(getContext(), R.bool.show_single_shopping_list) &&
                    ingredient.getProducts() != null && ingredient.getProducts().size() > 0) {
                if (holder.containerView != null) {
                    holder.containerView.setVisibility(View.VISIBLE);
                    holder.nameView.setText(ingredient.getProducts().get(0).getName());
                    String yenSymbol = CoreUtils.getYenSymbol();
                    holder.priceView.setText(CommonUtils.buildPriceSpannable(String.format(
                            yenSymbol + "%.2f", ingredient.getProducts().get(0).getPrice())));
                    ImageLoader.getInstance().display(
                            ingredient.getProducts().get(0).getImage(), holder.picView);
                }
            } else {
                if (holder.containerView != null) {
                    holder.containerView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createIngredientHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindIngredient((PreviewIngredientsHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // One row per ingredient plus one per header.
            return ingredients == null ? 0 : (ingredients.size() + headerItems.size());
        }

        private boolean hasWikiLink(Ingredients ingredients) {
            // A wiki link needs both related wiki data on the ingredient and the
            // related_wiki_clickable flag.
            return ingredients.hasWikiRelated() && ResourceUtils.getBoolean2(R.bool.related_wiki_clickable);
        }

        private void sortWithProductsFirst(List<Ingredients> ingredients) {
            // Orders ingredients with products before those without, and items in the same group
            // compare as 0. Because Collections.sort is stable, each group keeps its original
            // order. The list is sorted in place, so the fragment's own ingredients field sees the
            // new order.
            Collections.sort(ingredients, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Ingredients i1 = (Ingredients) o1;
                    Ingredients i2 = (Ingredients) o2;
                    boolean i1HasProducts = false;
                    if (i1.getProducts() != null && i1.getProducts().size() > 0)
                        i1HasProducts = true;
                    boolean i2HasProducts = false;
                    if (i2.getProducts() != null && i2.getProducts().size() > 0)
                        i2HasProducts = true;
                    if (i1HasProducts && i2HasProducts || !i1HasProducts && !i2HasProducts)
                        return 0;
                    if (i1HasProducts) return -1;
                    return 1;
                }
            });
        }

        /**
         * Turns a row position into an ingredient by subtracting the headers before it. Position 0
         * is the first header when any exist; positions up to onlineCount are online items at
         * position minus 1; the next position is the offline header when both groups exist; the
         * rest shift by the header count. For example, with 3 online and 2 offline ingredients,
         * row 6 gives ingredients.get(4).
         */
        private Ingredients getIngredientAt(int position) {
            if (position == 0) {
                if (headerItems.size() > 0) {
                    return headerItems.get(0);
                } else {
                    return ingredients.get(position);
                }
            } else if (position <= onlineCount) {
                return ingredients.get(position - 1);
            } else if (headerItems.size() > 1 && position == onlineCount + 1) {
                return headerItems.get(1);
            } else {
                return ingredients.get(position - headerItems.size());
            }
        }
    }

    /**
     * Stores the chosen size on the recipe, persists it and updates the label, then notifies
     * others with an UpdateRecipeEvent and a local broadcast that also reaches this fragment's
     * receiver while it is resumed. The size must parse as an integer for the analytics call.
     */
    private void updateServingSize(String servesNum, TextView servesView) {
        this.servingSize = servesNum;
        recipe.setCustomServingSize(servesNum);
        RecipeStorage.getInstance().saveRecipe(recipe);

        UiUtils.setTextOrHide(servesView, String.valueOf(servingSize));
        EventBus.getDefault().post(new UpdateRecipeEvent(1));
        AnalyticsTracker.getInstance().trackRecipeServes(recipe.getId(), Integer.parseInt(servingSize));

        Intent intent = new Intent("UPDATE_SERVING_SIZE_MESSAGE");
        // The new size travels under servingSize, but this fragment's own receiver ignores the
        // extra and rebinds from the recipe.
        intent.putExtra("servingSize", servesNum);
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).sendBroadcast(intent);
    }

    @OnClick(R.id.tv_add_shopping_list)
    public void onAddToShoppingListClicked() {
        // Does nothing unless the login check passes.
        if (!LoginHelper.checkLoginAndPrompt(getActivity())) return;
        // With a full meal-plan target from the arguments, the recipe goes to that plan at the
        // current serving size, and the shopping flow is skipped.
        if (mealPlanStatus && mealPlanId > 0 && !CommonUtils.isEmptyString(mealPlanDay)) {
            new MealPresenter(ServiceFactory.createService(RxMealAPI.class), this).
                    addRecipeToPlan(recipeId, Integer.parseInt(servingSize), mealPlanId, mealPlanDay);
            return;
        }
        // Otherwise the ingredients, serving size, unit system and recipe details are bundled for
        // ReviewIngredientsActivity; measurementUs is true when metric is off.
        ArrayList ingredientsList = CommonUtils.buildIngredientBundles(recipe);
        Logger.t("IngredientsFragment").d((Object) ("onAddToShoppingListClicked: " + ingredientsList));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ingredients", ingredientsList);
        bundle.putInt("recipeId", recipeId);
        bundle.putInt("serveSize", Integer.parseInt(recipe.getCustomServingSize()));
        bundle.putBoolean("measurementUs", !MeasureTracker.INSTANCE.isMetric());
        bundle.putString("name", recipe.getRecipeName());
        bundle.putString("author", recipe.getFullName());
        bundle.putString("image_url", recipe.getCoverPicUrl());
        if (ResourceUtils.getBoolean2(R.bool.show_single_shopping_list)) {
            AnalyticsTracker.getInstance().trackRecipeShopped(recipe);
        }
        Intent intent = new Intent(getActivity(), ReviewIngredientsActivity.class);
        intent.putExtras(bundle);
        // Started from the activity, so the result for request code 10111 comes back to the
        // activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 10111);
    }

    @OnClick(R.id.tv_serves_num)
    public void onServingSizeTouched(View view) {
        servingSizePopup = createServingSizePopup();
        // A negative vertical offset of 50dp raises the popup so that it overlaps its anchor
        // instead of hanging below it.
        int offset = ResourceUtils.dpToPx(50.0F);
        servingSizePopup.showAsDropDown(view, 0, -offset);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddActionEvent(AddToActionEvent event) {
        if ("ADD_TO_SHOPPING_LIST".equals(event.getType())) {
            //check current id with current displayed recipe
            if (event.getRecipeId() != this.recipe.getRecipeID()) return;
            // In single-shopping-list mode the recipe is added directly through a lazily built
            // ShoppingListPresenter; otherwise it takes the same path as tapping the add button.
            if (ResourceUtils.getBoolean2(R.bool.show_single_shopping_list)) {
                if (shoppingListAPI == null) shoppingListAPI = ServiceFactory.createService(RxShoppingListAPI.class);
                if (shoppingListTask == null) shoppingListTask = new ShoppingListPresenter(shoppingListAPI, this);
                shoppingListTask.addToShoppingList(this.recipe);
            } else {
                onAddToShoppingListClicked();
            }
        }
    }

    private ServeSizePopup<String> createServingSizePopup() {
        // Choices come from the preview_serving_sizes array, with the current custom size passed
        // as the selection. Picking one dismisses the popup before updating, and outside touches
        // also close it.
        final List<String> sizes = Arrays.asList(ResourceUtils.getStringArray2(getActivity(), R.array.preview_serving_sizes));
        AdapterView.OnItemClickListener listener = (adapterView, v, index, id) -> {
            if (servingSizePopup != null) servingSizePopup.dismiss();
            updateServingSize(sizes.get(index), tvServesNum);
        };
        servingSizePopup = new ServeSizePopup<>(getActivity(), sizes,
                String.valueOf(recipe.getCustomServingSize()), listener);
        servingSizePopup.setOnDismissListener(null);
        servingSizePopup.setOutsideTouchable(true);
        servingSizePopup.setElevation(10.0F);
        return servingSizePopup;
    }
}
