/*
 * Signs in, then drives WikiPresenter with a view that keeps the last wiki shown and whether a
 * like call succeeded. load clears the stored wiki and waits for a fresh one, so reading the wiki
 * again after a toggle compares two separate server reads. The like state persists on the shared
 * server between tests, so the expectations are computed from the state read first rather than
 * fixed values.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.homedata.HomeData;
import com.dorrara.core.bean.wiki.RelatedRecipes;
import com.dorrara.core.bean.wiki.Wiki;
import com.dorrara.core.mvp.presenter.WikiPresenter;
import com.dorrara.core.mvp.view.WikiView;
import com.dorrara.core.network.api.rx.RxWikiAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ingredient wiki is read, liked or unliked, and read again. */
@RunWith(RobolectricTestRunner.class)
public class WikiTest {

    private final AtomicReference<Wiki> wiki = new AtomicReference<>();
    /**
     * Null until onLikeSuccess (true) or onLikeError (false) runs, so both outcomes end the await.
     */
    private final AtomicReference<Boolean> likeDone = new AtomicReference<>();

    /**
     * Only showWiki and the two like callbacks record anything; the list and home-data callbacks
     * are left empty.
     */
    private final WikiView view = new WikiView() {
        @Override public void showWiki(Wiki w) { wiki.set(w); }
        @Override public void onWikiLoadFailed() { }
        @Override public void onLikeSuccess() { likeDone.set(true); }
        @Override public void onLikeError() { likeDone.set(false); }
        @Override public void onHomeDataChanged(int position, boolean delete) { }
        @Override public void onHomeDataError(int position, boolean delete, Throwable e) { }
        @Override public void showItems(List<HomeData> items, int moreCount) { }
        @Override public void showEmpty() { }
        @Override public void showNoMore() { }
    };

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    private Wiki load(WikiPresenter presenter) throws Exception {
        // Without this reset the await would return at once with the wiki read before the toggle.
        wiki.set(null);
        presenter.loadWiki(1);
        await(() -> wiki.get() != null);
        return wiki.get();
    }

    @Test
    public void wikiIsReadAndItsLikeToggled() throws Exception {
        WikiPresenter presenter = new WikiPresenter(ServiceFactory.createService(RxWikiAPI.class), view);
        Wiki tomato = load(presenter);
        assertEquals("Tomato", tomato.title);
        assertEquals("Basil", tomato.relatedWikis.get(0).title);
        List<String> related = new ArrayList<>();
        for (RelatedRecipes r : tomato.relatedRecipes) {
            related.add(r.recipeName);
        }
        assertTrue(related.contains("Tomato Basil Pasta") && related.contains("Green Garden Salad"));

        // Passes the current liked state, and the presenter is expected to flip it.
        presenter.toggleLike(1, tomato.liked);
        await(() -> likeDone.get() != null);
        assertTrue(likeDone.get());
        Wiki after = load(presenter);
        assertEquals(!tomato.liked, after.liked);
        // For example, liked with 5 likes becomes unliked with 4, and unliked with 5 becomes liked
        // with 6.
        assertEquals(tomato.numLikes + (tomato.liked ? -1 : 1), after.numLikes);
    }

    @Test
    public void aLikeTheServerRejectsIsReportedAsAnError() throws Exception {
        // there is no wiki 999, so the server answers 404
        new WikiPresenter(ServiceFactory.createService(RxWikiAPI.class), view).toggleLike(999, false);
        await(() -> likeDone.get() != null);
        assertFalse(likeDone.get());
    }
}
