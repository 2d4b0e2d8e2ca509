/*
 * Round-trips text through AesCipher used as a FavoriteStore.Cipher. It checks decoding with a
 * named charset, that the output differs from SecureCrypt's for the same pass phrase, and that a
 * wrong pass phrase decrypts to null.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.allero.hymnapps.utils.SecureCrypt;

import favorites.FavoriteStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void decryptsItsOwnTextWithItsOwnIvAndNotWithAWrongPassPhrase() {
        String text = "Great is Thy faithfulness, O God my Father";
        AesCipher aes = new AesCipher("hymnal pass");
        FavoriteStore.Cipher cipher = aes;
        String coded = cipher.encrypt(text);
        assertEquals(text, cipher.decrypt(coded));
        assertEquals(text, aes.decryptWithCharset(coded, "UTF-8"));
        // An unknown charset name makes decryptWithCharset return null rather than throw.
        assertNull(aes.decryptWithCharset(coded, "no-such-charset"));
        // SecureCrypt's output is trimmed before comparing, so trailing whitespace cannot make the
        // two differ.
        assertNotEquals(new SecureCrypt("hymnal pass").encrypt(text.getBytes()).trim(), coded);

        assertNull(new AesCipher("wrong pass").decrypt(coded));
        // another pass phrase's cipher leaves this one's key alone
        assertEquals(text, cipher.decrypt(coded));
    }
}
