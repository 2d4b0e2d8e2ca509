/*
 * Starts the song picker with two songs passed as a serializable extra and lays it out. It checks
 * how each row renders: the label, whether the book and audio views show, and which drawable is
 * loaded, depending on the fields each song has. It then taps the second row and expects the
 * picker to finish with RESULT_OK, carrying that same PraiseItem under "song".
 */
package com.allero.hymnapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allero.praiseenginelib.PraiseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SongPickerActivityTest {

    /**
     * Sets only the fields the picker rows read; passing null for book or media is how the
     * optional-field case is built.
     */
    private static PraiseItem song(String num, String title, String book, String mediaUrl, String imgUrl) {
        PraiseItem p = new PraiseItem();
        p.songNum = num;
        p.title = title;
        p.bookName = book;
        p.mediaUrl = mediaUrl;
        p.imgUrl = imgUrl;
        return p;
    }

    @Test
    public void showsTheSongsAndReturnsTheTappedOne() {
        ArrayList<PraiseItem> songs = new ArrayList<>();
        // Every field is filled, and the image name matches an existing drawable once ".png" is
        // dropped.
        songs.add(song("1", "Amazing Grace", "Hymns of Praise", "http://127.0.0.1/1.mp3", "book_red.png"));
        // Book and media are null and the image name has no drawable, so this row should hide the
        // book title and audio icon and fall back to bible2.
        songs.add(song("5", "Wonderful Grace of Jesus", null, null, "nosuchimage.png"));
        // ArrayList is Serializable, so this picks the Serializable putExtra overload; the picker
        // must read the key "songList".
        Intent intent = new Intent().putExtra("songList", songs);
        Activity activity = Robolectric.buildActivity(SongPickerActivity.class, intent).setup().get();

        View root = activity.getWindow().getDecorView();
        // ListView creates child views only during layout, so without measure and layout
        // getChildCount would be zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Both rows fit in 800 px, so both are laid-out children.
        assertEquals(2, list.getChildCount());

        View first = list.getChildAt(0);
        // The row label is the song number, a space, then the title.
        assertEquals("1 Amazing Grace", ((TextView) first.findViewById(R.id.lviewItem_SongTitleTxt)).getText().toString());
        assertEquals("Hymns of Praise", ((TextView) first.findViewById(R.id.txtBookTitle)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtBookTitle).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgAudio).getVisibility());
        // The shadow reports the resource id the drawable was loaded from, which shows
        // "book_red.png" resolved to R.drawable.book_red.
        assertEquals(R.drawable.book_red,
                shadowOf(((ImageView) first.findViewById(R.id.imageViewlv1)).getDrawable()).getCreatedFromResId());

        View second = list.getChildAt(1);
        assertEquals("5 Wonderful Grace of Jesus", ((TextView) second.findViewById(R.id.lviewItem_SongTitleTxt)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.txtBookTitle).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.imgAudio).getVisibility());
        assertEquals(R.drawable.bible2,
                shadowOf(((ImageView) second.findViewById(R.id.imageViewlv1)).getDrawable()).getCreatedFromResId());

        // performItemClick calls the list's item-click listener with this row, position 1 and its
        // id, as a real tap would.
        list.performItemClick(second, 1, list.getItemIdAtPosition(1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // assertSame checks identity, so the picker must return the very object from the list it
        // received, not an equal copy.
        assertSame(songs.get(1), shadowOf(activity).getResultIntent().getSerializableExtra("song"));
    }
}
