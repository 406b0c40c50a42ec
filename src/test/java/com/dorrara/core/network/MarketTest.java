/*
 * Checks the store flow through the test server. MarketPresenter's product list must reach the
 * view, and a purchase receipt posted through CreateFacade.create must be reported as not
 * verified. Each outcome goes into an AtomicReference that await polls. After the refusal, the
 * transactions read on ScreenReadAPI must show that the server recorded the purchase with status
 * "refused".
 */
package com.dorrara.core.network;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.bean.market.MarketProduct;
import com.dorrara.core.callback.status.StatusCallback;
import com.dorrara.core.facade.CreateFacade;
import com.dorrara.core.mvp.presenter.MarketPresenter;
import com.dorrara.core.mvp.view.MarketView;
import com.dorrara.core.network.api.rx.RxMarketAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Store products are loaded, and a stored receipt sent for verification is refused. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Before
    public void setUp() throws Exception {
        ApiServerSupport.signIn();
    }

    @Test
    public void productsAreLoaded() throws Exception {
        AtomicReference<List<MarketProduct>> products = new AtomicReference<>();
        // Only showMarketProducts stores anything. If showArticlesEmpty is called instead, the
        // reference stays null and await keeps waiting.
        new MarketPresenter(ServiceFactory.createService(RxMarketAPI.class), new MarketView() {
            @Override public void showArticlesEmpty() { }
            @Override public void showMarketProducts(List<MarketProduct> list) { products.set(list); }
        }).loadProducts();
        await(() -> products.get() != null);
        assertEquals(1, products.get().size());
        assertEquals("bundle_baking_basics", products.get().get(0).productId);
    }

    @Test
    public void purchaseVerificationIsRefused() throws Exception {
        // JSON body sent for verification: purchase type, platform, item id, a price object and a
        // receipt object holding the store's purchase data and signature fields.
        String receipt = "{\"type\":\"iap_bundles\",\"platform\":\"and\",\"id\":1,"
                + "\"price\":{\"amount\":1.99,\"currency\":\"USD\"},"
                + "\"receipt\":{\"INAPP_PURCHASE_DATA\":\"eyJvcmRlcklkIjoiMSJ9\",\"INAPP_DATA_SIGNATURE\":\"c2ln\"}}";
        AtomicReference<Boolean> verified = new AtomicReference<>();
        CreateFacade.create(receipt, new StatusCallback() {
            @Override public void onSuccess() { verified.set(true); }
            // onFailure stores false instead of leaving null, so the wait also ends on a refusal.
            @Override public void onFailure() { verified.set(false); }
        });
        await(() -> verified.get() != null);
        assertEquals(false, verified.get());

        // The server got the purchase and kept it as refused.
        boolean kept = false;
        for (JsonObject t : ServiceFactory.createService(ScreenReadAPI.class).transactions().blockingFirst().results) {
            // The flag becomes true once any transaction matches type "iap_bundles", id 1 and
            // status "refused". Using |= keeps an earlier match while the loop scans the rest.
            kept |= "iap_bundles".equals(t.get("type").getAsString()) && t.get("id").getAsInt() == 1
                    && "refused".equals(t.get("status").getAsString());
        }
        assertTrue(kept);
    }
}
