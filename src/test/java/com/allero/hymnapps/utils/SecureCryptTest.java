/*
 * Round-trips a hymn line through SecureCrypt. The encoded text must not show the plain words and
 * must decode back with both the default and an explicit UTF-8 charset. An unknown charset gives
 * null, and so does an instance made with another pass phrase.
 */
package com.allero.hymnapps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureCryptTest {

    @Test
    public void decryptsItsOwnTextAndNotWithAWrongPassPhrase() {
        String text = "Holy, holy, holy! Lord God Almighty";
        SecureCrypt crypt = new SecureCrypt("hymnal pass");
        String coded = crypt.encrypt(text.getBytes());
        assertFalse(coded.contains("Holy"));
        assertEquals(text, crypt.decrypt(coded));
        assertEquals(text, crypt.decrypt(coded, "UTF-8"));
        assertNull(crypt.decrypt(coded, "no-such-charset"));

        assertNull(new SecureCrypt("wrong pass").decrypt(coded));
        // A second instance with another pass phrase leaves the first one's key alone.
        assertEquals(text, crypt.decrypt(coded));
    }
}
