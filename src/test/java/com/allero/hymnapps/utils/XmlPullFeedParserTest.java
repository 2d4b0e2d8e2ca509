/*
 * Checks XmlPullFeedParser on one lyrics document, read from a byte stream and from a URL served
 * by a local HttpServer. It also checks that the parsed XmlSong objects can be sorted. assertSong
 * holds the expectations that both sources share.
 */
package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XmlPullFeedParserTest {

    /**
     * The sample mixes three line forms: two lines elements, each followed by an empty br, and
     * text inside a br element. All three must come out as lyric lines, in document order.
     */
    private static final String LYRICS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Lyrics><titles>"
            + "<title>Amazing Grace</title><lines>Amazing grace, how sweet the sound</lines><br/>"
            + "<lines>That saved a wretch like me</lines><br>I once was lost</br></titles></Lyrics>";

    private static void assertSong(List<XmlSong> songs) {
        assertEquals(1, songs.size());
        assertEquals("Amazing Grace", songs.get(0).getTitle());
        assertEquals(Arrays.asList("Amazing grace, how sweet the sound", "That saved a wretch like me",
                "I once was lost"), songs.get(0).getLines());
    }

    @Test
    public void parsesLyricsFromStreamAndUrl() throws Exception {
        byte[] body = LYRICS.getBytes(StandardCharsets.UTF_8);
        assertSong(new XmlPullFeedParser(new ByteArrayInputStream(body)).parse());

        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lyrics.xml", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            assertSong(new XmlPullFeedParser("http://127.0.0.1:" + server.getAddress().getPort() + "/lyrics.xml").parse());
        } finally {
            server.stop(0);
        }

        // An empty stream gives an empty list rather than an exception.
        assertTrue(new XmlPullFeedParser(new ByteArrayInputStream(new byte[0])).parse().isEmpty());
    }

    @Test
    public void songsWithoutADateSortTogether() {
        List<XmlSong> songs = new XmlPullFeedParser(new ByteArrayInputStream(LYRICS.getBytes(StandardCharsets.UTF_8))).parse();
        // Neither song has a date. Sorting must not throw, and the check expects the parsed song
        // to stay first.
        songs.add(new XmlSong());
        Collections.sort(songs);
        assertEquals("Amazing Grace", songs.get(0).getTitle());
    }
}
