/*
 * Signs in before each test, then uses RxAppliances through AppliancePresenter. Each presenter
 * callback stores its result in an AtomicReference, and await polls that reference while running
 * the main looper. One test sends a bake command and reloads the oven's detail to see the change;
 * the other waits for ApiService to log its acknowledgement.
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.appliance.ApplianceCmd;
import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.mvp.presenter.AppliancePresenter;
import com.dorrara.core.mvp.view.ApiCallback;
import com.dorrara.core.mvp.view.ApplianceDetailView;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.service.ApiService;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import retrofit2.Response;

/** The oven's detail, a cooking command that changes it, and a push acknowledged. */
@RunWith(RobolectricTestRunner.class)
public class ApplianceTest {

    private final AtomicReference<ApplianceDetail> detail = new AtomicReference<>();
    /**
     * Holds "started" from onCommandSent or the raw Response from onResponse, so a reply that
     * lands in onResponse fails the equality check instead of passing.
     */
    private final AtomicReference<Object> sent = new AtomicReference<>();

    private final ApplianceDetailView detailView = new ApplianceDetailView() {
        @Override public void showApplianceDetail(ApplianceDetail d) { detail.set(d); }
        @Override public void showApplianceError(Throwable throwable) { }
    };

    private RxAppliances api;

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
        api = ServiceFactory.createService(RxAppliances.class);
    }

    /**
     * Clears the previous detail first, so await waits for this load's reply and not an old one;
     * appliance 1 is the oven.
     */
    private ApplianceDetail load() throws Exception {
        detail.set(null);
        new AppliancePresenter(detailView, api).loadApplianceDetail(1, false);
        await(() -> detail.get() != null);
        return detail.get();
    }

    @Test
    public void bakeCommandStartsTheOven() throws Exception {
        ApplianceDetail oven = load();
        assertEquals("Kitchen oven", oven.alias);
        assertEquals("oven", oven.type);
        assertTrue(oven.capabilities.contains("bake"));

        new AppliancePresenter(new ApiCallback() {
            @Override public void onCommandSent() { sent.set("started"); }
            @Override public void onResponse(Response<ResponseBody> response) { sent.set(response); }
        }, api).sendCommand(1, new ApplianceCmd("bake", new ApplianceCmd.OptionsBean(1800, 375, "bake")));
        await(() -> sent.get() != null);
        assertEquals("started", sent.get());

        // The reload expects the server to report the oven as cooking at the 375 given in the
        // command's options.
        ApplianceDetail cooking = load();
        assertEquals("cooking", cooking.currentState);
        assertEquals(375, cooking.targetTemp);
    }

    @Test
    public void ovenNotificationIsAcknowledged() throws Exception {
        // ApiService only logs the outcome (tag "a").
        ApiService.getInstance().acknowledgeNotification(1);
        // On each pass the await body rescans all log items for tag "a" and keeps the last
        // acknowledgeNotification message.
        AtomicReference<String> logged = new AtomicReference<>();
        await(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("a")) {
                if (item.msg.startsWith("acknowledgeNotification")) {
                    logged.set(item.msg);
                }
            }
            return logged.get() != null;
        });
        assertEquals("acknowledgeNotification onNext true", logged.get());
    }
}
