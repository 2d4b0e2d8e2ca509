/*
 * Runs UpgradeMonitor from a live WorshipandPraisesActivity against a version file served by a
 * local HttpServer. Each test sets the file's body through versionFile. check starts the task and
 * pumps the main looper until the task finishes, so its result handling runs before the
 * assertions. A newer version must show the update dialog, whose positive button opens the market
 * page for this package, while the same version shows no dialog. Both tests also check that the
 * file's interstitialDisable entry is saved under the interstitalDisable setting.
 */
package com.allero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.library.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import app.util.NetUtils;

/**
 * The upgrade check run from the launcher activity against a version file served from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeMonitorTest {

    private HttpServer server;
    /**
     * Volatile because the server thread reads it while the test thread sets it in check.
     */
    private volatile String versionFile;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.txt", ex -> {
            byte[] body = versionFile.getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogThatOpensTheMarket() throws Exception {
        // The spaces around "=" in the last entry must still yield true.
        check("name=hymnal\nversion=42\ninterstitialDisable = true\n");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.updateAvailableDlgTitle), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.update_available), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.Later), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(activity.getString(R.string.updateNowButton), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(NetUtils.getBooleanSetting(activity, "interstitalDisable", false));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that any work the click queued has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }

    @Test
    public void sameVersionShowsNoDialogAndInterstitialsCanBeEnabledAgain() throws Exception {
        // Set to true first, so the check shows the false entry in the file overriding a saved
        // value.
        NetUtils.saveBooleanSetting(activity, "interstitalDisable", true);
        // The test name calls 41 the same version as the app, so no dialog may appear.
        check("version=41\ninterstitialDisable=false\n");

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(NetUtils.getBooleanSetting(activity, "interstitalDisable", true));
    }

    private void check(String file) throws Exception {
        versionFile = file;
        UpgradeMonitor monitor = new UpgradeMonitor(activity);
        monitor.execute("http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
        // Polls up to 100 times at 100 ms and idles the main looper each round, so steps the task
        // posts there can run. The loop stops early once the task reports FINISHED.
        for (int i = 0; i < 100 && monitor.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs anything posted after the final status check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
