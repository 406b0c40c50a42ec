/*
 * Declares the callbacks a follow and profile screen implements so FollowPresenter can drive it:
 * navigation targets, dialogs, stats, the loaded user, and a loading indicator that loadUser shows
 * and hides.
 */
package com.dorrara.dorrara.profile.follow;

import com.dorrara.core.bean.user.User;

public interface FollowContract {

    interface FollowView {

        void showMenu();

        void showStats(int follower, int following);

        void showStatusText(String statusText);

        void showDefault();

        void showHome();

        void showJoin();

        void showSettings();

        void showError();

        /**
         * FollowPresenter passes its own userId as section.
         */
        void showDetail(int section, int type, int id, String name);

        void showDialog(int action, int id, String key);

        void showCreate(int section);

        void showSection(int section);


        void showTitle(String title);

        void showUser(User user);

        void showProfile(User user);

        void refreshFollower(int userId);

        void showTab(int tabId);


        void showOwnProfile(int userId);

        void showLoading();

        void hideLoading();
    }
}
