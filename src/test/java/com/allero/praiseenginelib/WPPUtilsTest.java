/*
 * Exercises WPPUtils helpers against a local HttpServer. getRemoteStream tries a list of URLs in
 * order, and isPlayedMediaFromCache downloads a media file into the cache directory and reuses it.
 * copyFile copies a file, and isThere matches text loosely. The root handler records every
 * requested path, so a single list check shows which URLs each call fetched.
 */
package com.allero.praiseenginelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class WPPUtilsTest {

    @Test
    public void serversCachedPlayerAndCopies() throws Exception {
        byte[] body = "hymns config".getBytes();
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers 200 with the body only for /ok, and 404 with no body for any other path. The
        // path is taken from the entry just added to requests.
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().getPath());
            boolean found = requests.get(requests.size() - 1).equals("/ok");
            ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) ex.getResponseBody().write(body);
            ex.close();
        });
        // A length of 0 means chunked transfer. The handler sends part of the body and then
        // throws, so the client sees a transfer that breaks off.
        server.createContext("/cut", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(body);
            ex.getResponseBody().flush();
            throw new IOException("connection lost midway");
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        // Gives every data source an empty media info, so the shadow MediaPlayer accepts any
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        try {
            assertArrayEquals(body, WPPUtils.InputStreamToByteArray(
                    WPPUtils.getRemoteStream(new ArrayList<>(List.of(base + "/down", base + "/ok")))));
            assertNull(WPPUtils.getRemoteStream(new ArrayList<>(List.of(base + "/down", base + "/gone"))));

            assertTrue(WPPUtils.isPlayedMediaFromCache(context, base + "/ok", new MediaPlayer(), "1.mid"));
            assertTrue(WPPUtils.isPlayedMediaFromCache(context, base + "/ok", new MediaPlayer(), "1.mid"));
            assertFalse(WPPUtils.isPlayedMediaFromCache(context, base + "/gone", new MediaPlayer(), "2.mid"));
            // The first four entries come from the two getRemoteStream calls. Then comes one /ok
            // for the first play of 1.mid, none for the second play, and one /gone for 2.mid.
            assertEquals(List.of("/down", "/ok", "/down", "/gone", "/ok", "/gone"), requests);
            // a download cut off midway fails and leaves no cached file to be reused
            assertFalse(WPPUtils.isPlayedMediaFromCache(context, base + "/cut", new MediaPlayer(), "3.mid"));
            assertFalse(new File(context.getCacheDir(), "3.mid").exists());
        } finally {
            server.stop(0);
        }
        File cached = new File(context.getCacheDir(), "1.mid");
        assertArrayEquals(body, Files.readAllBytes(cached.toPath()));

        File copy = new File(context.getFilesDir(), "copy.mid");
        // Copying a missing source creates no target file.
        WPPUtils.copyFile(new File(context.getFilesDir(), "missing.mid").getPath(), copy.getPath());
        assertFalse(copy.exists());
        WPPUtils.copyFile(cached.getPath(), copy.getPath());
        assertArrayEquals(body, Files.readAllBytes(copy.toPath()));

        // Matching ignores case and punctuation and works with either text containing the other. A
        // single letter such as "a" is not enough for a match.
        assertTrue(WPPUtils.isThere("It Is Well, With My Soul!", "well with my soul"));
        assertTrue(WPPUtils.isThere("Rock-of-Ages", "Rockofages, cleft for me"));
        assertFalse(WPPUtils.isThere("Amazing Grace", "How Great"));
        assertFalse(WPPUtils.isThere("Amazing Grace", "a"));
    }
}
