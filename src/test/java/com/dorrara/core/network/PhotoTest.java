/*
 * Exercises UserPhotoPresenter against the test server by listing a recipe's photos, toggling a
 * like and uploading a new photo. PhotoScreen is both the view and the Context, and it keeps the
 * listed page, the uploaded photo and the like state in atomic references that the tests wait on.
 * firstPhoto reloads page 1 and returns its first entry, so a test can compare a photo before and
 * after an action. The upload test writes a small PNG to a temp file and expects the new photo to
 * come back first in the list.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.dorrara.core.bean.recipe.UserPhoto;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.mvp.presenter.UserPhotoPresenter;
import com.dorrara.core.mvp.view.UserPhotoView;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recipe's photos are listed and liked, and a cooked-dish photo is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** The photo screen: a Context (the upload compresses with it) that keeps what it is shown. */
    private static final class PhotoScreen extends ContextWrapper implements UserPhotoView {
        /**
         * Each reference stays null until its callback runs, which is the condition await polls.
         */
        final AtomicReference<ListResponse<UserPhoto>> photos = new AtomicReference<>();
        final AtomicReference<UserPhoto> uploaded = new AtomicReference<>();
        final AtomicReference<Boolean> liked = new AtomicReference<>();

        PhotoScreen() {
            // Wraps the Robolectric application, giving the presenter a working Context.
            super(RuntimeEnvironment.getApplication());
        }

        @Override public void showPhotosEmpty() { }
        /**
         * Only the page is kept; the lastPage flag is ignored.
         */
        @Override public void showPhotos(ListResponse<UserPhoto> list, boolean lastPage) { photos.set(list); }
        @Override public void showPhotoError(String errorMessage) { }
        @Override public void showPhoto(UserPhoto photo) { uploaded.set(photo); }
        @Override public void onPhotoLikeUpdated(UserPhoto photo, boolean success) { }
        @Override public void removePhoto(int id) { }
        @Override public void onPhotoLikeChanged(int position, boolean like) { liked.set(like); }
        @Override public void showPhotosLoading() { }
        @Override public void hidePhotosLoading() { }
    }

    private final PhotoScreen screen = new PhotoScreen();

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    private UserPhoto firstPhoto(UserPhotoPresenter presenter) throws Exception {
        // Cleared so the wait below sees this reload and not an earlier page.
        screen.photos.set(null);
        presenter.loadPhotos(1);
        await(() -> screen.photos.get() != null);
        return screen.photos.get().results.get(0);
    }

    @Test
    public void photoIsListedAndItsLikeToggled() throws Exception {
        // Recipe id 1 for listing and liking; the upload test below uses recipe 3.
        UserPhotoPresenter presenter = new UserPhotoPresenter(1, ServiceFactory.createService(RxRecipeAPI.class), screen);
        UserPhoto photo = firstPhoto(presenter);
        assertEquals("user", photo.type);
        assertEquals("Mia Chen", photo.user.userName);

        presenter.toggleLike(0, photo);
        await(() -> screen.liked.get() != null);
        // The callback reports the new state, which must be the opposite of the listed one.
        assertEquals(!photo.is_liked, screen.liked.get());
        UserPhoto after = firstPhoto(presenter);
        assertEquals(photo.id, after.id);
        assertEquals(!photo.is_liked, after.is_liked);
        // The count moves by one toward the new state: a liked photo with 12 likes goes to 11, an
        // unliked one goes to 13.
        assertEquals(photo.like_count + (photo.is_liked ? -1 : 1), after.like_count);
    }

    @Test
    public void uploadedPhotoIsListedFirst() throws Exception {
        // Temp file removed when the JVM exits.
        File png = File.createTempFile("cooked", ".png");
        png.deleteOnExit();
        // Writes the decoded image bytes, so the upload has a real image file to compress.
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        UserPhotoPresenter presenter = new UserPhotoPresenter(3, ServiceFactory.createService(RxRecipeAPI.class), screen);

        presenter.uploadPhoto(ApiServerSupport.PARTNER, png);
        await(() -> screen.uploaded.get() != null);
        UserPhoto sent = screen.uploaded.get();
        // The upload is made by the signed-in account, so the returned photo is marked as owned
        // and carries that account's name.
        assertTrue(sent.is_owner);
        assertEquals("Test Cook", sent.user.userName);

        UserPhoto listed = firstPhoto(presenter);
        // A matching id and URL show that the new upload is the first entry of page 1.
        assertEquals(sent.id, listed.id);
        assertEquals(sent.photo_url, listed.photo_url);
    }
}
