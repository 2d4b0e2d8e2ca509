/*
 * Drives SpecialSearchUtil's search popup inside a running WorshipandPraisesActivity and checks
 * which songs it hands on. Each test loads songs, either as one list through setSongList or as a
 * map of book titles to lists through setMap, and then opens the popup. press types a term and
 * clicks the search button. picked reads the next activity started for a result and turns its
 * songList extra into sorted strings. The tests cover a single book, all books with favorites left
 * out, matching that ignores punctuation, and the empty-term and no-match messages.
 */
package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allero.hymnapps.R;
import com.allero.hymnapps.SongPickerActivity;
import com.allero.hymnapps.WorshipandPraisesActivity;
import com.allero.praiseenginelib.PraiseItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialSearchUtilTest {

    private Activity activity;
    private SpecialSearchUtil search;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WorshipandPraisesActivity.class).setup().get();
        search = new SpecialSearchUtil(activity);
    }

    /**
     * Sets only the number, title and book name, which is all these searches read. A null book
     * argument leaves bookName null, as in the popup's current-book item.
     */
    private static PraiseItem song(String num, String title, String book) {
        PraiseItem p = new PraiseItem();
        p.songNum = num;
        p.title = title;
        p.bookName = book;
        return p;
    }

    private static ArrayList<PraiseItem> songs(PraiseItem... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Types the term into the shown popup, presses the search button and returns the popup. */
    private View press(String term) {
        // Takes the most recently shown popup window from the application shadow, so
        // showSearchPopup must have been called first.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.txtSearchEdit1)).setText(term);
        popup.findViewById(R.id.butSearchGo).performClick();
        return popup;
    }

    /** The songs handed to SongPickerActivity for request 2001, as "book: num title", sorted. */
    @SuppressWarnings("unchecked")
    private List<String> picked() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SongPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(WpUtil.requestCode_sgviewer, started.requestCode);
        List<String> found = new ArrayList<>();
        for (PraiseItem p : (ArrayList<PraiseItem>) started.intent.getSerializableExtra("songList")) {
            found.add(p.bookName + ": " + p.songNum + " " + p.title);
        }
        // Sorting removes any dependence on the order in which matches were collected, for example
        // across the entries of a HashMap.
        Collections.sort(found);
        return found;
    }

    @Test
    public void searchInOneBookHandsTheMatchingSongsToThePicker() {
        PraiseItem book = song("", "Hymns of Praise", null);
        search.setSongList(songs(song("1", "Amazing Grace", "Hymns"), song("2", "Rock of Ages", "Hymns"),
                song("3", "Grace Greater than Our Sin", "Hymns"), song("4", "Holy, Holy, Holy", "Hymns")));
        search.showSearchPopup(null, book);

        press("grace");

        // The lowercase term "grace" matches "Amazing Grace" and "Grace Greater than Our Sin", so
        // case is ignored. Songs 2 and 4 are left out.
        assertEquals(Arrays.asList("Hymns: 1 Amazing Grace", "Hymns: 3 Grace Greater than Our Sin"), picked());
    }

    @Test
    public void searchAcrossAllBooksLeavesOutFavorites() {
        HashMap<String, ArrayList<PraiseItem>> map = new HashMap<>();
        map.put("Hymns of Praise", songs(song("1", "Amazing Grace", "Hymns"), song("2", "Rock of Ages", "Hymns")));
        map.put("Songs of Faith", songs(song("5", "Wonderful Grace of Jesus", "Faith"), song("6", "It Is Well", "Faith")));
        // The favorites list under the favoriteTitle key repeats song 1. The expected result shows
        // that song only once, from its Hymns book, so the favorites entry is not searched.
        map.put(activity.getString(R.string.favoriteTitle), songs(song("1", "Amazing Grace", "Favorites")));
        search.setMap(map);
        // Uses the overload that takes two Point arguments and no current book. The label is then
        // expected to read as the global search.
        search.showSearchPopup(null, null, new Point(10, 10), new Point(300, 250));

        View popup = press("grace");

        assertEquals(activity.getText(R.string.globalSearchLabel).toString(),
                ((TextView) popup.findViewById(R.id.txtSearchLabel)).getText().toString());
        assertEquals(Arrays.asList("Faith: 5 Wonderful Grace of Jesus", "Hymns: 1 Amazing Grace"), picked());
    }

    @Test
    public void searchMatchesTitlesWithPunctuationLeftOut() {
        search.setSongList(songs(song("7", "Rock-n-Roll!", "Hymns"), song("8", "Rock of Ages", "Hymns")));
        search.showSearchPopup(null, song("", "Hymns of Praise", null));

        press("rocknroll");

        // "rocknroll" matches "Rock-n-Roll!" only once the hyphens and the exclamation mark are
        // left out. It does not match "Rock of Ages".
        assertEquals(Collections.singletonList("Hymns: 7 Rock-n-Roll!"), picked());
    }

    @Test
    public void emptyTermWritesTheHintAndNoMatchShowsNotFound() {
        search.setSongList(songs(song("1", "Amazing Grace", "Hymns"), song("2", "Rock of Ages", "Hymns")));
        search.showSearchPopup(null, song("", "Hymns of Praise", null));

        View popup = press("");
        TextView msg = (TextView) popup.findViewById(R.id.txtSearchMsg);
        assertEquals("Please enter the song number, a title or Part of a title to search", msg.getText().toString());
        // An empty term starts nothing, so no request for a result is queued.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        press("zebra");
        String notFound = activity.getString(R.string.txtSongTitleNotFound);
        assertEquals(notFound, ShadowToast.getTextOfLatestToast());
        // A miss is reported twice: as a toast and as the error set on the message field.
        assertEquals(notFound, msg.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
