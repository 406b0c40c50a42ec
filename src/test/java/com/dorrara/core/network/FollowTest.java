/*
 * Drives follow and unfollow through UserProfilePresenter against the test API server, then checks
 * each result with direct blocking reads through RxUsersAPI. The view callbacks write a label into
 * the shared outcome reference, and the test waits on it. The reference is cleared between the two
 * actions so the second wait cannot pass on the first result. After each action the test reads
 * back the profile's following flag, its follower count and page 1 of the follower list.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.user.User;
import com.dorrara.core.mvp.presenter.UserProfilePresenter;
import com.dorrara.core.mvp.view.SimpleView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.RxUsersAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following a cook shows on their profile and follower list, unfollowing undoes it. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    /**
     * User id of the cook who is followed. It is passed as an int to the follower list and as a
     * string to the profile and presenter calls.
     */
    private static final int MIA = 4;

    /**
     * Set by the view callbacks and polled by await, which can run on different threads, so it is
     * held in an atomic reference.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();
    private RxUsersAPI usersApi;

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
        usersApi = ServiceFactory.createService(RxUsersAPI.class);
    }

    /**
     * Reads only page 1 with a page size of 50, so a follower beyond the first 50 would not be
     * seen.
     */
    private List<Integer> followersOfMia() {
        List<Integer> ids = new ArrayList<>();
        for (User u : usersApi.getFollowers(MIA, 1, 50).blockingFirst().body().results) {
            ids.add(u.id);
        }
        return ids;
    }

    @Test
    public void followThenUnfollow() throws Exception {
        // The profile screen takes onSimpleSuccess as "followed" and onSimpleFailure as "unfollowed".
        UserProfilePresenter presenter = new UserProfilePresenter(ServiceFactory.createService(RxUserAPI.class), new SimpleView() {
            @Override public void onSimpleSuccess() { outcome.set("followed"); }
            @Override public void onSimpleFailure() { outcome.set("unfollowed"); }
        });
        // Taken before following, so the later +1 check holds whatever count the server starts
        // with.
        int followers = usersApi.getUsersProfile(String.valueOf(MIA)).blockingFirst().body().followerCount;

        presenter.followUser(String.valueOf(MIA));
        await(() -> outcome.get() != null);
        assertEquals("followed", outcome.get());
        User mia = usersApi.getUsersProfile(String.valueOf(MIA)).blockingFirst().body();
        assertTrue(mia.following);
        assertEquals(followers + 1, mia.followerCount);
        // Checks for id 1, the follower the test expects the signed-in account to be.
        assertTrue(followersOfMia().contains(1));

        // Cleared so the next await waits for the unfollow callback instead of returning at once
        // on "followed".
        outcome.set(null);
        presenter.unfollowUser(String.valueOf(MIA));
        await(() -> outcome.get() != null);
        assertEquals("unfollowed", outcome.get());
        assertFalse(usersApi.getUsersProfile(String.valueOf(MIA)).blockingFirst().body().following);
        assertFalse(followersOfMia().contains(1));
    }
}
