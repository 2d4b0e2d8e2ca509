/*
 * Drives BibleProcessor through Robolectric's popup shadow. Loading both testament asset files and
 * showing the choice opens a popup grid of books; a book tap opens a grid of chapter cells; a
 * chapter tap sends an ACTION_VIEW intent to the hbc URI with a "Book chapter:1" reference.
 * Helpers drain the main looper before taking the newest popup, read the texts of laid-out grid
 * cells and click a cell by its text. The first test uses the app's real assets. The second swaps
 * in a zip of hand-written testament lines to pin the parsing rules.
 */
package com.allero.hymnapps.bible;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allero.hymnapps.R;
import com.allero.hymnapps.WorshipandPraisesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Bible picker: the testament assets become a book grid, a book tap opens its chapters, a
 * chapter tap sends the reference to the hbc intent.
 */
@RunWith(RobolectricTestRunner.class)
public class BibleProcessorTest {

	/**
	 * Gives each test a new folder for its zip, removed after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** An Activity whose assets are the test's own testament files. */
	public static class FixtureActivity extends Activity {
		/**
		 * Null until the test sets it after setup, so until then the activity uses the app's
		 * normal assets.
		 */
		AssetManager assets;

		@Override
		public AssetManager getAssets() {
			return assets != null ? assets : super.getAssets();
		}
	}

	@Test
	public void bookTapOpensChaptersAndChapterTapSendsReferenceForBothTestaments() {
		// The launcher activity only supplies a real context and window for the popups.
		Activity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
		BibleProcessor processor = new BibleProcessor(activity);
		processor.processOldTestament();
		processor.processNewTestament();
		// All three arguments are null; the grid is built from what the two process calls loaded.
		processor.showBookChapterChoice(null, null, null);

		GridView books = grid(latestPopup());
		// Old-testament books are expected before new-testament ones, each group in the order this
		// grid shows.
		assertEquals(Arrays.asList("Ruth", "Obadiah", "Jonah", "Haggai", "Philippians", "Titus",
				"Philemon", "Jude"), cells(books));

		tap(books, "Jonah");
		// A book tap stores the book name under "lastBookName" in the default shared preferences.
		assertEquals("Jonah", PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("lastBookName", null));
		PopupWindow chapterPopup = latestPopup();
		GridView chapters = grid(chapterPopup);
		// Chapter cells are padded with a space on each side, so taps look them up as " 3 ", not
		// "3".
		assertEquals(Arrays.asList(" 1 ", " 2 ", " 3 ", " 4 "), cells(chapters));
		tap(chapters, " 3 ");
		// Tapping chapter 3 of Jonah sends verse 1 of that chapter: "Jonah 3:1".
		assertReference(activity, "Jonah 3:1");

		// Back to the books through the chapter popup's title, then a new testament book.
		chapterPopup.getContentView().findViewById(R.id.txtBooksSel).performClick();
		books = grid(latestPopup());
		tap(books, "Titus");
		assertEquals("Titus", PreferenceManager.getDefaultSharedPreferences(activity)
				.getString("lastBookName", null));
		chapters = grid(latestPopup());
		assertEquals(Arrays.asList(" 1 ", " 2 ", " 3 "), cells(chapters));
		tap(chapters, " 2 ");
		assertReference(activity, "Titus 2:1");

		// Without the companion app a chapter tap starts nothing, and nothing crashes.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(chapters, " 3 ");
	}

	@Test
	public void schemaRulesShortLinesFirstIdsBooksWithoutIdAndChapterOrder() throws Exception {
		// The activity starts with the app's assets; the fixture takes over when the field is set,
		// before the processor reads anything.
		FixtureActivity activity = Robolectric.buildActivity(FixtureActivity.class).setup().get();
		activity.assets = assets(
				// A book without an id; a three-field line in the middle is skipped, the rest is read.
				"book:Micah~chapters:7~chapter:1~verses:16\n"
						+ "book:Nahum=34~chapters:3~chapter:1\n"
						// Amos keeps the id of its first line (30), not 99.
						+ "book:Amos=30~chapters:9~chapter:1~verses:15\n"
						+ "book:Amos=99~chapters:9~chapter:2~verses:16\n",
				// Chapters out of order, and in an order a HashMap does not sort by itself.
				"book:Acts=44~chapters:28~chapter:17~verses:34\n"
						+ "book:Acts=44~chapters:28~chapter:2~verses:47\n"
						+ "book:Acts=44~chapters:28~chapter:1~verses:26\n");
		BibleProcessor processor = new BibleProcessor(activity);
		processor.processOldTestament();
		processor.processNewTestament();
		processor.showBookChapterChoice(null, null, null);

		GridView books = grid(latestPopup());
		// Nahum is dropped for its short line, and the two Amos lines make one book.
		assertEquals(Arrays.asList("Micah", "Amos", "Acts"), cells(books));
		tap(books, "Acts");
		GridView chapters = grid(latestPopup());
		// Chapters are in numeric order; as text, "17" would sort before "2".
		assertEquals(Arrays.asList(" 1 ", " 2 ", " 17 "), cells(chapters));
		tap(chapters, " 17 ");
		assertReference(activity, "Acts 17:1");
	}

	/**
	 * Popups may be shown through posted work, so the looper is drained before the most recently
	 * shown popup is taken.
	 */
	private PopupWindow latestPopup() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static GridView grid(PopupWindow popup) {
		return (GridView) popup.getContentView().findViewById(R.id.gridBooks);
	}

	/**
	 * Only laid-out children are read, so this relies on the popup having created its cells.
	 */
	private static List<String> cells(GridView grid) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			texts.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtCell)).getText().toString());
		}
		return texts;
	}

	private static void tap(GridView grid, String text) {
		// The text must match a laid-out cell exactly, including the padding spaces.
		int position = cells(grid).indexOf(text);
		grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
	}

	private static void assertReference(Activity activity, String reference) {
		// getNextStartedActivity removes the intent it returns, so each call checks the next tap's
		// intent in order.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("hbc://holybiblecompanion", sent.getDataString());
		assertEquals(reference, sent.getStringExtra("reference"));
	}

	private AssetManager assets(String oldTestament, String newTestament) throws Exception {
		// newFile fails if the file already exists, so this helper can be called only once per
		// test.
		File apk = tmp.newFile("schemas.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// The "assets/" prefix makes these files appear to the AssetManager as
			// old_testament.txt and new_testament.txt.
			zip.putNextEntry(new ZipEntry("assets/old_testament.txt"));
			zip.write(oldTestament.getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("assets/new_testament.txt"));
			zip.write(newTestament.getBytes(StandardCharsets.UTF_8));
		}
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getAbsolutePath());
		return assets;
	}
}
