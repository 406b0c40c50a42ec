/*
 * Loads the notifications through NewsfeedPresenter and then marks them read. setUp builds one
 * presenter over a view that stores each delivered list. load clears that list, requests page 1 of
 * 10 and waits for a new delivery, so each call returns fresh data. The test checks the last entry
 * and that at least one entry is unread, then marks all as read and reloads until every entry
 * reports read.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorrara.core.bean.notification.Newsfeed;
import com.dorrara.core.mvp.presenter.NewsfeedPresenter;
import com.dorrara.core.mvp.view.NewsfeedView;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications list, then marking it read. */
@RunWith(RobolectricTestRunner.class)
public class NewsfeedTest {

    private final AtomicReference<List<Newsfeed>> feeds = new AtomicReference<>();
    private NewsfeedPresenter presenter;

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
        presenter = new NewsfeedPresenter(ServiceFactory.createService(RxUserAPI.class), new NewsfeedView() {
            @Override public void showArticlesEmpty() { }
            @Override public void showNewsfeeds(List<Newsfeed> newsfeeds) { feeds.set(newsfeeds); }
        });
    }

    private List<Newsfeed> load() throws Exception {
        // Cleared first so await waits for this request's answer instead of returning the previous
        // list.
        feeds.set(null);
        presenter.loadNewsfeeds(1, 10);
        await(() -> feeds.get() != null);
        return feeds.get();
    }

    /**
     * Returns true for an empty list.
     */
    private static boolean allRead(List<Newsfeed> list) {
        for (Newsfeed n : list) {
            if (!n.read) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void newsfeedsAreListedThenMarkedRead() throws Exception {
        List<Newsfeed> before = load();
        // The follow notice is expected as the last entry of the page.
        Newsfeed follow = before.get(before.size() - 1);
        assertEquals("Mia Chen started following you", follow.content);
        assertEquals(4, follow.userId);
        // At least one entry must be unread; otherwise the later wait would pass without the mark
        // doing anything.
        assertFalse(allRead(before));

        // The presenter tells no view when the mark has gone through, so the list is read again
        // until it shows.
        presenter.markNewsfeedsRead();
        // Each poll calls load again, so every check sends a new request.
        await(() -> allRead(load()));
    }
}
