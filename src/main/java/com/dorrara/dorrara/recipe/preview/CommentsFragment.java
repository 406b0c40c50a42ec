/*
 * Shows the previewed recipe's top comments in a list, or an empty message with an add button when
 * the recipe has no comments. onCreateView only collapses the view when no recipe is loaded and
 * turns off nested scrolling. onResume reloads the top comments into the shared comments field,
 * chooses which views are visible and attaches a fresh CommentAdapter. The adapter reads that same
 * field for its count and rows, binding each UserComment to a profile image, name, text, time and
 * star row. Both the view-all and add buttons open the comment screen and record an analytics
 * event.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.PreviewCommentsBinding;
import com.dorrara.dorrara.databinding.PreviewCommentBinding;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends PreviewBaseFragment {

    @BindView(R.id.btn_preview_comment_view_all)
    TextView moreCommentView;

    @BindView(R.id.btn_preview_comment_add)
    TextView addCommentView;

    @BindView(R.id.tv_preview_comment_empty)
    TextView emptyText;

    @BindView(R.id.lv_preview_comments)
    RecyclerView comListView;

    @BindView(R.id.tv_preview_comment_count)
    TextView userCommentsTitle;

    private CommentAdapter commentAdapter;
    /**
     * Shared with CommentAdapter, which reads it on every count and bind. When the recipe has no
     * top comments it becomes an empty list rather than staying null.
     */
    private ArrayList<UserComment> comments;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return PreviewCommentsBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        comments = recipe.getTopComments();
        if (comments == null) {
            comments = new ArrayList<>();
        }

        // Turned off so the list does not pass nested scroll events to a scrolling parent.
        // onResume leaves this setting alone.
        comListView.setNestedScrollingEnabled(false);

        return rootView;
    }

    @OnClick({R.id.btn_preview_comment_view_all, R.id.btn_preview_comment_add})
    public void onMoreCommentClick() {
        // Passes the recipe id and its comment count to the comment screen, then records the
        // view-comments event for the same id.
        ActivityJumpManager.getInstance()
                .navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "PreviewCommentActivity", recipeId, recipe.getNumComments());
        AnalyticsTracker.getInstance().trackRecipeViewComments(recipeId);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (recipe == null) {
            return;
        }


        // Read again on every resume, so a recipe updated while the fragment was paused shows its
        // new top comments.
        comments = recipe.getTopComments();
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // comments bar
        final String stringFormatter = ResourceUtils.getString2(R.string.comments);
        UiUtils.setTextOrHide(userCommentsTitle, stringFormatter);

        // The branch follows the recipe's comment count, not the size of the top-comment list. For
        // example, a count of 4 with an empty top list shows a visible list with zero rows and
        // hides the empty text.
        if (recipe.getNumComments() > 0) {
            emptyText.setVisibility(View.GONE);
            addCommentView.setVisibility(View.GONE);
            moreCommentView.setVisibility(View.VISIBLE);
            comListView.setVisibility(View.VISIBLE);
            setupCommentList();
            // With the show_plus flag on, a recipe where notFreeRecipe() is true and hasSteps() is
            // false hides the view-all button even though comments exist.
            if (ResourceUtils.getBoolean2(R.bool.show_plus)) {
                if (recipe.notFreeRecipe() && !recipe.hasSteps()) {
                    moreCommentView.setVisibility(View.GONE);
                }
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            moreCommentView.setVisibility(View.GONE);
            addCommentView.setVisibility(View.VISIBLE);
            comListView.setVisibility(View.GONE);
            // Same show_plus, notFreeRecipe and hasSteps test as above. Here it swaps in a
            // different empty text and leaves the add button GONE, because its last visibility
            // call wins.
            if (ResourceUtils.getBoolean2(R.bool.show_plus)) {
                if (recipe.notFreeRecipe() && !recipe.hasSteps()) {
                    emptyText.setText(ResourceUtils.getString2(R.string.preview_plus_empty_comments));
                    addCommentView.setVisibility(View.VISIBLE);
                    addCommentView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupCommentList() {
        // A new adapter is created on each call, and onResume makes this call on every resume with
        // comments. It is attached only when a context is available.
        commentAdapter = new CommentAdapter();
        if (getContext() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            comListView.setLayoutManager(layoutManager);
            comListView.setAdapter(commentAdapter);
        }
    }

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }


    public static CommentsFragment newInstance(Bundle bundle) {
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public class CommentAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Reads the fragment's comments field live, so the count follows whichever list
            // onResume last stored.
            return comments == null ? 0 : comments.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createHolder, so this cast holds for all view types.
            bindComment((UserCommentHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public CommentsFragment.UserCommentHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, since RecyclerView adds the view
            // itself. The holder's constructor then binds its fields.
            View view = PreviewCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            return new UserCommentHolder(view);
        }

        public void bindComment(UserCommentHolder holder, int position) {
            if (comments == null || comments.size() == 0)
                return;
            final UserComment comment = comments.get(position);
            if (comment == null) return;
            ImageView profileImage = holder.iv_preview_comments_profile;
            // A comment without a user shows the default profile image and an empty name.
            if (comment.getUser() != null) {
                String pic = comment.getUser().getPhotoUrl();
                ImageLoader.getInstance().displayProfile(pic, profileImage);
            } else {
                profileImage.setImageResource(R.drawable.default_profile);
            }
            // The user is checked again at tap time. A comment without a user opens nothing;
            // otherwise the tap opens that user's profile by id.
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (comment.getUser() == null) {
                        return;
                    }

                    ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "ProfileActivity"
                            , comment.getUser().getUserId());
                }
            });

            if (comment.getUser() != null) {
                holder.tv_preview_comments_username.setText(comment.getUser().getFullName());
            } else {
                holder.tv_preview_comments_username.setText("");
            }

            UiUtils.setTextOrHide(holder.tv_preview_comments_content, comment.getText());
            String postAt = comment.getTimeAgo();
            UiUtils.setTextOrHide(holder.tv_preview_comments_time, postAt);

            // The stars are collected in order, so index i stands for star i+1. For a rating of 3,
            // stars 1 to 3 become visible with the active image and stars 4 and 5 are hidden. A
            // rating of 0 hides the whole row instead.
            List<ImageView> stars = new ArrayList<>();
            stars.add((ImageView) holder.star1);
            stars.add((ImageView) holder.star2);
            stars.add((ImageView) holder.star3);
            stars.add((ImageView) holder.star4);
            stars.add((ImageView) holder.star5);
            int starRating = comment.getStar();
            if (starRating == 0) {
                holder.stars.setVisibility(View.GONE);
            } else {
                holder.stars.setVisibility(View.VISIBLE);
                for (int i = 0; i < stars.size(); i++) {
                    if (i < starRating) {
                        stars.get(i).setVisibility(View.VISIBLE);
                        stars.get(i).setImageResource(R.drawable.star_rate_active);
                    } else {
                        stars.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through
     * CommentsFragment$UserCommentHolder_ViewBinding.
     */
    public class UserCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_preview_comments_stars)
        View stars;

        @BindView(R.id.star1)
        View star1;

        @BindView(R.id.star2)
        View star2;

        @BindView(R.id.star3)
        View star3;

        @BindView(R.id.star4)
        View star4;

        @BindView(R.id.star5)
        View star5;

        @BindView(R.id.tv_preview_comments_time)
        TextView tv_preview_comments_time;

        @BindView(R.id.tv_preview_comments_username)
        TextView tv_preview_comments_username;

        @BindView(R.id.tv_preview_comments_content)
        TextView tv_preview_comments_content;

        @BindView(R.id.iv_preview_comments_profile)
        ImageView iv_preview_comments_profile;

        public UserCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
