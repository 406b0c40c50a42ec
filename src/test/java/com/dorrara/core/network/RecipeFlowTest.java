/*
 * Walks one recipe through fetch, like and comment against the test server. Unlike the other tests
 * here, setUp starts the server, logs in through UserPresenter and stores the returned token with
 * TokenManager. The two views write into atomic references that await polls: the recipe, the like
 * state, the posted comment and the comment page. The test loads recipe 2, flips its like and
 * reloads to confirm the change. It then posts a rated comment and looks for it in the first
 * comment page.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.bean.recipe.UserComment;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.mvp.presenter.RecipeCommentPresenter;
import com.dorrara.core.mvp.presenter.RecipePresenter;
import com.dorrara.core.mvp.presenter.UserPresenter;
import com.dorrara.core.mvp.view.LoginView;
import com.dorrara.core.mvp.view.RecipeView;
import com.dorrara.core.mvp.view.UserCommentView;
import com.dorrara.core.network.api.rx.RxRecipeAPI;
import com.dorrara.core.network.api.rx.RxUserAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.bean.authorization.LoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** A recipe is fetched, liked and commented, and the comment is listed. */
@RunWith(RobolectricTestRunner.class)
public class RecipeFlowTest {

    private final AtomicReference<Recipe> recipe = new AtomicReference<>();
    private final AtomicReference<Boolean> liked = new AtomicReference<>();
    private final AtomicReference<UserComment> posted = new AtomicReference<>();
    private final AtomicReference<ListResponse<UserComment>> comments = new AtomicReference<>();

    private final RecipeView recipeView = new RecipeView() {
        @Override public void showRecipe(Recipe r) { recipe.set(r); }
        @Override public void onRecipeLikeChanged(int position, boolean l) { liked.set(l); }
        // On error the negated flag is stored, so the wait still ends and the equality check below
        // decides the result.
        @Override public void onRecipeLikeError(int position, boolean l, Throwable e) { liked.set(!l); }
        @Override public void showRecipeError() { }
    };

    private final UserCommentView commentView = new UserCommentView() {
        @Override public void showUserCommentsEmpty() { }
        @Override public void showUserComments(ListResponse<UserComment> model, int position, boolean runtimeUpdate) { comments.set(model); }
        @Override public void showUserComment(UserComment comment) { }
        // Used as the signal that the sent comment went through; the test waits on it before
        // listing comments.
        @Override public void onCommentLikeUpdated(UserComment data, boolean isLike) { posted.set(data); }
        @Override public void onCommentRemoved(UserComment data, boolean success) { }
    };

    @Before
    public void signIn() throws Exception {
        // Starts the server directly, since this setUp logs in through the presenter instead of
        // calling ApiServerSupport.signIn.
        ApiServerSupport.start();
        AtomicReference<LoginResponse> token = new AtomicReference<>();
        new UserPresenter(ServiceFactory.createService(RxUserAPI.class), new LoginView() {
            @Override public void showLoginResult(LoginResponse r) { token.set(r); }
            @Override public void onLoginError2(Response<ResponseBody> r) { }
            @Override public void showLoginLoading() { }
            @Override public void hideLoginLoading() { }
        }).login(ApiServerSupport.EMAIL, ApiServerSupport.PASSWORD, ApiServerSupport.PARTNER);
        await(() -> token.get() != null);
        // Stored as the current token before the test body runs, so the calls that follow run
        // signed in.
        TokenManager.saveToken(token.get());
    }

    @Test
    public void recipeIsFetchedLikedAndCommented() throws Exception {
        RxRecipeAPI api = ServiceFactory.createService(RxRecipeAPI.class);
        RecipePresenter presenter = new RecipePresenter(api, recipeView);
        presenter.loadRecipe(2, false);
        await(() -> recipe.get() != null);
        assertEquals(2, recipe.get().getRecipeID());
        boolean wasLiked = recipe.get().liked;

        // Given the current state; the callback is expected to report its opposite.
        presenter.setRecipeLiked(2, wasLiked);
        await(() -> liked.get() != null);
        assertEquals(!wasLiked, liked.get());
        // Cleared so the reload's wait returns the freshly fetched recipe.
        recipe.set(null);
        presenter.loadRecipe(2, false);
        await(() -> recipe.get() != null);
        assertEquals(!wasLiked, recipe.get().liked);

        RecipeCommentPresenter commentPresenter = new RecipeCommentPresenter(api, 2, commentView);
        // A rating of 4 and this text; both are matched in the listed comments below.
        commentPresenter.sendComment(4, "Crisp edges, soft middle");
        await(() -> posted.get() != null);
        commentPresenter.loadComments(1, 20);
        await(() -> comments.get() != null);
        boolean listed = false;
        for (UserComment c : comments.get().results) {
            // Requires both text and rating, so a comment with the same text but a different
            // rating is not counted.
            listed |= "Crisp edges, soft middle".equals(c.text) && c.star == 4;
        }
        assertTrue(listed);
    }
}
