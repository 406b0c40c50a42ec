/*
 * Shows a paged list of users, each row with avatar, name, recipe count and a follow toggle. Pages
 * are requested through the LoadListener given at construction, and appendItems adds each received
 * page to items, which onBindViewHolder reads by position. A follow tap flips the button at once,
 * then calls the follow or unfollow endpoint; on the expected status code it records the result in
 * followStates, adjusts the signed-in user's following count in UserCache, rebinds all rows and
 * posts an UpdateProfileEvent. Rows consult followStates before the user's own isFollowing flag,
 * so confirmed changes survive rebinding.
 */
package com.dorrara.dorrara.profile;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.logger.core.Logger;
import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.network.SCObserver;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.network.ApiUtils;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.network.callback.RetrofitCallBack;
import com.dorrara.dorrara.service.api.UserAPI;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.ResourceUtils;
import com.dorrara.dorrara.utils.UiUtils;
import com.dorrara.dorrara.view.BaseListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UserAdapter extends BaseListAdapter<User> {

    /**
     * Held weakly so click handlers do not keep the activity alive; once the activity is
     * collected, follow taps do nothing.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Follow results confirmed by the server, keyed by user id; an entry wins over
     * User.isFollowing() when binding and is only dropped by onLoadFinished.
     */
    private HashMap<Integer, Boolean> followStates;
    /**
     * Last page number passed to requestPage; appendItems uses it to tell the first page (1) from
     * later ones.
     */
    private int page;
    private LoadListener listener;

    public UserAdapter(WeakReference<Activity> ActivityRef,LoadListener listener) {
        this.activityRef = ActivityRef;
        this.followStates = new HashMap<>();
        this.listener = listener;
        refresh();
    }

    @Override
    public void requestPage(int page, int size,SCObserver observer) {
        this.page = page;
        // The observer is passed through unchanged; the listener performs the actual request.
        listener.onRequestPage(page,size, observer);
    }

    @Override
    public void appendItems(List<User> listData) {
        // A null page is treated as empty so the checks below need no null guard.
        if (listData == null) {
            listData = new ArrayList<>();
        }
        Logger.log((Object) ("[UserAdapter.class][onPageReceived(List<User> listData] " +
                "[listData.size : " + listData.size() + "]"));

        // An empty first page is reported instead of stored: with page 1 and 0 users onEmpty runs
        // and items stays as it was. An empty later page, such as page 3 with 0 users, falls
        // through and adds nothing. Without an errorListener an empty first page also falls
        // through and leaves an empty list.
        if (page == 1 && listData.size() == 0 && errorListener != null) {
            errorListener.onEmpty();
        } else {
            if (items == null) { // start loading first page
                items = new ArrayList<>();
            }
            // Pages are appended in arrival order, so adapter position n maps to items.get(n).
            items.addAll(listData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.element_users, parent, false);
        UserHolder holder = new UserHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UserHolder.
        User user = items.get(position);
        bindUser((UserHolder)holder,user);
    }

    private void bindUser(UserHolder holder, final User user){
        // The avatar and the whole row (below) open the same user through loadListener, which is
        // checked for null before each call.
        holder.userProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(loadListener != null) loadListener.onItemClick(null,user.getUserId(),user);
            }
        });
        String picUrl = user.getUserPicUrl();
        if(!CommonUtils.isEmptyString(picUrl)){
            ImageLoader.getInstance().displayProfile(picUrl,holder.userProfile);
        }else {
            holder.userProfile.setBackgroundResource(R.drawable.default_profile);
        }

        UiUtils.setTextOrHide(holder.userName,user.getUserName());
        final int userId = user.getUserId();
        // A confirmed result in followStates wins over the flag that came with the page, because
        // page data is not reloaded after a follow.
        if(followStates.containsKey(userId)){
            boolean isFollow = followStates.get(userId);
            setupFollowButton(holder.editProfile,userId,isFollow);
        }else {
            boolean followStatus = user.isFollowing();
            setupFollowButton(holder.editProfile,userId,followStatus);
        }

        // The signed-in user gets no follow button; visibility is set both ways because a reused
        // row may have hidden it for another user.
        if(userId == LoginHelper.getCurrentUserId())
            holder.editProfile.setVisibility(View.GONE);
        else
            holder.editProfile.setVisibility(View.VISIBLE);

        String recipeSize = CommonUtils.formatRecipeCount(user.getRecipeCount());
        UiUtils.setTextOrHide(holder.recipeSize,recipeSize);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadListener != null) loadListener.onItemClick(null,user.getUserId(),user);
            }
        });
    }

    /**
     * Paints the button for the current state, then installs a listener that flips it to the
     * opposite state before the request is sent. For example, isFollow false shows state 2
     * (follow); a tap shows state 3 (following) and sends a follow request. A tap does nothing if
     * the activity is gone or the login check fails.
     */
    private void setupFollowButton(final Button button, final int userId, boolean isFollow){
        View.OnClickListener listener;
        if(!isFollow){
            updateButtonState(button, 2);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context ctx = activityRef.get();
                    if(ctx != null && LoginHelper.checkLoginAndPrompt(ctx)){
                        updateButtonState(button,3);
                        requestFollow(true,userId);
                    }
                }
            };
        }else{
            updateButtonState(button,3);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Context ctx = activityRef.get();
                    if(ctx != null && LoginHelper.checkLoginAndPrompt(ctx)){
                        updateButtonState(button,2);
                        requestFollow(false,userId);
                    }
                }
            };
        }
        // Setting the listener on every bind replaces the one a recycled row held for its previous
        // user.
        button.setOnClickListener(listener);
    }

    private void requestFollow(final boolean isFollow, final int userId)
    {
        UserAPI service = ApiUtils.createService(UserAPI.class);
        String token = ApiUtils.getToken(true);
        String id = String.valueOf(userId);
        if(isFollow){
            Call call = service.following(token,id);
            call.enqueue(new RetrofitCallBack<ResponseBody>(call.request()){
                @Override
                public void onSuccess(ResponseBody body,Response<ResponseBody> raw) {
                    super.onSuccess(body,raw);
                    // Only 201 counts as a completed follow; any other code leaves followStates
                    // and the cached count unchanged while the button keeps the state the tap gave
                    // it.
                    if(raw.code() == 201) {
                        updateFollowingCount(true);
                        followStates.put(userId,true);
                        // Rows are bound again from followStates, since the button's row may hold
                        // another user by now.
                        notifyDataSetChanged();
                        // Runs only after the cache and the rows have been updated.
                        EventBus.getDefault().post(new UpdateProfileEvent(1));
                    }
                }
            });
        }else {
            Call call = service.deleteFollow(token,String.valueOf(userId));
            call.enqueue(new RetrofitCallBack<ResponseBody>(call.request()){
                @Override
                public void onSuccess(ResponseBody body,Response<ResponseBody> raw) {
                    super.onSuccess(body,raw);
                    // Unfollow counts as done only on 204; the steps mirror the follow branch,
                    // with the count going down.
                    if(raw.code() == 204) {
                        updateFollowingCount(false);
                        followStates.put(userId,false);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new UpdateProfileEvent(1));
                    }
                }
            });
        }
    }

    /**
     * @param state 2-follow, 3-following, any other value-edit
     * */
    private void updateButtonState(Button button, int state)
    {
        // Defaults give the edit look; states 2 and 3 override only what differs, so state 2 keeps
        // primary-colored text on the white-blue background.
        String text = ResourceUtils.getString2(R.string.edit);
        int textColor = ResourceUtils.getColor(R.color.colorPrimary);
        int buttonSrc = R.drawable.button_bg_white_blue;
        if (state == 2) {
            text = ResourceUtils.getString2(R.string.follow);
        } else if (state == 3) {
            text = ResourceUtils.getString2(R.string.following);
            textColor = ResourceUtils.getColor(R.color.white);
            buttonSrc = R.drawable.button_bg_blue;
        }

        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundResource(buttonSrc);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, which bindUser then reads directly;
     * the follow button is stored as editProfile.
     */
    public static class UserHolder extends RecyclerView.ViewHolder{
        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.userProfile) ImageView userProfile;
        @BindView(R.id.userName) TextView userName;
        @BindView(R.id.recipeSize) TextView recipeSize;
        @BindView(R.id.followButton) Button editProfile;
        @BindView(R.id.container) RelativeLayout container;
    }

    public interface LoadListener{
        void onRequestPage(int pageIndex, int pageSize,SCObserver observer);
    }

    private void updateFollowingCount(boolean isFollow){
        // Expects the signed-in user to be cached already. The count changes by one, so 10
        // following becomes 11 after a follow or 9 after an unfollow. refreshUser then reloads the
        // profile from the server.
        User user = UserCache.getInstance().getUser(LoginHelper.getCurrentUserId());
        int change = isFollow ? 1 : -1;
        user.setFollowingCount(user.getFollowingCount() + change);
        UserCache.getInstance().putUser(user);
        UserCache.getInstance().refreshUser();
    }

    /**
     * Call only when the list is finished: it expects items to be non-null, and afterwards items
     * and activityRef are null, so rows must not be bound or tapped again.
     */
    public void onLoadFinished() {
        activityRef = null;
        items.clear();
        followStates.clear();
        items = null;
    }
}
