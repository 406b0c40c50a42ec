/*
 * Process-wide cache of User objects keyed by int id, plus two methods that fetch the signed-in
 * user's detail from the server and store it. Both fetches run on the io scheduler and deliver on
 * the main thread, so the putUser calls they make happen on the main thread. onProfileUpdated also
 * posts the given event once the fresh user is stored, so receivers read updated data.
 */
package com.dorrara.dorrara.profile;

import android.util.SparseArray;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.event.UpdateProfileEvent;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.utils.ResourceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class UserCache {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built cache.
     */
    protected static volatile UserCache instance;

    private SparseArray<User> users ;

    private UserCache(){
        users = new SparseArray<>();
    }

    public static UserCache getInstance() {
        if(instance == null){
            synchronized (UserCache.class){
                if(instance == null){
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    public void removeUser(int id){
        if (users.get(id) != null){
            users.remove(id);
        }
    }

    public User putUser(User user){
        // Stored under user.getId(); a later user with the same id replaces the earlier one, and
        // the stored object is returned.
        int id = user.getId();
        users.put(id,user);
        return users.get(id);
    }

    public User getUser(int id){
        // Returns null for an unknown id.
        if(users.get(id) !=null){
            return users.get(id);
        }
        return null;
    }

    public void clearUsers(){
        users.clear();
    }

    public void refreshUser(){
        // Skips the request when the current user id is 0, compared as text.
        if ("0".equalsIgnoreCase(String.valueOf(LoginHelper.getCurrentUserId()))){
            return;
        }
        RxUserAPI userAPI = ServiceFactory.createService(RxUserAPI.class);
        // The detail request takes the partner id string resource, not a user id.
        String partnerID = ResourceUtils.getString2(R.string.partnerid);
        userAPI.getUserDetail(partnerID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SCObserver() {
            @Override
            public void onNext(Object user) {
                handleUser((User)user);
            }

            public void handleUser(User user){
                // A null result leaves the cache as it was.
                if (user == null){
                    return;
                }
                putUser(user);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void onProfileUpdated(final UpdateProfileEvent event){
        if (LoginHelper.getCurrentUserId() == 0){
            return;
        }
        RxUserAPI userAPI = ServiceFactory.createService(RxUserAPI.class);
        String partnerID = ResourceUtils.getString2(R.string.partnerid);
        userAPI.getUserDetail(partnerID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SCObserver() {
            @Override
            public void onNext(Object user) {
                handleUser((User)user);
            }

            public void handleUser(User user){
                if (user == null){
                    return;
                }
                putUser(user);
                // Posted only after putUser succeeds in the success path and never from onError,
                // so listeners only hear of updates that reached the cache.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void postProfileUpdate(){
        // Wraps event code 12, which is only posted if the fetch returns a user.
        onProfileUpdated(new UpdateProfileEvent(12));
    }
}
