/*
 * Shows a horizontal strip of a recipe's top user photos under a title, or an empty-state message
 * with an add button when the recipe has no photos. onCreateView sets up the RecyclerView and
 * PhotoAdapter, then loadPhotos reads the recipe from RecipeStorage by recipeId and chooses which
 * views are visible. The photos list is shared by the adapter and onMessageEvent, which edits it
 * in place for like, remove and add events, writes the new photo count back to the recipe and
 * redraws the strip. The fragment joins the default EventBus in onCreate and leaves it in
 * onDestroy.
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

import com.dorrara.core.bean.recipe.UserPhoto;
import com.dorrara.core.event.UpdateOverviewPhotoInfo;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.common.manager.ActivityJumpManager;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.databinding.PreviewPhotosBinding;
import com.dorrara.dorrara.recipe.RecipeStorage;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotosFragment extends PreviewBaseFragment {

    /**
     * After loadPhotos this holds the list returned by recipe.getTopPhotos(), so onMessageEvent
     * edits that same list object.
     */
    protected List<UserPhoto> photos = new ArrayList<>();

    @BindView(R.id.tv_preview_photo_empty)
    TextView emptyView;

    @BindView(R.id.btn_preview_photo_empty_foot)
    TextView btnAdd;

    @BindView(R.id.btn_preview_photo_view_all)
    TextView btnViewAll;

    @BindView(R.id.tv_preview_photo_count)
    TextView tvTitle;

    @BindView(R.id.lv_preview_photos)
    RecyclerView lvUserPhoto;

    protected PhotoAdapter photoAdapter;

    /**
     * This fragment reports loading itself, through notifyPreviewLoaded in loadPhotos and
     * refreshPhotoViews.
     */
    @Override
    protected boolean shouldNotifyLoaded() {
        return false;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return PreviewPhotosBinding.inflate(inflater, parent, false).getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and recipe are read right after this call, so it has to run first.
        super.onCreateView(inflater, container, savedInstanceState);

        // No adapter is made on this path, so photoAdapter stays null and onMessageEvent ignores
        // every event.
        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lvUserPhoto.setLayoutManager(layoutManager);
        // The strip's own size does not depend on its items, so item changes need not trigger a
        // full relayout of the list.
        lvUserPhoto.setHasFixedSize(true);

        photoAdapter = new PhotoAdapter();
        lvUserPhoto.setAdapter(photoAdapter);

        // Runs after the adapter is attached, so the photos loaded here are the ones the adapter
        // reads.
        loadPhotos();

        return rootView;
    }

    private void loadPhotos() {
        photos.clear();
        // Re-reads the recipe by id, so the views reflect what RecipeStorage holds now.
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        // With no stored recipe the method returns early, so photos stays the empty list cleared
        // above.
        if (recipe == null) return;

        photos = recipe.getTopPhotos();

        String title = ResourceUtils.getString2(R.string.user_photos);
        tvTitle.setText(title);

        // The branch follows the recipe's photo count, not the size of the fetched list.
        if (recipe.getNumPhotos() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            lvUserPhoto.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            btnViewAll.setVisibility(View.GONE);

            // When the show_plus flag is on and the recipe is not free and has no steps, the empty
            // text is swapped and the add button stays hidden.
            if (ResourceUtils.getBoolean2(R.bool.show_plus) && recipe.notFreeRecipe() && !recipe.hasSteps()) {
                emptyView.setText(ResourceUtils.getString2(R.string.preview_plus_empty_user_photo));
                btnAdd.setVisibility(View.GONE);
            }

            tvTitle.setText(title);
            notifyPreviewLoaded();
        } else {
            btnAdd.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            btnViewAll.setVisibility(View.VISIBLE);

            // Same condition as the empty branch, here hiding the view-all button.
            if (ResourceUtils.getBoolean2(R.bool.show_plus) && recipe.notFreeRecipe() && !recipe.hasSteps()) {
                btnViewAll.setVisibility(View.GONE);
            }

            refreshPhotoViews();
        }
    }

    /**
     * Overridable hook; here it only reports the preview as loaded.
     */
    protected void refreshPhotoViews() {
        notifyPreviewLoaded();
    }

    /**
     * Both the empty-state add button and the view-all button open the user photo screen for this
     * recipe.
     */
    @OnClick({R.id.btn_preview_photo_empty_foot, R.id.btn_preview_photo_view_all})
    public void onViewMore() {
        AnalyticsTracker.getInstance().trackRecipeViewPhoto(recipeId);
        ActivityJumpManager.getInstance().navigate(new WeakReference<Context>(getActivity()), "PreviewActivity", "UserPhotoActivity", recipeId);
    }

    public static PhotosFragment newInstance(Bundle bundle) {
        PhotosFragment fragment = new PhotosFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateOverviewPhotoInfo photoInfo) {
        if (recipe == null || photoAdapter == null) return;
        // Only the first positions of the strip are handled; index 3 still passes here and is then
        // checked against the list size.
        if (photoInfo.index > 3) return;

        // Starts from the stored count, so each event moves it by at most one.
        int numPhotos = recipe.getNumPhotos();
        // action 3: like toggled, 1: photo removed, 2: photo added
        if (photoInfo.action == 3) {
            if (photoInfo.index >= photos.size()) {
                return;
            }
            // Example: like_count 5 gives 6 on a like and 4 on an unlike; like_count 0 unliked
            // gives -1, which is clamped to 0 below.
            int count = photoInfo.isLike ? photos.get(photoInfo.index).like_count + 1 :
                    photos.get(photoInfo.index).like_count - 1;
            photos.get(photoInfo.index).is_liked = photoInfo.isLike;

            if (photoInfo.isLike) {
                photos.get(photoInfo.index).like_count = count;
            } else {
                photos.get(photoInfo.index).like_count = count < 0 ? 0 : count;
            }
        } else if (photoInfo.action == 1) {
            // Removes by position, only when the index is inside the list.
            if (photoInfo.index < photos.size()) {
                photos.remove(photoInfo.index);
            }
            // The count drops for every remove event, including one whose index lies outside the
            // strip.
            numPhotos--;

            // Once the strip is empty the empty-state views return, while the title still shows
            // the new count.
            if (photos.size() == 0) {
                lvUserPhoto.setVisibility(View.GONE);
                btnViewAll.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
            }

            photos.size();
        } else if (photoInfo.action == 2) {
            // Any add event shows the strip and view-all button, even when no photo is inserted.
            lvUserPhoto.setVisibility(View.VISIBLE);
            btnViewAll.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            // New photos go to the front; the count is raised below even when no photo is
            // inserted.
            if (photoInfo.isAdd && photoInfo.userPhoto != null) {
                photos.add(0, photoInfo.userPhoto);
            }

            // Keeps at most three items: with three shown, an insert at 0 makes four and the item
            // now at index 3 is dropped.
            if (photos.size() > 3) {
                photos.remove(3);
            }

            numPhotos++;
        }
        // Written back so later reads of the recipe see the new count.
        recipe.setNumPhotos(numPhotos);
        String title = CommonUtils.formatCountRes(numPhotos, R.string.count_photo, R.string.counts_photo);
        tvTitle.setText(title);

        // A full rebind, since the list may have changed at any position.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer photos field on every call, so reassigning it in loadPhotos needs no new
     * adapter.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<UserPhotoHolder> {

        @Override
        public UserPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(UserPhotoHolder holder, int position) {
            bindHolder(holder, position);
        }

        public UserPhotoHolder createHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.element_preview_user_photo, parent, false);
            return new UserPhotoHolder(rootView);
        }

        public void bindHolder(UserPhotoHolder holder, int position) {
            // A position past the end leaves the holder as it was.
            if (position > photos.size() - 1) {
                return;
            }
            final UserPhoto photo = photos.get(position);
            ImageLoader.getInstance().displayWithPlaceholder(photo.photo_url, holder.photoCoverIv,
                    R.drawable.default_placeholder);
            ImageLoader.getInstance().displayProfile(photo.user.photoUrl, holder.userAvatarIv);
            holder.photoLikeNumTv.setText(String.valueOf(photo.like_count));
            // The heart icon follows is_liked, which onMessageEvent updates for like events.
            if (photo.is_liked) {
                ImageLoader.getInstance().displayResource(R.drawable.icon_like_active, holder.likeHeartIv);
            } else {
                ImageLoader.getInstance().displayResource(R.drawable.like_heart_white, holder.likeHeartIv);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the same list that bindHolder indexes into.
            return photos == null ? 0 : photos.size();
        }
    }

    /**
     * Non-static, so the holder is tied to its fragment; ButterKnife.bind fills the four view
     * fields from itemView.
     */
    public class UserPhotoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_preview_photo_image)
        ImageView photoCoverIv;

        @BindView(R.id.tv_preview_photo_like_num)
        TextView photoLikeNumTv;

        @BindView(R.id.iv_preview_like_heart)
        ImageView likeHeartIv;

        @BindView(R.id.iv_preview_photo_profile)
        ImageView userAvatarIv;

        public UserPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
