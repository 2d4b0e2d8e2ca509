/*
 * Tests WPStorageManager's hymn-book update against a local HttpServer that serves a config file,
 * a zip of books, and a download that breaks off. setUp fills pages and starts both the server and
 * a WorshipandPraisesActivity. manager builds a manager from a site list, with a listener that
 * sets completed. Blocking calls go through runOffMainThread, which keeps idling the main looper
 * so that dialogs posted from the worker appear. assertUpdated checks the unpacked files, the
 * removed zip and the saved version 7, and assertDialog checks the latest alert message.
 */
package com.allero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Handler;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.NetUtils;

/**
 * Hymn-book updates against a config, a zip and a dead page served from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class WPStorageManagerTest {

    /**
     * Maps a request path to its response body. A path with no entry gets a 404.
     */
    private final Map<String, byte[]> pages = new HashMap<>();
    /**
     * Every path the root handler served, in order, so a test can check that the zip was never
     * fetched.
     */
    private final List<String> requested = new ArrayList<>();
    private HttpServer server;
    private String base;
    private Activity activity;
    private File hymns;
    /**
     * Volatile because the listener may set it on another thread while the test polls it.
     */
    private volatile boolean completed;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = pages.get(ex.getRequestURI().getPath());
            requested.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        // Announces chunked transfer, sends the first 100 bytes of the real zip, then throws, so
        // the download breaks off mid-archive. The zip in pages must hold at least 100 bytes for
        // this write.
        server.createContext("/cut.zip", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(pages.get("/hymns.zip"), 0, 100);
            ex.getResponseBody().flush();
            throw new IOException("connection lost midway");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The config names the books folder, version 7 and the zip location on this same server,
        // so base must be set before this line.
        pages.put("/config.txt", ("hymnsfolder=books\nhymnsversion=7\nzlocation=" + base + "/hymns.zip\n").getBytes());
        // Arguments come in pairs of entry name and text: booklist.txt plus two song files under
        // praise.
        pages.put("/hymns.zip", zip("booklist.txt", "Hymns of Praise", "praise/1.txt", "Holy, holy", "praise/2.txt", "Amazing grace"));
        activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        // assertUpdated looks for the unpacked files here, not under the books folder named in the
        // config.
        hymns = new File(activity.getFilesDir(), "hymns");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fullUpdateUnpacksTheNewerBooksAndSavesTheVersion() throws Exception {
        WPStorageManager manager = manager(base + "/config.txt");
        runOffMainThread(() -> manager.executeUpdate(false));

        assertUpdated();
        ProgressDialog prog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hymnsUpdateCompleted), shadowOf(prog).getMessage().toString());
        // Advances the main looper clock by 2.3 seconds, past the point at which the completed
        // dialog is expected to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertFalse(prog.isShowing());
    }

    @Test
    public void updateThroughEzDownloadManager() throws Exception {
        WPStorageManager manager = manager(base + "/config.txt");
        // Runs the catalog check first, off the main thread, before the progress update is started
        // from the test thread.
        runOffMainThread(manager::checkBookCatalogIsNewer);
        manager.executeUpdateWithProgress(false, false);
        ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hymnsNewFound), shadowOf(bar).getMessage().toString());
        // Polls for up to about 10 seconds for the listener's completed flag, idling the main
        // looper each round so posted progress steps can run.
        for (int i = 0; i < 100 && !completed; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertUpdated();
        assertFalse(bar.isShowing());
    }

    @Test
    public void firstSiteThatFailsFallsBackToTheSecond() throws Exception {
        WPStorageManager manager = manager(base + "/gone.txt", base + "/config.txt");
        boolean[] newer = new boolean[1];
        runOffMainThread(() -> newer[0] = manager.checkBookCatalogIsNewer());
        assertTrue(newer[0]);
        // The folder value comes from the second site's config, so the fallback read the real
        // file.
        assertEquals("books", NetUtils.getStringSetting(activity, "hymnsFolder", null));

        List<String> status = new ArrayList<>();
        // A separate SuperConnectionCls with its own listener records the status messages for the
        // same site list. The returned stream is closed right away.
        new SuperConnectionCls(new WPStorageManager.IConnectionListener() {
            public void setConnectionStatus(String message) { status.add(message); }
            public void updateCompletedSuccessfully() { }
        }).getRemoteStream(manager.siteList).close();
        // The first site answers 404, so the messages move from the primary attempt to the
        // alternate server.
        assertEquals(Arrays.asList("Connecting to Primary Server...",
                "Primary unreachable, trying Alternate Servers", "Connected to alternate server."), status);
    }

    @Test
    public void notNewerLeavesTheFilesAloneAndOfflineSaysNotOnline() throws Exception {
        // Saving version 7, equal to the config's version, makes the catalog not newer.
        NetUtils.saveIntSetting(activity, "hymnsVersion", 7);
        hymns.mkdirs();
        Files.write(new File(hymns, "booklist.txt").toPath(), "old".getBytes());
        WPStorageManager manager = manager(base + "/config.txt");
        runOffMainThread(() -> manager.executeUpdate(false));
        assertDialog(R.string.hymnsUptodateMsg);
        assertEquals("old", new String(Files.readAllBytes(new File(hymns, "booklist.txt").toPath())));
        // The zip was never requested, so nothing was downloaded or unpacked.
        assertFalse(requested.contains("/hymns.zip"));

        // Removing the active network makes the device look offline to the manager.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WPStorageManager offline = manager(base + "/gone.txt");
        runOffMainThread(() -> offline.executeUpdate(true));
        assertDialog(R.string.notOnlineMsg);
        // The offline run leaves the saved version at 7.
        assertEquals(7, NetUtils.getIntSetting(activity, "hymnsVersion", 0));
    }

    @Test
    public void offlineCheckStillFinishesAnUpdateThatDownloads() throws Exception {
        // With no active network the not-online dialog still appears. Even so, the test expects
        // the download and unpacking to finish, because the local server stays reachable.
        shadowOf((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WPStorageManager manager = manager(base + "/config.txt");
        runOffMainThread(() -> manager.executeUpdate(false));
        assertDialog(R.string.notOnlineMsg);
        assertUpdated();
    }

    @Test
    public void missingOrCutArchiveIsNotExtractedNorReportedDone() {
        WPStorageManager manager = manager(base + "/config.txt");
        // Tries three bad downloads: a 404, a transfer cut after 100 bytes, and an HTML page in
        // place of a zip. Each must return false, and none may leave hymns.zip behind.
        manager.setDownloadUrl(base + "/missing.zip");
        assertFalse(manager.downloadAndExtract());
        manager.setDownloadUrl(base + "/cut.zip");
        assertFalse(manager.downloadAndExtract());
        pages.put("/page.zip", "<html>sign in to this network</html>".getBytes());
        manager.setDownloadUrl(base + "/page.zip");
        assertFalse(manager.downloadAndExtract());
        assertFalse(new File(activity.getFilesDir(), "hymns.zip").exists());
    }

    @Test
    public void failedDownloadReportsItsError() throws Exception {
        WPStorageManager manager = manager(base + "/config.txt");
        manager.setDownloadUrl(base + "/missing.zip");
        manager.executeUpdateWithProgress(true, false);
        AlertDialog bar = ShadowAlertDialog.getLatestAlertDialog();
        // Waits up to about 10 seconds for another alert dialog to replace the progress one.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == bar; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(bar.isShowing());
        assertDialog(R.string.errorDuringDownloadMsg);
        assertFalse(completed);
        assertFalse(new File(activity.getFilesDir(), "hymns.zip").exists());
    }

    @Test
    public void freeSpaceMustExceedWhatIsAsked() {
        WPStorageManager manager = manager(base + "/config.txt");
        app.util.ConfigDownloader config = new app.util.ConfigDownloader(activity, new Handler(Looper.getMainLooper()));
        // Zero bytes must fit and Long.MAX_VALUE must not, for both the manager and
        // ConfigDownloader.
        assertTrue(manager.hasEnoughSpaceOnInternal(0) && config.hasEnoughSpaceOnInternal(0));
        assertFalse(manager.hasEnoughSpaceOnInternal(Long.MAX_VALUE) || config.hasEnoughSpaceOnInternal(Long.MAX_VALUE));
    }

    /**
     * The sites become the manager's site list in the given order. The listener records only
     * success, in completed.
     */
    private WPStorageManager manager(String... sites) {
        WPStorageManager manager = new WPStorageManager(activity, new Handler(Looper.getMainLooper()),
                new ArrayList<>(Arrays.asList(sites)));
        manager.setListener(new WPStorageManager.IConnectionListener() {
            public void setConnectionStatus(String message) { }
            public void updateCompletedSuccessfully() { completed = true; }
        });
        return manager;
    }

    private void assertUpdated() throws Exception {
        assertTrue(completed);
        assertEquals("Amazing grace", new String(Files.readAllBytes(new File(hymns, "praise/2.txt").toPath())));
        assertEquals("Holy, holy", new String(Files.readAllBytes(new File(hymns, "praise/1.txt").toPath())));
        assertTrue(new File(hymns, "booklist.txt").exists());
        assertFalse(new File(activity.getFilesDir(), "hymns.zip").exists());
        assertEquals(7, NetUtils.getIntSetting(activity, "hymnsVersion", 0));
    }

    private void assertDialog(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
    }

    /**
     * Runs the work on a new thread for at most about 10 seconds, joining 100 ms at a time.
     * Between waits it idles the main looper, so dialogs and messages posted there are handled
     * while the worker runs. A final idle handles anything posted as the thread ended.
     */
    private static void runOffMainThread(Runnable work) throws Exception {
        Thread t = new Thread(work);
        t.start();
        for (int i = 0; i < 100 && t.isAlive(); i++) {
            t.join(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an in-memory zip with a praise/ directory entry first. The remaining entries come
     * from name and text arguments, which must come in pairs.
     */
    static byte[] zip(String... nameThenText) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("praise/"));
            for (int i = 0; i < nameThenText.length; i += 2) {
                zip.putNextEntry(new ZipEntry(nameThenText[i]));
                zip.write(nameThenText[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }
}
