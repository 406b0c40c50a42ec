/*
 * Shows a paged list of either the followers or the followed users of the user id passed in the
 * intent. UserAdapter asks for each page through onRequestPage with skip and limit values and an
 * observer, and this activity picks the followers or following endpoint from listType and
 * subscribes that observer. An EndlessScrollListener asks the adapter for the next page as the
 * list scrolls, and the first downward scroll sends one analytics event for the list type.
 */
package com.dorrara.dorrara.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.router.ActivityRouter;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseBottomNavActivity;
import com.dorrara.dorrara.common.listener.EmptyDataListener;
import com.dorrara.dorrara.common.listener.ErrorListener;
import com.dorrara.dorrara.common.listener.ItemClickListener;
import com.dorrara.dorrara.common.manager.AnalyticsTracker;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.profile.UserAdapter;
import com.dorrara.dorrara.view.adapter.EndlessScrollListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ProfileUsersActivity extends BaseBottomNavActivity implements UserAdapter.LoadListener {
  /**
   * Holds 1 for followers, 2 for following, or 0 when the intent has no valid type.
   */
  private int listType = 0;
  private int userId = 0;

  @BindView(R.id.userListView)
  RecyclerView userListView;

  @BindView(R.id.noResultTip)
  TextView noResultTip;

  @BindView(R.id.top_bar_title)
  TextView topBarTitle;

  private UserAdapter adapter;
  private RxUsersAPI usersApi;
  /**
   * Ensures the scroll analytics event is sent at most once per activity instance.
   */
  private boolean loadRequested = false;

  @Override
  protected void initContentView() {
    DataBindingUtil.setContentView(this, R.layout.activity_users);
    ButterKnife.bind(this);
    highlightProfileButton();
    usersApi = ServiceFactory.createService(RxUsersAPI.class);
  }

  // Type 1 lists followers, type 2 lists followed users
  private void readIntentArgs() {
    listType = getIntent().getIntExtra("type", 0);
    userId = getIntent().getIntExtra("id", 0);
    if (listType == 1) {
      topBarTitle.setText(R.string.followers);
    } else if (listType == 2) {
      topBarTitle.setText(R.string.following);
    } else {
      // finish() does not stop onCreate, so setUpList still runs for an invalid type before the
      // screen closes.
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentArgs();
    setUpList();
  }

  private void setUpList() {
    // The adapter gets the activity through a WeakReference and this activity as its LoadListener
    // for page requests.
    adapter = new UserAdapter(new WeakReference<>(this), this);
    adapter.setLoadListener(new ItemClickListener<User>() {
      @Override
      public void onItemClick(String key, int position, User data) {
        openProfile(position);
      }
    });
    // The empty-data listener overrides nothing, so it keeps the interface's default behavior.
    adapter.setEmptyListener(new EmptyDataListener() {});
    adapter.setErrorListener(new ErrorListener() {
      @Override
      public void onError() {
        // On a load error the list is hidden and the no-result tip is shown instead.
        noResultTip.setVisibility(View.VISIBLE);
        userListView.setVisibility(View.GONE);
      }
    });
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    userListView.setLayoutManager(layoutManager);
    userListView.setAdapter(adapter);
    userListView.setHasFixedSize(true);
    userListView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int page) {
        if (adapter != null) {
          adapter.loadNextPage();
        }
      }

      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Only a downward scroll (dy > 0) counts, and the flag is set before the switch so later
        // scrolls skip it.
        if (!loadRequested && dy > 0) {
          loadRequested = true;
          switch (listType) {
            case 1:
              AnalyticsTracker.getInstance().trackProfileFollowersScroll(userId);
              break;
            case 2:
              AnalyticsTracker.getInstance().trackProfileFollowingScroll(userId);
              break;
            default:
              break;
          }
        }
      }
    });
  }

  private void openProfile(int position) {
    // Opens ProfileActivity with the tapped row's position as the id and this screen's name as the
    // referrer.
    ActivityRouter.create()
    .setReferrer(getScreenName())
    .setId(position)
    .setTargetClass(ProfileActivity.class)
    .launch(this);
  }

  @Override
  public void onRequestPage(int skip, int limit, SCObserver requestObserver) {
    // Any other listType subscribes nothing, so the adapter's observer gets no callback.
    switch (listType) {
      case 1:
        usersApi.getFollowers(userId, skip, limit)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(requestObserver);
        break;
      case 2:
        usersApi.getFollowing(userId, skip, limit)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(requestObserver);
        break;
      default:
        break;
    }
  }

  @Override
  public void onProfileClick(View v) {
    super.onProfileClick(v);
    onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      // The adapter is told loading is over and then dropped, so the scroll listener's null check
      // stops later page loads.
      adapter.onLoadFinished();
      adapter = null;
    }
  }

  @Override
  public void onBackPressed() {
    // userId is replaced by the signed-in user's id, and when that is non-zero a first-page
    // request is sent before the screen finishes.
    userId = LoginHelper.getCurrentUserId();
    if (userId != 0) {
      loadFirstPage();
    }
    finish();
    super.onBackPressed();
  }

  public void loadFirstPage() {
    // Requests with skip 1 and limit 10, through a fresh SCObserver that is not tied to the
    // adapter.
    onRequestPage(1, 10, new SCObserver());
  }
}
