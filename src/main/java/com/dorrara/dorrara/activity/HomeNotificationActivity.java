/*
 * Shows the logged-in user's notification feed as a paged vertical list, with a placeholder layout
 * when there is nothing to show. onCreate builds the list, scroll listener and adapter around one
 * shared newsfeeds list and marks the feed read. onStart and the scroll listener's onLoadMore both
 * call loadNewsfeeds, which requests page `page` of 10 items off the main thread, appends the
 * results on the main thread and advances the page. The inner adapter binds each Newsfeed into a
 * NewsfeedHolder and routes taps through ActivityRouter according to the notification type. Each
 * subscription is kept in disposables, which onDestroy disposes.
 */
package com.dorrara.dorrara.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.core.bean.notification.Newsfeed;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.NewsfeedPresenter;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.ElementNewsfeedItemBinding;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.TimeUtils;
import com.dorrara.dorrara.view.adapter.EndlessLinearScrollListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class HomeNotificationActivity extends BaseBottomNavActivity {

    @BindView(R.id.ll_notification_none)
    public LinearLayout noContentLL;
    @BindView(R.id.rv_notification_content)
    public RecyclerView newsfeedRv;
    @BindView(R.id.pb_notification_wait)
    public ProgressBar waitPb;
    @BindView(R.id.tv_notification_empty_title)
    TextView emptyTitle;

    @BindView(R.id.tv_notification_empty_message)
    TextView emptyMessage;

    /**
     * Created in onCreate and used both for marking the feed read and for paging requests.
     */
    RxUserAPI userApi;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is all it takes to show new rows.
     */
    private List<Newsfeed> newsfeeds;
    private NewsfeedAdapter adapter;
    private EndlessLinearScrollListener scrollListener;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One-based number of the next page to request; it starts at 1 in setupRecyclerView and
     * advances only after a 200 response with a non-null result list.
     */
    private int page;


    /**
     * ButterKnife.bind has to follow setContentView, because the bound ids only exist once the
     * layout is in the view tree.
     */
    @Override
    protected void initContentView() {
        DataBindingUtil.setContentView(this, R.layout.activity_main_notification);
        sourceActivityName = "NotificationActivity";
        ButterKnife.bind(this);
    }

    /**
     * userApi is assigned before showArticlesEmpty, which passes it to the presenter, and
     * setupRecyclerView creates the scroll listener that loadNewsfeeds in onStart writes to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        highlightNotificationButton();
        userApi = ServiceFactory.createService(RxUserAPI.class);
        setTopBarTitle(ResourceUtils.getString2(R.string.notifications));
        setupRecyclerView();
        if (ResourceUtils.getBoolean2(R.bool.show_profile_notification)) {
            hideBottomBar();
        }
        showArticlesEmpty();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // page is not reset here, so each later start requests the page after the last one loaded
        // instead of reloading page 1.
        loadNewsfeeds();
    }

    @Override
    protected void onDestroy() {
        // Disposing first cancels requests still in flight, so their callbacks do not touch views
        // after the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Only marks the newsfeed as read through a NewsfeedPresenter built with a null second
     * argument; it changes no views.
     */
    private void showArticlesEmpty() {
        // Mark newsfeeds as read
        NewsfeedPresenter presenter = new NewsfeedPresenter(userApi, null);
        presenter.markNewsfeedsRead();
    }


    private void setupRecyclerView() {
        page = 1;
        newsfeeds = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsfeedRv.setLayoutManager(layoutManager);

        // onLoadMore fetches the next page; the listener's isLoading flag is set and cleared by
        // loadNewsfeeds.
        scrollListener = new EndlessLinearScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                loadNewsfeeds();
            }
        };

        newsfeedRv.addOnScrollListener(scrollListener);
        adapter = new NewsfeedAdapter(newsfeeds);
        newsfeedRv.setHasFixedSize(false);
        newsfeedRv.setAdapter(adapter);
    }

    /**
     * Requests one page and updates either the list or the empty state.
     */
    private void loadNewsfeeds() {
        // Show placeholder if not logged in
        if (!TokenManager.isLoggedIn()) {
            waitPb.setVisibility(View.GONE);
            showEmptyState();
            return;
        }

        // Stays true until onError or onComplete clears it.
        scrollListener.isLoading = true;
        Map<String, Object> params = new HashMap<>(2);
        // Requests 10 items for the current page; for example, when page is 3 it asks for items 21
        // to 30.
        params.putAll(CommonUtils.buildPageParams(page, 10));
        // Work runs on the IO scheduler while the callbacks run on the main thread, where they can
        // change views.
        userApi.getNewsfeeds(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ListResponse<Newsfeed>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<ListResponse<Newsfeed>> response) {
                        // Responses with any other code are dropped; onComplete still hides the
                        // spinner.
                        if (response.code() == 200) {
                            List<Newsfeed> notificationList = response.body().results;
                            // The empty state is shown only for a first page whose count is 0 and
                            // whose next link is empty; page stays 1 then. Returning here does not
                            // skip onComplete, which still clears the loading flag.
                            if (page == 1 && response.body().count == 0 && CommonUtils.isEmptyString(response.body().next)) {
                                showEmptyState();
                                return;
                            }

                            showContentState();
                            // Example: with page at 1 and 10 results, the list grows to 10 rows
                            // and page becomes 2.
                            if (notificationList != null) {
                                newsfeeds.addAll(notificationList);
                                adapter.notifyDataSetChanged();
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error on a later page keeps the rows already shown.
                        if (page == 1)
                            showEmptyState();
                        scrollListener.isLoading = false;
                        waitPb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        scrollListener.isLoading = false;
                        waitPb.setVisibility(View.GONE);
                    }
                });
    }

    private void showEmptyState() {
        // INVISIBLE keeps the list's layout space, whereas the placeholder is removed with GONE in
        // showContentState.
        newsfeedRv.setVisibility(View.INVISIBLE);
        noContentLL.setVisibility(View.VISIBLE);
    }

    private void showContentState() {
        newsfeedRv.setVisibility(View.VISIBLE);
        noContentLL.setVisibility(View.GONE);
    }


    @Override
    protected String getScreenName() {
        // Also sent as the referrer whenever a row launches another screen.
        return "home_notification";
    }

    class NewsfeedAdapter extends RecyclerView.Adapter<NewsfeedHolder> {

        /**
         * Shares the activity's list, so getItemCount reflects each append.
         */
        private final List<Newsfeed> newsfeeds;

        NewsfeedAdapter(List<Newsfeed> newsfeeds) {
            this.newsfeeds = newsfeeds;
        }

        @Override
        public NewsfeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ElementNewsfeedItemBinding binding = ElementNewsfeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View view = binding.getRoot();
            NewsfeedHolder holder = new NewsfeedHolder(view);
            // Each row keeps its own holder, so a tip hidden with GONE in bindTip never carries
            // over into another item's row.
            holder.setIsRecyclable(false); // disable recycling
            return holder;
        }

        @Override
        public void onBindViewHolder(NewsfeedHolder holder, int position) {
            // A position past the end of the list leaves the row unbound.
            if (newsfeeds == null || newsfeeds.size() - 1 < position) return;
            final Newsfeed newsfeed = newsfeeds.get(position);
            if (newsfeed == null) return;

            holder.nameTv.setText(newsfeed.getUserName());
            holder.contentTv.setText(newsfeed.getContent());
            String imageUrl = newsfeed.getUserPhoto();
            // With an empty photo URL the avatar is not loaded and keeps whatever the layout
            // shows.
            if (!CommonUtils.isEmptyString(imageUrl)) {
                ImageLoader.getInstance().displayProfile(imageUrl, holder.profileIv);
            }
            // If the time cannot be parsed or formatted, the stack trace is printed and the time
            // text is left unset.
            try {
                String timestamp = TimeUtils.getRelativeTimeString(TimeUtils.parseIsoToMillis(newsfeed.getTime()));
                holder.timeTv.setText(timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // handle the tip link
            bindTip(holder, newsfeed);
            // open the user's profile on avatar click
            holder.profileIv.setOnClickListener(v -> openProfile(newsfeed, v));
        }

        /**
         * Opens ProfileActivity for the user who raised the notification.
         */
        private void openProfile(Newsfeed newsfeed, View v) {
            ActivityRouter.create()
                    .setReferrer(getScreenName())
                    .setId(newsfeed.getUserId())
                    .setTargetClass(ProfileActivity.class)
                    .launch(HomeNotificationActivity.this);
        }

        /**
         * Fills the tip text from the notification type and makes the content area open the
         * related item. For type 4, the newsfeed_view_tip format is filled with the wiki string.
         * An unknown type hides the tip; its click listener is still attached but opens nothing.
         */
        private void bindTip(NewsfeedHolder holder, Newsfeed newsfeed) {
            // Type: 1-Recipe / 2,3-Article / 4-Wiki / 5-Profile
            int type = newsfeed.getNotificationType();
            String tip = ResourceUtils.getString2(R.string.newsfeed_view_tip);
            int relationId = newsfeed.getRelationId();
            switch (type) {
                case 1: //recipe
                    holder.viewXTv.setText(String.format(tip, ResourceUtils.getString2(R.string.recipe)));
                    break;
                case 2:
                    holder.viewXTv.setText(String.format(tip, ResourceUtils.getString2(R.string.home_notification_article)));
                    break;
                case 3:
                    holder.viewXTv.setText(String.format(tip, ResourceUtils.getString2(R.string.home_notification_article)));
                    break;
                case 4: //wiki
                    holder.viewXTv.setText(String.format(tip, ResourceUtils.getString2(R.string.home_notification_wiki)));
                    break;
                case 5: //profile
                    holder.viewXTv.setText(String.format(tip, ResourceUtils.getString2(R.string.home_notification_profile)));
                    break;
                default:
                    holder.viewXTv.setVisibility(View.GONE);
                    break;
            }

            // type and relationId are captured when the row is bound, so the tap uses this row's
            // values.
            holder.textContent.setOnClickListener(v -> {
                openTarget(type, relationId, v);
            });
        }

        /**
         * id is the notification's relation id; nothing is launched when the type has no target
         * screen.
         */
        private void openTarget(int type, int id, View v) {
            Class<?> targetClazz = getTargetActivity(type);
            if (targetClazz != null) {
                ActivityRouter.create()
                        .setReferrer(getScreenName())
                        .setId(id)
                        .setTargetClass(targetClazz)
                        .launch(HomeNotificationActivity.this);
            }
        }

        /**
         * Has to stay in line with the cases in bindTip: types 2 and 3 both open ArticleActivity,
         * and every other value returns null.
         */
        private Class<?> getTargetActivity(int type) {
            switch (type) {
                case 1: //recipe
                    return PreviewActivity.class;
                case 2: //article
                case 3: //article
                    return ArticleActivity.class;
                case 4: //wiki
                    return WikiActivity.class;
                case 5: //profile
                    return ProfileActivity.class;
                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            return newsfeeds.size();
        }
    }

    /**
     * The fields are package-visible or public so that ButterKnife.bind in the constructor can
     * assign them.
     */
    class NewsfeedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_newsfeed_item_avater)
        public ImageView profileIv;
        @BindView(R.id.tv_newfeeds_item_name)
        public TextView nameTv;
        @BindView(R.id.tv_newfeeds_item_content)
        public TextView contentTv;
        @BindView(R.id.tv_newfeeds_item_time)
        public TextView timeTv;
        @BindView(R.id.tv_newfeeds_item_viewxxx)
        public TextView viewXTv;
        @BindView(R.id.ll_newsfeed_item_content)
        public LinearLayout textContent;

        NewsfeedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
