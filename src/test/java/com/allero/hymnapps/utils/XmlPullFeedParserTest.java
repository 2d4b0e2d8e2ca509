package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
    public void parsesLyricsFromStreamAndUrlAndClosesTheStream() throws Exception {
        byte[] body = LYRICS.getBytes(StandardCharsets.UTF_8);
        boolean[] closed = {false};
        assertSong(new XmlPullFeedParser(new ByteArrayInputStream(body) {
            @Override
            public void close() { closed[0] = true; }
        }).parse());
        assertTrue(closed[0]);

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

        assertTrue(new XmlPullFeedParser(new ByteArrayInputStream(new byte[0])).parse().isEmpty());
    }

    @Test
    public void malformedFeedGivesNull() {
        // tags that do not match, and markup inside a song's lines
        assertNull(parse("<Lyrics><titles><title>A</title></Lyrics>"));
        assertNull(parse("<Lyrics><titles><title>A</title><lines>Amazing <b>grace</b></lines></titles></Lyrics>"));
    }

    @Test
    public void songsWithoutADateOrTitleSortAndCompare() {
        List<XmlSong> songs = parse(LYRICS);
        XmlSong song = songs.get(0);
        assertFalse(song.equals(null));
        assertFalse(song.equals("Amazing Grace"));
        assertFalse(new XmlSong().equals(song));
        songs.add(new XmlSong());
        Collections.sort(songs);
        assertEquals("Amazing Grace", songs.get(0).getTitle());
    }

    private static List<XmlSong> parse(String xml) {
        return new XmlPullFeedParser(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).parse();
    }
}
