/*
 * Holds a fixed list of 150 chronicle entries, first filled with one shared placeholder and then
 * overwritten from the last slot backwards as feed pages arrive. Each page writes its results into
 * its own slot range and adds them to loadedCount, and a success advances pageIndex so the next
 * no-argument request fetches the next page. A tutorial entry can be read from a raw resource into
 * the last slot. Callers learn through LoadCallback when a request has finished, whether it
 * succeeded or failed.
 */
package com.dorrara.dorrara.chronicle;

import com.google.gson.Gson;
import com.dorrara.core.bean.chronicles.ChronicleEntry;
import com.dorrara.core.bean.response.ListResponse;
import com.dorrara.core.mvp.presenter.HomePresenter;
import com.dorrara.core.mvp.view.ChronicleView;
import com.dorrara.core.network.api.rx.RxHomeAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public enum ChronicleStorage {
    INSTANCE;
    public interface LoadCallback {
        public void onLoaded();
    }

    private ChronicleStorage() {
        // The list never changes size after this, so getSize always returns 150 and every index
        // below that is valid.
        for (int i = 0; i < MAX_SIZE; i++) {
            chronicleEntries.add(dummyEntry);
        }
        pageIndex = 0;
        loadedCount = 0;
    }

    public static final int PAGE_SIZE = 7;
    private static final int MAX_SIZE = 150;

    private ChronicleEntry dummyEntry = new ChronicleEntry();
    private List<ChronicleEntry> chronicleEntries = new ArrayList<>();
    private int pageIndex;
    private int loadedCount;

    public void requestMoreEntries(LoadCallback loadCallback) {
        requestMoreEntries(loadCallback, pageIndex + 1);
    }

    public void setupTutorialChronicle(LoadCallback loadCallback) {
        String tutorialChronicleJson = ResourceUtils.readRawResourceAsString(R.raw.chronicle);
        Gson gson = new Gson();
        ChronicleEntry tutorialChronicleEntry = gson.fromJson(tutorialChronicleJson, ChronicleEntry.class);
        // The tutorial takes slot 149 and counts as one loaded entry.
        INSTANCE.chronicleEntries.set(MAX_SIZE - 1, tutorialChronicleEntry);
        loadedCount += 1;
        loadCallback.onLoaded();
    }

    public void requestMoreEntries(final LoadCallback loadCallback, final int page) {

        RxHomeAPI homeService = ServiceFactory.createService(RxHomeAPI.class);
        ChronicleView chronicleView = new ChronicleView() {
            @Override
            public void showChronicles(ListResponse<ChronicleEntry> chronicleEntryListResponse) {
                for (int i = 0; i < chronicleEntryListResponse.results.size(); i++) {
                    // Entries are filled from the end of the list towards the front
                    int index = (MAX_SIZE - 1)
                            - ((page-1) * PAGE_SIZE)
                            - i;
                    // Page 1 writes slots 149 down to 143 and page 2 starts at 142; for page 22
                    // the index goes 2, 1, 0 and turns negative at the fourth result, which is
                    // dropped along with any after it.
                    if (index < 0) {
                        break;
                    }
                    chronicleEntries.set(index, chronicleEntryListResponse.results.get(i));
                    loadedCount += 1;
                }
                pageIndex++;
                loadCallback.onLoaded();
            }

            @Override
            public void showChronicleError(String s) {
                // A failure still notifies the callback but leaves pageIndex unchanged, so the
                // next request asks for the same page again.
                loadCallback.onLoaded();
            }
        };
        HomePresenter homePresenter = new HomePresenter(homeService, chronicleView);
        homePresenter.loadFeed(page, PAGE_SIZE);
    }

    public ChronicleEntry getChronicleEntry(int index) {
        return chronicleEntries.get(index);
    }

    public int getSize() {
        return chronicleEntries.size();
    }

    public int getLoadedCount() {
        return loadedCount;
    }
}
