/*
 * Checks that SpecialTextConverter replaces every regex match in a stream. Here both "~Praise" and
 * "~praise" match through the [Pp] class, while "~2" and "~3" stay. An empty stream yields null
 * rather than an empty array.
 */
package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class SpecialTextConverterTest {

    @Test
    public void replacesEveryMatchAndGivesNullForAnEmptyStream() {
        SpecialTextConverter converter = new SpecialTextConverter();
        byte[] converted = converter.getConvertedBytesFrom(
                new ByteArrayInputStream("1~Praise him~2~praise him~3~Praise".getBytes()), "~[Pp]raise", "|Glory");
        assertEquals("1|Glory him~2|Glory him~3|Glory", new String(converted));
        assertNull(converter.getConvertedBytesFrom(new ByteArrayInputStream(new byte[0]), "~", "|"));
    }
}
