/*
 * Covers file caching against the test server. buildVoicePath maps a URL to a file under the
 * cache's videos folder, and ensureVoiceFile reports statuses through a callback: 2 while
 * downloading, 3 when the file is ready and -1 on failure. A request for a file already cached
 * answers 3 at once, and VoiceManager fetches again when it finds an empty step voice file.
 */
package com.dorrara.dorrara.common.manager;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrara.core.network.ApiServerSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A step's media or voice file is downloaded once into the cache and played from there. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFileManagerTest {

    /**
     * Collects the statuses in arrival order; every call in a test feeds it, so it is cleared
     * between phases.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Test
    public void aStepFileIsDownloadedIntoTheCacheOnceUnderItsName() throws Exception {
        String url = ApiServerSupport.start() + "media/tomato-pasta.png";
        // The cached file takes the URL's last path segment: media/tomato-pasta.png maps to the
        // cache dir's videos/tomato-pasta.png.
        File cached = new File(VoiceFileManager.buildVoicePath(url));
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos/tomato-pasta.png"), cached);

        VoiceFileManager.getInstance().ensureVoiceFile(url, statuses::add);
        // The download reports from another thread, so the test waits until both statuses have
        // arrived.
        await(() -> statuses.size() == 2);
        assertEquals(Arrays.asList(2, 3), statuses);
        assertTrue(cached.length() > 0);

        statuses.clear();
        VoiceFileManager.getInstance().ensureVoiceFile(url, statuses::add);
        // With the file cached, only 3 arrives, and it arrives before the call returns, so no wait
        // is needed.
        assertEquals(Collections.singletonList(3), statuses);
    }

    @Test
    public void noUrlOrAFileTheServerLacksReportsFailure() throws Exception {
        // An empty URL fails at once with -1, before any download starts.
        VoiceFileManager.getInstance().ensureVoiceFile("", statuses::add);
        assertEquals(Collections.singletonList(-1), statuses);

        String url = ApiServerSupport.start() + "media/no-such-step.mp4";
        statuses.clear();
        VoiceFileManager.getInstance().ensureVoiceFile(url, statuses::add);
        await(() -> statuses.size() == 2);
        assertEquals(Arrays.asList(2, -1), statuses);
        // A failed download leaves no file at the cache path.
        assertFalse(new File(VoiceFileManager.buildVoicePath(url)).exists());
    }

    @Test
    public void anEmptyStepVoiceIsFetchedAgain() throws Exception {
        String url = ApiServerSupport.start() + "media/tomato-pasta.png";
        // An empty file is created at the voice path for step 0 of recipe 1, which stands for a
        // download that left nothing behind.
        File voice = new File(VoiceManager.buildVoicePath(0, 1));
        assertTrue(voice.createNewFile());
        VoiceManager.getInstance().downloadVoice(1, "Boil the spaghetti", url, 0, new VoiceManager.VoiceCallback() {
            @Override public void onStatus(int status) { statuses.add(status); }
            @Override public void onComplete() { }
        });
        // Waits for the ready status, which follows the fresh download.
        await(() -> statuses.contains(3));
        assertEquals(2, (int) statuses.get(0)); // downloading, where a file already there gives 3 at once
    }
}
