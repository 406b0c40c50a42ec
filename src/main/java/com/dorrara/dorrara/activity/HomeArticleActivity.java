/*
 * Shows a paged list of home articles and opens an article when its item is tapped. onCreate binds
 * the views and sets up a recycler view, a two-column staggered grid on tablets and a vertical
 * list otherwise. It then requests the first page through ArticlePresenter. The endless scroll
 * listener calls loadNextPage as the user nears the end. Results come back through the
 * HomeArticlesView methods, which append items, advance the page and clear the listener's loading
 * flag.
 */
package com.dorrara.dorrara.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.core.bean.article.HomeArticles;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.mvp.presenter.ArticlePresenter;
import com.dorrara.core.mvp.view.HomeArticlesView;
import com.dorrara.core.network.api.rx.RxArticleAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.view.adapter.EndlessLinearScrollListener;
import com.dorrara.dorrara.view.adapter.EndlessStaggeredScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleActivity extends BaseBottomNavActivity implements HomeArticlesView {

    @BindView(R.id.articleRecyclerView)
    public RecyclerView articleRecycleView;

    protected LinearLayoutManager linearLayoutManager;
    protected StaggeredGridLayoutManager staggeredLayoutManager;

    /**
     * page is the next page to request; it starts at 1 and advances only in showArticles, while
     * pageSize stays at 30.
     */
    protected int page, pageSize;
    /**
     * Holds the isLoading flag that loadNextPage sets and both response methods clear; on tablets
     * it holds the staggered listener.
     */
    protected EndlessLinearScrollListener scrollListener;

    private ArticleAdapter adapter;
    /**
     * The same list instance the adapter appends to, so the activity and the adapter share one
     * list.
     */
    private List<HomeArticles> articles;
    private ArticlePresenter presenter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main_articles);
        sourceActivityName = "MainArticlesActivity";
        // With the background cleared, the window draws no background of its own behind the
        // layout.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        highlightArticlesButton();

        // Binding needs the layout from initContentView to be in place; it fills
        // articleRecycleView.
        ButterKnife.bind(this);

        articles = new ArrayList<>();
        page = 1;
        pageSize = 30;

        presenter = new ArticlePresenter(ServiceFactory.createService(RxArticleAPI.class), this);

        // Has to run before loadNextPage, which writes to scrollListener.
        setupRecyclerView();

        loadNextPage();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the presenter's requests through disposeAll; onRestart reissues a page load that
        // was still marked as loading.
        if(presenter != null){
            presenter.disposeAll();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // A page that was still loading when the screen stopped is requested again.
        if(scrollListener != null && scrollListener.isLoading){
            loadNextPage();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    protected void setupRecyclerView() {
        adapter = new ArticleAdapter(articles);


        // Tablets get two staggered columns and phones a single vertical list; both listeners call
        // loadNextPage from onLoadMore.
        if (ResourceUtils.isTablet()) {
            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            articleRecycleView.setLayoutManager(staggeredLayoutManager);

            scrollListener = new EndlessStaggeredScrollListener(staggeredLayoutManager){
                @Override
                public void onLoadMore() {
                    loadNextPage();
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                }
            };
        } else {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            articleRecycleView.setLayoutManager(linearLayoutManager);


            scrollListener = new EndlessLinearScrollListener(linearLayoutManager){
                @Override
                public void onLoadMore() {
                    loadNextPage();
                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                }
            };
        }

        // Fixed size tells RecyclerView that changes to the adapter do not change the view's own
        // size.
        articleRecycleView.setHasFixedSize(true);
        articleRecycleView.setAdapter(adapter);
        articleRecycleView.addOnScrollListener(scrollListener);
    }

    protected void loadNextPage(){
        // The flag is set before the request and cleared by either response method.
        scrollListener.isLoading = true;

        presenter.loadArticles(page, pageSize);
    }

    @Override
    public void showArticles(ListResponse<HomeArticles> articles) {
        adapter.addArticles(articles.results);
        // Example: the first response is appended and page moves from 1 to 2, so the next load
        // asks for page 2.
        page += 1;

        scrollListener.isLoading = false;
    }

    @Override
    public void showArticlesEmpty() {

        // page is not advanced, so the next load asks for the same page again.
        scrollListener.isLoading = false;

    }


    public class ArticleAdapter extends RecyclerView.Adapter {

        private List<HomeArticles> articleList;

        public ArticleAdapter(List<HomeArticles> articles) {
            articleList = articles;
        }

        /**
         * Appends to the shared list and redraws every item through notifyDataSetChanged.
         */
        public void addArticles(List<HomeArticles> articles) {
            articleList.addAll(articles);
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createArticleViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindArticle((ArticleViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return articleList.size();
        }

        public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_home_wiki, parent, false));
        }

        /**
         * Positions past the end of the list leave the holder unchanged; each bind sets a fresh
         * click listener, so a recycled holder opens the article now at its position.
         */
        public void bindArticle(ArticleViewHolder holder, int position) {
            if ((articleList != null) && (articleList.size() - 1 >= position)) {
                HomeArticles article = articleList.get(position);
                holder.typeTv.setText(article.getTypeName());
                holder.titleTv.setText(article.getTitle());
                ImageLoader.getInstance().display(article.getCoverPicUrl(), holder.bgImage);
                holder.parent.setOnClickListener((view) -> {
                    openArticle(article, view);
                });
            }
        }


        private void openArticle(HomeArticles article, View view) {
            // Launches ArticleActivity with the article id, and with this screen's name as
            // referrer.
            ActivityRouter.create()
                    .setReferrer(getScreenName())
                    .setId(article.getId())
                    .setTargetClass(ArticleActivity.class)
                    .launch(HomeArticleActivity.this);
        }
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type)
        public TextView typeTv;
        @BindView(R.id.titleText)
        public TextView titleTv;
        @BindView(R.id.iv_recipes_item_cover)
        public ImageView bgImage;
        @BindView(R.id.home_item_parent)
        public RelativeLayout parent;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from the item view.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected String getScreenName() {
        return "home_article";
    }

}
