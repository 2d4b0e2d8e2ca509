/*
 * Tests the launcher's book list. The first test saves a favorite through FavoriteCls and expects
 * the favorites row to move from last to first while the row count stays the same. The second
 * loads a hand-built booklist.txt whose first image name has no dot and expects the later book and
 * the favorites row to still be listed. Favorites are stored in a private file of the application
 * context, so that file is deleted after each test to keep one test's saved song from reordering
 * the other's list.
 */
package com.allero.hymnapps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allero.praiseenginelib.FavoriteCls;
import com.allero.praiseenginelib.PraiseItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WorshipandPraisesActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The application context, shared with FavoriteCls and the activity, so all of them read and
     * write the same private files.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Deletes by the same resource-named file the app uses; if no favorite was saved there is
        // nothing to delete.
        ctx.deleteFile(ctx.getString(R.string.favorityFile));
    }

    /** Starts the launcher and returns the titles its book list shows, top to bottom. */
    private String[] startScreenRows() {
        // A fresh activity on each call, so the second call sees favorites saved after the first.
        WorshipandPraisesActivity activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        ListView books = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Sized from the adapter count, and each row is built with a null convertView, so rows
        // off-screen are included.
        String[] rows = new String[books.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((TextView) books.getAdapter().getView(i, null, books)
                    .findViewById(R.id.lviewItem_SongTitleTxt)).getText().toString();
        }
        return rows;
    }

    @Test
    public void favoritesRowMovesFirstOnceAFavoriteIsSaved() {
        String favorites = ctx.getString(R.string.favoriteTitle);
        String[] before = startScreenRows();
        // Before anything is saved, the favorites row is the last one.
        assertEquals(favorites, before[before.length - 1]);

        PraiseItem song = new PraiseItem();
        song.songNum = "12";
        song.title = "Amazing Grace";
        song.fileName = "praise/12.html";
        new FavoriteCls(ctx, ctx.getString(R.string.favorityFile)).add(song);

        String[] after = startScreenRows();
        // Same length afterwards: the favorites row moves rather than being added a second time.
        assertEquals(before.length, after.length);
        assertEquals(favorites, after[0]);
        // The first book shifts down one place, showing that every book moves down below
        // favorites.
        assertEquals(before[0], after[1]);
    }

    @Test
    public void imageNameWithoutADotKeepsTheBooksAfterItAndFavorites() throws Exception {
        // A zip with entries under "assets/" can be added as an asset path, so its booklist.txt
        // stands in for the app's own.
        File apk = tmp.newFile("books.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/booklist.txt"));
            // Fields are separated by "~"; the first line's image name "book_green" has no
            // extension, while the second's "book_gold.png" does.
            zip.write("Hymns of Praise~hymnal~praise~book_green\nGospel Songs~hymnal~gospel~book_gold.png\n".getBytes());
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getAbsolutePath());
        // The wrapper overrides only getAssets, so the adapter reads the fixture while strings and
        // files still come from the app.
        ListBookSongAdapter books = new ListBookSongAdapter(new ContextWrapper(ctx) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
        // Two book lines plus the favorites row give 3.
        assertEquals(3, books.getCount());
        assertEquals("Gospel Songs", ((PraiseItem) books.getItem(1)).title);
        assertEquals(ctx.getString(R.string.favoriteTitle), ((PraiseItem) books.getItem(2)).title);
    }
}
