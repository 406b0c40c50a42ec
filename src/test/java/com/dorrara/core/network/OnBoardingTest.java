/*
 * Checks that the onboarding flag flips once the questionnaire is answered. check builds a fresh
 * OnBoardingPresenter, clears the shared needed reference and waits for the view. onToggled stores
 * the boolean and resetToggle stores "reset", so a reset fails the boolean assertions. The test
 * expects true, posts answers through ScreenReadAPI and then expects false.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;

import com.dorrara.core.mvp.presenter.OnBoardingPresenter;
import com.dorrara.core.mvp.view.ToggleView;
import com.dorrara.core.network.api.rx.RxOnBoardingAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The onboarding check asks for the questionnaire until it has been answered. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    private final AtomicReference<Object> needed = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Signs in with a specific account instead of the default one, so the onboarding state
        // checked is that account's.
        ApiServerSupport.signIn("mia@example.com", "mia-pass-4");
    }

    private Object check() throws Exception {
        needed.set(null);
        new OnBoardingPresenter(ServiceFactory.createService(RxOnBoardingAPI.class), new ToggleView() {
            @Override public void onToggled(boolean isOn) { needed.set(isOn); }
            @Override public void resetToggle() { needed.set("reset"); }
        }).checkOnBoarding();
        await(() -> needed.get() != null);
        return needed.get();
    }

    @Test
    public void onboardingIsNeededUntilAnswered() throws Exception {
        assertEquals(true, check());
        // The answers are posted by the React Native onboarding screen.
        JsonObject answers = new JsonObject();
        answers.addProperty("goal", "cook more at home");
        // blockingFirst waits for the post to complete, so the second check sees the answered
        // state.
        ServiceFactory.createService(ScreenReadAPI.class).finishOnboarding(answers).blockingFirst();
        assertEquals(false, check());
    }
}
