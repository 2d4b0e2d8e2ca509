/*
 * Exercises NetUtils under Robolectric. The tests cover title matching, typed settings, resource
 * lookup, store and web intents, dialogs, screen size and density, connectivity, external storage,
 * and media playback from an HTTP-backed cache and from external or internal files. The media test
 * runs a local HttpServer on a free port and always stops it in finally.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.allero.sdahymnal.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.res.Strings;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    /**
     * Idles the main looper first, so a dialog whose show was posted is already the latest one.
     */
    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Pops the next started intent, so each call consumes one launch in order.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void titlesSettingsResourcesAndIntents() {
        // The first title contains the query once case and punctuation are ignored. In the second,
        // the query holds the title with its hyphens dropped, so a match is expected in either
        // direction.
        assertTrue(NetUtils.matchesTitle("It Is Well, With My Soul!", "well with my soul"));
        assertTrue(NetUtils.matchesTitle("Rock-of-Ages", "Rockofages, cleft for me"));
        assertFalse(NetUtils.matchesTitle("Amazing Grace", "How Great"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();
        // Settings are saved through the activity and read back through the application context,
        // so both must reach the same store.
        assertTrue(NetUtils.saveStringSetting(activity, "book", "Hymns of Praise"));
        assertTrue(NetUtils.saveBooleanSetting(context, "night", true));
        assertTrue(NetUtils.saveIntSetting(activity, "size", 18));
        assertEquals("Hymns of Praise", NetUtils.getStringSetting(context, "book", null));
        assertTrue(NetUtils.getBooleanSetting(activity, "night", false));
        assertEquals(18, NetUtils.getIntSetting(context, "size", 0));
        // "size" holds an int, so reading it as a string returns the default; likewise "book" read
        // as a boolean gives false.
        assertEquals("none", NetUtils.getStringSetting(activity, "size", "none"));
        assertFalse(NetUtils.getBooleanSetting(activity, "book", false));

        assertEquals(R.drawable.book_gold, NetUtils.getResourceId(activity, "drawable", "book_gold", -1));
        // A missing resource name returns the caller's default, here -1.
        assertEquals(-1, NetUtils.getResourceId(activity, "drawable", "no_such_book", -1));

        NetUtils.openMarketPage(activity, "com.example.hymns");
        assertEquals("market://details?id=com.example.hymns", started(activity));
        NetUtils.openUrl("https://127.0.0.1/help", activity);
        assertEquals("https://127.0.0.1/help", started(activity));
    }

    @Test
    public void dialogsShowTheirTextAndLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        // The listener records which button was pressed, so the order of clicks can be checked.
        DialogInterface.OnClickListener click = (d, which) -> clicks.add(which);
        NetUtils.showMessageDialog("Saved", activity);
        assertEquals("Saved", shadowOf(latest()).getMessage());

        NetUtils.showConfirmDialog("Delete favorite?", activity, click);
        // The positive button of the untitled confirm dialog is pressed first.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NetUtils.showConfirmDialogWithTitle("Reset?", "Settings", activity, click, click);
        AlertDialog titled = latest();
        assertEquals(activity.getString(Strings.positiveLabel), titled.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals(activity.getString(Strings.negativeLabel), titled.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The negative button of the titled dialog is pressed; idling lets its click handler run
        // before the list is checked.
        titled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    @Config(qualifiers = "large-hdpi")
    public void screenNetworkAndStorage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // hdpi scales by 1.5, so 10 dp is 15 px.
        assertEquals(15, NetUtils.dpToPx(activity, 10));
        assertTrue(NetUtils.isLargeScreen(activity));
        assertFalse(NetUtils.isXLargeScreen(activity));
        // The qualifiers change at run time, so the application context now reports an xlarge
        // screen.
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(NetUtils.isXLargeScreen(RuntimeEnvironment.getApplication()));

        assertTrue(NetUtils.isOnline(activity));
        // With no active network, isOnline is false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetUtils.isOnline(activity));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // A read-only mount does not count as writable.
        assertFalse(NetUtils.isExternalStorageWritable(activity));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(NetUtils.isExternalStorageWritable(activity));
        // The first call creates the directory and returns true; the second finds it already there
        // and returns false.
        assertTrue(NetUtils.ensureExternalDirectory(activity, "hymns/midi"));
        assertFalse(NetUtils.ensureExternalDirectory(activity, "hymns/midi"));
    }

    @Test
    public void mediaPlayersUseTheCacheAndExternalThenInternalFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Gives every data source media info, so the players accept any file.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // A player's data source is named by the content of the file handed to it.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                return new String(new FileInputStream(fd).readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back when the base url is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cut.mp3", ex -> {
            requests.add(ex.getRequestURI().getPath());
            // Length 0 makes the response chunked, so throwing after "cut" cuts the body short.
            // Requests 1 and 3 break, and requests 2 and 4 send "cut whole".
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("cut".getBytes());
            ex.getResponseBody().flush();
            // every other download breaks off halfway
            if (requests.size() % 2 == 1) throw new IOException("connection lost");
            ex.getResponseBody().write(" whole".getBytes());
            ex.close();
        });
        // Catches every other path; the last recorded path decides the answer, so /hymn.mp3 gets
        // the 6 bytes of "served" and anything else gets 404 with no body.
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().getPath());
            boolean found = requests.get(requests.size() - 1).equals("/hymn.mp3");
            ex.sendResponseHeaders(found ? 200 : 404, found ? 6 : -1);
            if (found) ex.getResponseBody().write("served".getBytes());
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // Request 1 is cut short, so the call returns false.
            assertFalse(NetUtils.playMediaFromCache(context, base + "/cut.mp3", new MediaPlayer(), "cut.mp3"));
            MediaPlayer again = new MediaPlayer();
            // Request 2 arrives whole, so the file truncated on the first try does not stop a
            // fresh download.
            NetUtils.playMediaFromCacheQuietly(context, base + "/cut.mp3", again, "cut.mp3");
            assertEquals(DataSource.toDataSource("cut whole"), shadowOf(again).getDataSource());
            // Request 3 breaks under the new cache name cut2.mp3, and request 4 then succeeds for
            // the same name.
            NetUtils.playMediaFromCacheQuietly(context, base + "/cut.mp3", new MediaPlayer(), "cut2.mp3");
            assertTrue(NetUtils.playMediaFromCache(context, base + "/cut.mp3", again, "cut2.mp3"));
            assertEquals(DataSource.toDataSource("cut whole"), shadowOf(again).getDataSource());
            // Cleared so that only the requests below are counted.
            requests.clear();
            for (int i = 0; i < 2; i++) {
                MediaPlayer player = new MediaPlayer();
                assertTrue(NetUtils.playMediaFromCache(context, base + "/hymn.mp3", player, "hymn.mp3"));
                assertEquals(DataSource.toDataSource("served"), shadowOf(player).getDataSource());
            }
            // The 404 answer makes the call return false.
            assertFalse(NetUtils.playMediaFromCache(context, base + "/gone.mp3", new MediaPlayer(), "gone.mp3"));
            // Only one /hymn.mp3 request was made, so the second play came from the cached file.
            assertEquals(List.of("/hymn.mp3", "/gone.mp3"), requests);
        } finally {
            server.stop(0);
        }

        File external = NetUtils.getExternalFile(context, "midi");
        File internal = new File(context.getFilesDir(), "midi");
        // Both directories must be newly created for the setup to count.
        assertTrue(external.mkdirs() && internal.mkdirs());
        Files.write(new File(external, "1.mid").toPath(), "external".getBytes());
        Files.write(new File(internal, "1.mid").toPath(), "internal 1".getBytes());
        Files.write(new File(internal, "2.mid").toPath(), "internal 2".getBytes());
        String[] expected = {"external", "internal 2"};
        for (int i = 0; i < 2; i++) {
            MediaPlayer player = new MediaPlayer();
            // 1.mid plays from the external copy even though an internal one exists; 2.mid is only
            // internal, so that copy is used.
            assertTrue(NetUtils.playMediaFromExternalFile(context, null, player, "midi", (i + 1) + ".mid"));
            assertEquals(DataSource.toDataSource(expected[i]), shadowOf(player).getDataSource());
        }
        // A file found in neither place returns false.
        assertFalse(NetUtils.playMediaFromExternalFile(context, null, new MediaPlayer(), "midi", "3.mid"));
    }
}
