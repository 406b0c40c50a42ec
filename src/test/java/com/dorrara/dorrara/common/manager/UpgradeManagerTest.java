/*
 * Covers UpgradeManager's version logic and its upgrade offer. compareVersions reports where one
 * dotted version first rises above another, and isValidUpgrade rejects malformed server answers.
 * checkUpdate fetches the version from the test server and shows an AlertDialog only when the
 * installed version is below the server's minimum. Each check builds a fresh UpgradeManager after
 * the installed version has been set in Robolectric's package manager.
 */
package com.dorrara.dorrara.common.manager;

import static com.dorrara.core.network.ApiServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrara.core.bean.version.Version;
import com.dorrara.core.network.ApiServerSupport;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The old home asks the server for the newest version and offers the upgrade. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    private static Version version(String latest, String minimum) {
        // Builds a Version from JSON keyed latest_version and minimum_version, so Gson fills its
        // fields the way it does when parsing a server answer.
        return new Gson().fromJson("{\"latest_version\":\"" + latest + "\",\"minimum_version\":\"" + minimum + "\"}", Version.class);
    }

    @Test
    public void versionsCompareByTheFirstHigherPart() {
        // The result is the 1-based position of the first part where the first version is higher.
        // Parts compare as numbers, so 1.10.0 against 1.9.3 gives 2 (10 > 9), and 1.2.1 against
        // 1.2 gives 3.
        assertEquals(1, UpgradeManager.compareVersions("2.0.0", "1.9.9"));
        assertEquals(2, UpgradeManager.compareVersions("1.10.0", "1.9.3"));
        assertEquals(3, UpgradeManager.compareVersions("1.2.1", "1.2"));
        // 1.2 and 1.2.0 compare as equal, so a missing part counts as zero.
        assertEquals(0, UpgradeManager.compareVersions("1.2", "1.2.0"));
        assertEquals(0, UpgradeManager.compareVersions("1.2.0", "1.3.0"));
        assertEquals(-2, UpgradeManager.compareVersions("1.3.0", "2.0.0"));
    }

    @Test
    public void onlyWellFormedAnswersCount() {
        // Only the first answer is accepted. The others are rejected for a null answer, a one-part
        // or non-numeric minimum, an empty or non-numeric latest version, and a null installed
        // version.
        assertTrue(UpgradeManager.isValidUpgrade("1.0.0", version("1.2.0", "1.0.0")));
        assertFalse(UpgradeManager.isValidUpgrade("1.0.0", null));
        assertFalse(UpgradeManager.isValidUpgrade("1.0.0", version("1.2.0", "1")));
        assertFalse(UpgradeManager.isValidUpgrade("1.0.0", version("1.2.0", "1.a")));
        assertFalse(UpgradeManager.isValidUpgrade("1.0.0", version("", "1.0.0")));
        assertFalse(UpgradeManager.isValidUpgrade("1.0.0", version("1.2.beta", "1.0.0")));
        assertFalse(UpgradeManager.isValidUpgrade(null, version("1.2.0", "1.0.0")));
    }

    private static UpgradeManager installed(Activity home, String version) {
        // Sets the versionName that Robolectric's package manager reports for this package, which
        // UpgradeManager then reads as the installed version.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = version;
        return new UpgradeManager(new AppDownloadManager(home));
    }

    @Test
    public void onlyAnAppBelowTheServersMinimumIsOfferedTheUpgradeAndNoDoesNotSilenceIt() throws Exception {
        ApiServerSupport.start(); // its answer: latest and minimum 1.0.0, "First release."
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WeakReference<Activity> ref = new WeakReference<>(home);
        // 1.0.0 equals the minimum and gets no offer, while 0.9.0 is below it, so exactly one
        // dialog should appear.
        installed(home, "1.0.0").checkUpdate(ref);
        installed(home, "0.9.0").checkUpdate(ref);
        // The answer comes back from the network off the calling thread, so await polls until the
        // dialog exists.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("First release.", shadowOf(offer).getMessage().toString());
        // A single shown dialog confirms that the 1.0.0 check offered nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The negative button dismisses the dialog; idling the main looper runs the dismissal
        // before isShowing is checked.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
        // Saying no does not silence later checks: a new check on 0.9.0 must show a dialog other
        // than the dismissed one.
        installed(home, "0.9.0").checkUpdate(ref);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
    }
}
