/*
 * Runs FavoriteStore under Robolectric against the app's files directory, with AesCipher
 * enciphering each stored line. Each test saves three songs and then reads them back through fresh
 * stores. The tests check that the file has one line per song with none of the plain text in it,
 * and that every field, nulls included, comes back. They also check that a removal persists and
 * that a wrong or missing cipher gives an empty list.
 */
package favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.ads.AesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {

	/**
	 * Every test writes this same file, and saveThree asserts the store starts empty, so each test
	 * relies on the files directory not yet holding it.
	 */
	private static final String FILE = "favorites2.txt";
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * The category is fixed and the subtitle comes from the id, so id 2 gives sub2. Path and book
	 * arguments may be null, which lets the tests show that nulls survive a save.
	 */
	private static FavoriteSong song(String id, String title, String artist, String html, String audio, String pdf, String book) {
		FavoriteSong s = new FavoriteSong();
		s.songId = id;
		s.category = "hymnal";
		s.title = title;
		s.artist = artist;
		s.subtitle = "sub" + id;
		s.htmlPath = html;
		s.audioPath = audio;
		s.pdfPath = pdf;
		s.bookName = book;
		return s;
	}

	/** Saves three songs through a store whose lines pass through AesCipher with the pass phrase. */
	private void saveThree(String passPhrase) {
		FavoriteStore store = new FavoriteStore(ctx, FILE, new AesCipher(passPhrase));
		assertEquals(0, store.getFavorites().size());
		store.addFavorite(song("1", "All Hail", "Perronet", "s/1.html", "m/1.mp3", "p/1.pdf", "Praise"));
		store.addFavorite(song("2", "Blessed", "Crosby", null, null, "p/2.pdf", "Faith"));
		store.addFavorite(song("3", "Come Home", "Thompson", null, "m/3.mid", null, null));
	}

	@Test
	public void songsRoundTripThroughAesCipher() throws Exception {
		saveThree("hymnal pass");

		// Trimming drops a trailing newline, so three songs must give exactly three lines. No
		// title, artist or tilde may appear in them, so every line is stored enciphered.
		String saved = new String(Files.readAllBytes(new File(ctx.getFilesDir(), FILE).toPath()));
		assertEquals(3, saved.trim().split("\n").length);
		for (String plain : new String[] {"All Hail", "Blessed", "Come Home", "Crosby", "~"}) {
			assertFalse(plain, saved.contains(plain));
		}

		ArrayList<FavoriteSong> list = new FavoriteStore(ctx, FILE, new AesCipher("hymnal pass")).getFavorites();
		assertEquals(3, list.size());
		FavoriteSong a = list.get(0), b = list.get(1), c = list.get(2);
		// Concatenation prints a null field as null, so the expected strings also check that
		// missing paths and book names come back null.
		assertEquals("1|hymnal|All Hail|Perronet|sub1", a.songId + "|" + a.category + "|" + a.title + "|" + a.artist + "|" + a.subtitle);
		assertEquals("s/1.html|m/1.mp3|p/1.pdf|Praise", a.htmlPath + "|" + a.audioPath + "|" + a.pdfPath + "|" + a.bookName);
		assertEquals("Blessed|null|null|p/2.pdf|Faith", b.title + "|" + b.htmlPath + "|" + b.audioPath + "|" + b.pdfPath + "|" + b.bookName);
		assertEquals("Come Home|m/3.mid|null", c.title + "|" + c.audioPath + "|" + c.bookName);
		assertTrue(a.fromFile && c.fromFile);
	}

	@Test
	public void aRemovedSongIsGoneAfterReload() {
		saveThree("hymnal pass");
		FavoriteStore store = new FavoriteStore(ctx, FILE, new AesCipher("hymnal pass"));
		store.getFavorites();
		// This song has id 2 and the same title and artist but null paths. The removal must
		// therefore match it without those fields being equal.
		store.removeFavorite(song("2", "Blessed", "Crosby", null, null, null, null));

		store.loadFavorites();
		assertEquals(2, store.getFavorites().size());
		// A fresh store reads only the file, so the removal must have been written, with the
		// remaining songs kept in their saved order.
		ArrayList<FavoriteSong> reloaded = new FavoriteStore(ctx, FILE, new AesCipher("hymnal pass")).getFavorites();
		assertEquals("All Hail", reloaded.get(0).title);
		assertEquals("Come Home", reloaded.get(1).title);
	}

	@Test
	public void aWrongPassPhraseDoesNotYieldTheSongs() {
		saveThree("hymnal pass");
		// Reading with another pass phrase, or with no cipher at all, must give no songs rather
		// than undecipherable entries or an exception.
		assertEquals(0, new FavoriteStore(ctx, FILE, new AesCipher("another pass")).getFavorites().size());
		assertEquals(0, new FavoriteStore(ctx, FILE, null).getFavorites().size());
	}
}
