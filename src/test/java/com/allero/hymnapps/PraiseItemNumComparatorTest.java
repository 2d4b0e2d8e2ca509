/*
 * Checks two PraiseItem comparators through a helper that builds items, sorts them and reads one
 * field back. The number comparator is expected to order all-digit song numbers by value and
 * anything else by text. The A–Z comparator is expected to order titles by text.
 */
package com.allero.hymnapps;

import static org.junit.Assert.assertEquals;

import com.allero.praiseenginelib.PraiseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PraiseItemNumComparatorTest {

    /** Sorts items made from the values (as songNum or title) and gives back those values. */
    private static List<String> sorted(Comparator<PraiseItem> order, boolean byNum, String... values) {
        // Both fields get the same value, so one helper serves both comparators; byNum only
        // decides which field is read back.
        List<PraiseItem> items = new ArrayList<>();
        for (String v : values) {
            PraiseItem p = new PraiseItem();
            p.songNum = v;
            p.title = v;
            items.add(p);
        }
        Collections.sort(items, order);
        List<String> out = new ArrayList<>();
        for (PraiseItem p : items) {
            out.add(byNum ? p.songNum : p.title);
        }
        return out;
    }

    @Test
    public void numbersSortNumericallyOtherwiseByText() {
        Comparator<PraiseItem> num = new PraiseItemNumComparator();
        // As plain text these would sort 10, 100, 2, 9; numeric order gives 2, 9, 10, 100.
        assertEquals(Arrays.asList("2", "9", "10", "100"), sorted(num, true, "10", "9", "100", "2"));
        // "10a" comes before "9a" because '1' sorts before '9' by character, not by the number
        // inside.
        assertEquals(Arrays.asList("10a", "9a", "b1"), sorted(num, true, "b1", "9a", "10a"));
        // Plain numbers go before lettered ones, so the order holds for every pair.
        assertEquals(Arrays.asList("2", "10", "1a"), sorted(num, true, "10", "2", "1a"));

        // "abide with me" is expected after "Zion" because lowercase 'a' (97) sorts above
        // uppercase 'Z' (90) in a case-sensitive comparison.
        assertEquals(Arrays.asList("Amazing Grace", "Rock of Ages", "Zion", "abide with me"),
                sorted(new PraiseItemAZComparator(), false, "Zion", "abide with me", "Rock of Ages", "Amazing Grace"));
    }
}
