/*
 * Checks that FavoriteCls saves favorites to a private app file and reads them back. The first
 * test adds three songs through one instance and reads them with a fresh instance, so the values
 * must come from the file. The second test writes the tilde-separated file by hand, including one
 * line with only three fields. It then removes a song and reloads.
 */
package com.allero.praiseenginelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoriteClsTest {

	private static final String FILE = "favorites.txt";
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Fills every field that gets saved. Null html, media, pdf or book arguments test how missing
	 * optional fields survive the round trip.
	 */
	private static PraiseItem song(String num, String title, String html, String media, String pdf, String book) {
		PraiseItem p = new PraiseItem();
		p.songNum = num;
		p.category = "hymnal";
		p.title = title;
		p.fileName = "praise/" + num + ".html";
		p.type = "song";
		p.SongUrl = html;
		p.mediaUrl = media;
		p.pdfUrl = pdf;
		p.bookName = book;
		return p;
	}

	@Test
	public void severalSongsRoundTripWithTheirOptionalFields() {
		FavoriteCls fav = new FavoriteCls(ctx, FILE);
		fav.add(song("1", "All Hail", "s/1.html", "m/1.mp3", "p/1.pdf", "Praise"));
		fav.add(song("2", "Blessed", null, null, "p/2.pdf", "Faith"));
		fav.add(song("3", "Come Home", null, "m/3.mid", null, null));

		ArrayList<PraiseItem> list = new FavoriteCls(ctx, FILE).getList();
		assertEquals(3, list.size());
		PraiseItem a = list.get(0), b = list.get(1), c = list.get(2);
		assertEquals("1|hymnal|All Hail|praise/1.html|song", a.songNum + "|" + a.category + "|" + a.title + "|" + a.fileName + "|" + a.type);
		assertEquals("s/1.html|m/1.mp3|p/1.pdf|Praise", a.SongUrl + "|" + a.mediaUrl + "|" + a.pdfUrl + "|" + a.bookName);
		assertEquals("Blessed|null|null|p/2.pdf|Faith", b.title + "|" + b.SongUrl + "|" + b.mediaUrl + "|" + b.pdfUrl + "|" + b.bookName);
		assertEquals("Come Home|m/3.mid", c.title + "|" + c.mediaUrl);
		assertNull(c.bookName);
		// Songs loaded from the file come back marked as favorites.
		assertTrue(a.isFavorite && c.isFavorite);
	}

	@Test
	public void shortLinesAreSkippedAndARemovedSongIsGoneAfterReload() throws Exception {
		try (OutputStream os = ctx.openFileOutput(FILE, Context.MODE_PRIVATE)) {
			// The second line has three fields instead of five, so only two songs are loaded.
			os.write(("1~hymnal~All Hail~praise/1.html~song\n2~hymnal~Blessed\n3~hymnal~Come Home~praise/3.html~song\n").getBytes());
		}
		FavoriteCls fav = new FavoriteCls(ctx, FILE);
		assertEquals(2, fav.getList().size());

		// an equal copy, not the loaded instance, as a caller rebuilding the song would pass
		fav.remove(song("1", "All Hail", null, null, null, null));
		fav.initializeFavList();
		assertEquals(1, fav.getList().size());
		assertEquals("Come Home", fav.getList().get(0).title);
		// A fresh instance also sees one song, so the removal reached the file and not only the
		// in-memory list.
		assertEquals(1, new FavoriteCls(ctx, FILE).getList().size());
	}
}
