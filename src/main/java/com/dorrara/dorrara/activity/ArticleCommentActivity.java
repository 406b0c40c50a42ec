/*
 * Shows the comments of one article page by page, lets a logged-in user post a comment or flag
 * someone else's comment, and opens a commenter's profile when their photo is tapped. onCreate
 * reads the article id and comment count from the intent, creates the presenter, builds the
 * adapter over the shared comments list, and requests page 1. The presenter answers through the
 * CommentListView callbacks. showComments appends results and advances the page counter that the
 * load-more listener reads. clearComments resets that counter and the list.
 */
package com.dorrara.dorrara.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.core.bean.article.Comment;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.mvp.presenter.ArticlePresenter;
import com.dorrara.core.mvp.view.CommentListView;
import com.dorrara.core.network.api.rx.RxArticleAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ToastUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentActivity extends BaseActivity implements CommentListView {
    private ArticlePresenter presenter;

    /**
     * Article id from the intent extra "id", 0 when absent; every presenter call uses it.
     */
    private int articleId;
    /**
     * Starts from the intent's "comment_count" and is replaced by the server's count whenever
     * showComments sees a different one.
     */
    private int commentCount;
    /**
     * Number of the next page to request. It starts at 1, goes up once per delivered page, and
     * goes back down after the last page so it names that page again.
     */
    private int page;

    @BindView(R.id.topBarTitle)
    TextView title;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.commentLists)
    RecyclerView commentsRecycleView;

    private CommentQuickAdapter adapter;
    /**
     * The adapter is built over this same list, so clearing it and notifying the adapter empties
     * the screen, and click positions index straight into it.
     */
    private List<Comment> comments;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_comments);

        // Order matters: initialize binds the views and creates the presenter, setUpData needs the
        // bound title and builds the adapter, and only then can loadComments deliver into it.
        initialize();
        setUpData();
        loadComments(page);
    }

    private void initialize() {
        ButterKnife.bind(this);
        // Removes the window background so it is not drawn beneath the layout.
        getWindow().setBackgroundDrawable(null);

        AnalyticsTracker.getInstance().trackScreen(getScreenName(), "comment");

        articleId = getIntent().getIntExtra("id", 0);
        commentCount = getIntent().getIntExtra("comment_count", 0);

        presenter = new ArticlePresenter(ServiceFactory.createService(RxArticleAPI.class), this);
    }

    private void setUpData() {
        page = 1;
        comments = new ArrayList<>();

        // Sets the title from the intent's count before any page arrives.
        showCommentCount(commentCount);

        setUpRecyclerView();
    }

    private void showCommentCount(int count) {
        String commentCount = CommonUtils.formatCommentCount(count);
        title.setText(commentCount);
    }

    private void setUpRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRecycleView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on the list.
        commentsRecycleView.setNestedScrollingEnabled(false);

        adapter = new CommentQuickAdapter(R.layout.element_comment, comments);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page that showComments has already advanced to. For example, after
                // page 1 arrives, page is 2.
                loadComments(page);
            }
        }, commentsRecycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.openLoadAnimation(1);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position. It serves as the index into comments and is passed to
                // the presenter as the item position.
                Comment comment = comments.get(i);
                switch (view.getId()) {
                    case R.id.flag:
                        if (LoginHelper.checkLoginAndPrompt(ArticleCommentActivity.this)) {
                            // The icon is flipped right away. The stored is_flagged value changes
                            // only later, in loadMoreComments.
                            setFlagIcon(!comment.is_flagged(), (ImageView) view);
                            presenter.flagComment(articleId, comment.getId(), i);
                        }
                        break;
                    case R.id.profileImage:
                        // Opens ProfileActivity for the commenter, passing this screen's name as
                        // referrer.
                        int userId = comment.user_id;
                        ActivityRouter.create()
                                .setReferrer(getScreenName())
                                .setId(userId)
                                .setTargetClass(ProfileActivity.class)
                                .launch(ArticleCommentActivity.this);
                        break;
                }
            }
        });

        commentsRecycleView.setAdapter(adapter);
    }

    @OnClick(R.id.sendComment)
    public void onSendCommentClicked(View view) {
        // A user who is not logged in is stopped before the text is taken, so what they typed
        // stays in the field.
        if (!LoginHelper.checkLoginAndPrompt(this)) {
            return;
        }
        // The keyboard is hidden even when the input is blank. In that case takeCommentText
        // returns null and nothing is posted.
        String comment = takeCommentText();
        UiUtils.hideKeyboard(this);
        if (CommonUtils.isEmptyString(comment)) return;
        postComment(comment);
    }

    private String takeCommentText() {
        // Surrounding whitespace is dropped, so "  hi " posts as "hi". The field is cleared only
        // when something remains.
        String comment = editComment.getText().toString().trim();
        if (CommonUtils.isEmptyString(comment)) return null;
        editComment.setText("");
        editComment.clearFocus();
        return comment;
    }

    @Override
    protected String getScreenName() {
        return "article";
    }

    private void loadComments(int page) {
        // Pages are requested 10 comments at a time.
        presenter.loadComments(articleId, page, 10);
    }

    private void postComment(String text) {
        presenter.postComment(articleId, text);
    }

    @Override
    public void showComments(ListResponse<Comment> commentSet, boolean isLastPage) {
        // Advanced before the last-page check. For example, page 1 arrives and page becomes 2; if
        // that was the last page, it drops back to 1.
        page++;
        adapter.addData(commentSet.results);
        // Ends the current load-more cycle so the footer can trigger the next request.
        adapter.loadMoreComplete();

        // The server's total overrides the count passed in by the intent and refreshes the title.
        if (commentSet.count != commentCount) {
            commentCount = commentSet.count;
            showCommentCount(commentCount);
        }

        if (isLastPage) {
            page--;
            // loadMoreEnd stops the adapter from requesting more pages.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void refreshComments(int itemPosition, int flaggedComments) {

    }

    @Override
    public void clearComments() {
        // Restarts pagination from page 1 on an emptied shared list and fetches it again.
        page = 1;
        comments.clear();
        adapter.notifyDataSetChanged();
        loadComments(page);
    }

    @Override
    public void loadMoreComments(int commentId, int itemPosition) {
        // Toggles the flag state of the model at that position, matching the icon already flipped
        // on click.
        Comment comment = (Comment) adapter.getItem(itemPosition);
        comment.is_flagged = !comment.is_flagged;
    }

    @Override
    public void showNoMoreComments() {
        ToastUtils.showLongToastRes(R.string.fail_to_update);
    }

    @Override
    public void showCommentError() {
        ToastUtils.showLongToastRes(R.string.fail_to_update);
    }

    /**
     * true shows flag_active and false shows flag; used both on click and when binding a row.
     */
    private void setFlagIcon(boolean status, ImageView flagView) {
        if (status) {
            flagView.setImageResource(R.drawable.flag_active);
        } else {
            flagView.setImageResource(R.drawable.flag);
        }
    }

    /**
     * BaseQuickAdapter inflates element_comment for each row and calls convert with that row's
     * comment. CommentHolder looks up the row's four child views once, when the holder is created.
     */
    public class CommentQuickAdapter extends BaseQuickAdapter<Comment, CommentQuickAdapter.CommentHolder> {

        public class CommentHolder extends BaseViewHolder {
            public final ImageView profileImage;
            public final TextView userName;
            public final ImageView flag;
            public final TextView commentText;

            public CommentHolder(View itemView) {
                super(itemView);
                this.profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
                this.userName = (TextView) itemView.findViewById(R.id.userName);
                this.flag = (ImageView) itemView.findViewById(R.id.flag);
                this.commentText = (TextView) itemView.findViewById(R.id.comments);
            }
        }

        public CommentQuickAdapter(int layoutResId, List<Comment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(CommentHolder holder, Comment item) {
            bindComment(holder, item);
        }

        protected void bindComment(CommentHolder holder, Comment comment) {
            String commentText = comment.getText();
            // Null or empty text and user names are shown as an empty string.
            holder.commentText.setText(CommonUtils.isEmptyString(commentText) ? "" : commentText);

            String imageUrl = comment.getPhoto_url();
            ImageLoader.getInstance().displayProfile(imageUrl, holder.profileImage);

            String userName = comment.getUser_name();
            holder.userName.setText(CommonUtils.isEmptyString(userName) ? "" : userName);

            setFlagIcon(comment.is_flagged(), holder.flag);

            // Users cannot flag their own comments
            if (LoginHelper.getCurrentUserId() == comment.getUser_id()) {
                // INVISIBLE keeps the icon's space in the row, unlike GONE.
                holder.flag.setVisibility(View.INVISIBLE);
            } else {
                holder.flag.setVisibility(View.VISIBLE);
            }

            // These registrations route taps on the photo and flag to the OnItemChildClickListener
            // set in setUpRecyclerView.
            holder.addOnClickListener(R.id.profileImage);
            holder.addOnClickListener(R.id.flag);
        }
    }
}
